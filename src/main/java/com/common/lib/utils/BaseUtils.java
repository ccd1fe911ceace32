package com.common.lib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers.
 */
public class BaseUtils {

    public static class StaticParams {

        /**
         * A one-entry map, the form of the EventBus messages keyed by an action name
         * (e.g. "finish_activities").
         */
        public static Map<String, Object> getMap(String key, Object value) {
            Map<String, Object> map = new HashMap<>();
            map.put(key, value);
            return map;
        }
    }
}
