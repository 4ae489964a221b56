/*
 * Loads and shows a splash ad through the SplashAD SDK in two phases. requestAd fetches the ad
 * without showing it and stores the SplashAD and its listener on adInfoModel. showAd later reads
 * them back and renders the ad into a new FrameLayout bound by the routed AdSplashService. The
 * inner AdCallBack turns SDK callbacks into load, exposure, click and close events. Once the ad is
 * presented, AdCallBack watches activity pause and resume: a dismissal that arrives while the
 * launcher or ad-hosting activity is paused is held and replayed on resume.
 */
package com.quatatec.unitionadalliance.youlianghui.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.quatatec.unitionadalliance.youlianghui.YlhBaseAd;
import com.quatatec.unitionadbase.base.BaseAdEvent;
import com.quatatec.unitionadbase.impl.SimpleAdCallback;
import com.quatatec.unitionadbase.impl.SplashExceptionCloseCallBack;
import com.quatatec.unitionadbase.provider.AdSplashService;
import com.quatatec.unitionadbase.provider.LifeCycleManager;
import com.quatatec.unitionadbase.utils.ActionUtils;
import com.quatatec.unitionadbase.utils.ContextUtils;
import com.quatatec.unitionadbase.utils.ViewUtils;
import com.quatatec.unitionadbase.widget.logviewer.TraceAdLogger;

public class YlhSplashAd extends YlhBaseAd {
    @Override
    public void requestAd() {
        super.requestAd();
        // Without a current activity nothing is fetched and nothing is reported from here, so
        // cacheObject stays unset and showAd later does nothing.
        Activity context = ActionUtils.getCurrentActivity();
        final String posId = adInfoModel.parallelStrategy.adId;
        if (context != null) {
            AdCallBack adCallBack = new AdCallBack();
            adCallBack.setAdInfoModel(adInfoModel);
            // No container is passed at construction; the view is supplied only when showAd calls
            // splashAD.showAd, which lets fetchAdOnly load ahead of display.
            SplashAD splashAD = new SplashAD(context, (View) null, posId, adCallBack, 0);
            splashAD.fetchAdOnly();
            // cacheObject and adEvent are the hand-off to showAd and to the plugin's show, which
            // attaches the business callback to this listener.
            adInfoModel.cacheObject = splashAD;
            adInfoModel.adEvent = adCallBack;
        }
    }

