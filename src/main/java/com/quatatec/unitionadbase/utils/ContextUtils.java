/*
 * Keeps the Application and registers LifeCycleManager on it. Until init runs, getContext gives
 * null and no page is tracked through this class.
 */
package com.quatatec.unitionadbase.utils;

import android.app.Application;
import android.content.Context;

import com.quatatec.unitionadbase.provider.LifeCycleManager;

public class ContextUtils {
    private static Application application;

    // 应用启动时调用
    public static void init(Application application) {
        ContextUtils.application = application;
        application.registerActivityLifecycleCallbacks(LifeCycleManager.getInstance());
    }

    public static Context getContext() {
        return application;
    }
}
