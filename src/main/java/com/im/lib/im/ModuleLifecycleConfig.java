/*
 * Singleton that runs module start-up hooks in the order of
 * ModuleLifecycleReflects.initModuleNames. Each pass loads every class by name and creates it
 * through its no-argument constructor. It then calls onInitAhead or onInitAfter on it, and each
 * pass creates fresh instances. A class that cannot be loaded or instantiated is logged and
 * skipped, and the rest still run.
 */
package com.im.lib.im;

import android.app.Application;

import com.sk.baselib.IModuleInit;
import com.sk.baselib.ModuleLifecycleReflects;

/**
 * 负责按 ModuleLifecycleReflects 中提供的组件名顺序完成初始化操作。
 *
 */
public class ModuleLifecycleConfig {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class SingleHolder {
        private static final ModuleLifecycleConfig instance = new ModuleLifecycleConfig();
    }

    public static ModuleLifecycleConfig getInstance() {
        return SingleHolder.instance;
    }

    private ModuleLifecycleConfig() {
    }

    /**
     * 初始化所有组件各自的 Application
     */
    public void initModuleAhead(Application application) {
        for (String moduleName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> clazz = Class.forName(moduleName);
                IModuleInit moduleInit = (IModuleInit) clazz.newInstance();
                moduleInit.onInitAhead(application);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化所有组件各自的 Application
     */
    public void initModuleAfter(MyApplicationUtils application) {
        for (String moduleName : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> clazz = Class.forName(moduleName);
                IModuleInit moduleInit = (IModuleInit) clazz.newInstance();
                // Modules receive the Application stored by MyApplicationUtils, so initThreadPox
                // must have run before this.
                moduleInit.onInitAfter(MyApplicationUtils.getInstance());
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
