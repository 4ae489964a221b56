/*
 * Static helpers over LifeCycleManager's current activity.
 */
package com.quatatec.unitionadbase.utils;

import android.app.Activity;

import com.quatatec.unitionadbase.model.AdInfoModel;
import com.quatatec.unitionadbase.provider.LifeCycleManager;

public class ActionUtils {
    public static Activity getCurrentActivity() {
        return LifeCycleManager.getInstance().getCurrentActivity();
    }

    // 当前页面不存在或正在关闭
    public static boolean isActivityNotExist(AdInfoModel adInfoModel) {
        // Null before any activity is created or after the current one is destroyed; a finishing
        // page also counts as absent.
        Activity activity = getCurrentActivity();
        return activity == null || activity.isFinishing();
    }
}
