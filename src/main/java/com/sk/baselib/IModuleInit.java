package com.sk.baselib;

import android.app.Application;

/**
 * Start-up hooks of one module, called in the order of ModuleLifecycleReflects.initModuleNames.
 */
public interface IModuleInit {

    void onInitAhead(Application application);

    void onInitAfter(Application application);
}