    @Override
    public void showAd() {
        super.showAd();
        if (adInfoModel.cacheObject != null && adInfoModel.cacheObject instanceof SplashAD) {
            SplashAD splashAD = (SplashAD) adInfoModel.cacheObject;
            AdSplashService service = ARouter.getInstance().navigation(AdSplashService.class);
            Activity currentActivity = ActionUtils.getCurrentActivity();
            // A finishing activity or a missing AdSplashService skips display entirely, and no
            // load is reported.
            if (service != null && currentActivity != null && !currentActivity.isFinishing()) {
                final FrameLayout frameLayout = new FrameLayout(currentActivity);
                frameLayout.setVisibility(View.VISIBLE);
                service.initView(currentActivity);
                SimpleAdCallback simpleAdCallback = new SimpleAdCallback();
                simpleAdCallback.setExtraInfo(adInfoModel, adBusinessCallback);
                service.bindView(frameLayout, adInfoModel, simpleAdCallback);
                try {
                    // The plugin's show leaves out onAdLoaded for splash ads of the "youlianghui"
                    // union, so for those it is reported here, after binding and before the SDK
                    // draws. A business-code exception is caught so display still goes ahead.
                    adBusinessCallback.onAdLoaded(adInfoModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isAttachedToWindow exists only from API 19, so older devices show the ad at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (frameLayout.isAttachedToWindow()) {
                        TraceAdLogger.debug("ylh splash isAttachedToWindow");
                        splashAD.showAd(frameLayout);
                    } else {
                        TraceAdLogger.debug("ylh splash post runnable");
                        // A runnable posted to a view that is not yet attached is queued until the
                        // view attaches, so the SDK receives a container that is in a window.
                        frameLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                splashAD.showAd(frameLayout);
                            }
                        });
                    }
                } else {
                    splashAD.showAd(frameLayout);
                }
            }
        }
    }

    /**
     * Bridges SplashADListener to BaseAdEvent; isPause and isDismissedWhilePause are changed both
     * by SDK callbacks and by the lifecycle callback below.
     */
    private class AdCallBack extends BaseAdEvent implements SplashADListener {
        // 是否处于被暂停状态
        private boolean isPause;
        // 暂停期间收到的关闭回调，恢复时补发
        private boolean isDismissedWhilePause;

        @Override
        public void onADDismissed() {
            // A dismissal held back here is replayed on resume.
            if (!isPause) { // 页面暂停期间收到的关闭回调暂不处理
                onAdClose();
            } else {
                isDismissedWhilePause = true;
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The integer error code is turned into a string by concatenating it with an empty
            // string.
            YlhSplashAd.this.onLoadError("" + adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onADPresent() {
            // Pause tracking starts only once the ad is on screen, so pauses before presentation
            // leave isPause false.
            LifeCycleManager.getInstance().registerLifeCycleCallback(onLifeCycleCallback);
            // This close path calls onAdClose directly, bypassing the pause check in
            // onADDismissed.
            ViewUtils.exceptionClickYlhSplashCloseView(adInfoModel, new SplashExceptionCloseCallBack() {
                @Override
                public void close() {
                    onAdClose();
                }
            });
        }

        @Override
        public void onADClicked() {
            onAdClick();
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            TraceAdLogger.debug(" ylhSplash 倒计时时间:" + millisUntilFinished);
        }

        @Override
        public void onADExposure() {
            onAdShowExposure();
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            // Fires after fetchAdOnly completes; the expiry timestamp is not used.
            YlhSplashAd.this.onLoadSuccess();
        }

        private LifeCycleManager.OnLifeCycleCallback onLifeCycleCallback = new LifeCycleManager.OnLifeCycleCallback() {
            @Override
            public void onResume(Activity activity) {
                try {
                    Activity viewActivity = ViewUtils.getActivityFromView(adInfoModel.view); // 获取页面
                    ComponentName launchMainActivity = ContextUtils.getContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(); // 获取APP的启动页
                    ComponentName componentName = activity.getComponentName();
                    if ((TextUtils.equals(launchMainActivity.toString(), componentName.toString()) || viewActivity == activity)) { // 只处理启动页或广告所在的页面
                        // Example: the launcher pauses (isPause becomes true), the SDK dismisses
                        // (isDismissedWhilePause becomes true, no close yet), then the launcher
                        // resumes, so both flags clear and onAdClose runs once. A resume with no
                        // pending dismissal only clears isPause.
                        if (isPause) { // 页面恢复时清除暂停状态
                            isPause = false;
                            if (isDismissedWhilePause) {
                                isDismissedWhilePause = false;
                                onAdClose();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(Activity activity) {
                try {
                    Activity viewActivity = ViewUtils.getActivityFromView(adInfoModel.view); // 获取页面
                    ComponentName launchMainActivity = ContextUtils.getContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(); // 获取APP的启动页
                    ComponentName componentName = activity.getComponentName();
                    if ((TextUtils.equals(launchMainActivity.toString(), componentName.toString()) || viewActivity == activity)) {
                        // Only a matching activity sets the flag, so pausing any other activity
                        // never holds back a dismissal.
                        isPause = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDestroy(Activity activity) {
                try {
                    if (onLifeCycleCallback != null) {
                        // Unregisters on the destroy of any activity, not only the launcher or the
                        // ad-hosting one, which ends pause tracking.
                        LifeCycleManager.getInstance().unRegisterLifeCycleCallback(onLifeCycleCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
