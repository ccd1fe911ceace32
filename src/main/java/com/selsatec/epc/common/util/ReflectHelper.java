package com.selsatec.epc.common.util;

import android.util.Log;

import java.lang.reflect.Method;

/** Reflection helpers. */
public class ReflectHelper {

    /**
     * Calls the method of the given name and parameter types declared by clazz (it may be
     * protected or private) on target, and returns its result. When the call fails: with
     * logIfException the failure is logged and null returned, else it is thrown on as a
     * RuntimeException.
     */
    public static Object invokeMethod(Class<?> clazz, Object target, String methodName,
                                      Class<?>[] argsClass, Object[] args, boolean logIfException) {
        try {
            Method m = clazz.getDeclaredMethod(methodName, argsClass);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (Exception e) {
            if (!logIfException)
                throw new RuntimeException(e);
            Log.w(ReflectHelper.class.getSimpleName(), "Calling " + clazz.getName() + "." + methodName + " failed", e);
            return null;
        }
    }
}
