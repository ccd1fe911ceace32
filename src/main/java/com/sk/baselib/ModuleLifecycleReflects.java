package com.sk.baselib;

/**
 * Class names of the modules' IModuleInit implementations, in start-up order. The modules now
 * share one Application, so none is listed.
 */
public class ModuleLifecycleReflects {

    public static final String[] initModuleNames = {};
}
