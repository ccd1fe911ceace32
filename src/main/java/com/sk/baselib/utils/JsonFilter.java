/*
 * Fastjson value filter whose return value replaces each property value during serialization.
 */
package com.sk.baselib.utils;

import android.util.Log;

import com.alibaba.fastjson.serializer.ValueFilter;

public class JsonFilter implements ValueFilter {
        @Override
        public Object process(Object object, String name,
                              Object value) {
            String str  = String.valueOf(value);
            int a= value instanceof Number ? ((Number) value).intValue() : 0;
            double d= value instanceof Number ? ((Number) value).doubleValue() : 0;
            Log.e("TAG", "process: --------------------------------------"+str+"----"+a+"------"+d );
            // null becomes ""; a Number whose int and double values are both non-zero becomes
            // null, so 5 gives null, while 0.5 has int 0 and gives ""; every other value, strings
            // included, also becomes "".
            if (value == null) {
                return "";
            }
            if (a != 0 && d != 0) {
                return null;
            }
            return "";
        }
}
