/*
 * Single lifecycle listener, registered on the application by ContextUtils.init. It treats the
 * last created or resumed activity as current and forgets it when that activity is destroyed. It
 * relays resume, pause and destroy to every registered OnLifeCycleCallback in registration order;
 * start, stop and state saving are ignored.
 */
package com.quatatec.unitionadbase.provider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用的页面生命周期：记录当前页面，并把恢复、暂停、销毁交给注册的回调
 */
public class LifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifeCycleManager INSTANCE = new LifeCycleManager();
    // 回调可在分发时注销自己
    private final List<OnLifeCycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public static LifeCycleManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void registerLifeCycleCallback(OnLifeCycleCallback callback) {
        callbacks.add(callback);
    }

    public void unRegisterLifeCycleCallback(OnLifeCycleCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well, so a page counts as current before it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        for (OnLifeCycleCallback callback : callbacks) {
            callback.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (OnLifeCycleCallback callback : callbacks) {
            callback.onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current page clears the field; destroying an older, covered page leaves the
        // newer one current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
        for (OnLifeCycleCallback callback : callbacks) {
            callback.onDestroy(activity);
        }
    }

    public interface OnLifeCycleCallback {
        void onResume(Activity activity);

        void onPause(Activity activity);

        void onDestroy(Activity activity);
    }
}
