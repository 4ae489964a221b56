/*
 * Drives one ad network's request and display flow; subclasses supply the concrete ad objects
 * through nine factory methods chosen by ad type string. requestAd checks the position id and
 * current activity, then, on the UI thread, configures the chosen AbsBaseAd with the model and
 * listener. It wraps the ad's requestAd in an Observable whose emitter the ad holds: an emission
 * becomes onLoadSuccess, and a timeout or error becomes onLoadError. show runs on the UI thread,
 * links the business callback to the model's stored event and to the ad, and calls showAd.
 */
package com.quatatec.unitionadbase.abs;

import android.text.TextUtils;

import com.quatatec.unitionadbase.impl.IRequestAdListener;
import com.quatatec.unitionadbase.model.AdInfoModel;
import com.quatatec.unitionadbase.model.AdType;
import com.quatatec.unitionadbase.model.ErrorCode;
import com.quatatec.unitionadbase.utils.ActionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 不同广告联盟 流程
 */

public abstract class AbsAlliancePlugin {

    /**
     * Set through setUnionCode and read through unionCode(); nothing here depends on its value.
     */
    private String unionCode;
    protected String sLocalAppId;

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public String unionCode() {
        return unionCode;
    }

    public void setsLocalAppId(String sLocalAppId) {
        this.sLocalAppId = sLocalAppId;
    }

    public abstract void init(String appId);

    /**
     * Reports onAdLoaded right after posting the display, except for splash ads of the
     * "youlianghui" union, whose ad class reports it after binding its view, as YlhSplashAd.showAd
     * does.
     */
    public void show(AdInfoModel adInfoModel, AbsAdBusinessCallback callback) {
        try {
            // Returns without calling the callback at all.
            if (ActionUtils.isActivityNotExist(adInfoModel)) { // 当前页面不存在
                return;
            }
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise, so onAdLoaded below may reach the callback before or after showAd. If
            // there is no current activity, requireNonNull throws, the outer catch absorbs it, and
            // nothing is shown or reported.
            Objects.requireNonNull(ActionUtils.getCurrentActivity()).runOnUiThread(() -> {
                AbsBaseAd absBaseAd = pickAbsBaseAd(adInfoModel.adType);
                if (absBaseAd != null) {

                    try {
                        // adEvent is the listener stored during the request, such as YlhSplashAd's
                        // AdCallBack; giving it the callback here routes its click, exposure and
                        // close events to this caller.
                        if (adInfoModel.adEvent != null) {
                            adInfoModel.adEvent.setExtraInfo(adInfoModel, callback);
                        }
                        // A failure while attaching the callback is logged, and showAd still runs.
                        absBaseAd.setExtraInfo(adInfoModel, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 已有广告对象，展示广告
                    absBaseAd.showAd();
                }
            });
            boolean isYlhSplash = false;
            try {
                if (TextUtils.equals(AdType.SPLASH.adType, adInfoModel.adType) && TextUtils.equals("youlianghui", adInfoModel.adUnion)) {
                    isYlhSplash = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isYlhSplash) {
                // 广告展示，广告位已经显示
                callback.onAdLoaded(adInfoModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAd(final AdInfoModel adInfoModel, boolean isPreloadingAd, final IRequestAdListener iRequestAdListener) {
        try {
            // An empty or null position id ends the request without notifying the listener.
            if (TextUtils.isEmpty(adInfoModel.adPositionId)) { // 如果传入的是空字符串，直接不处理
                return;
            }
            if (ActionUtils.getCurrentActivity() == null) {
                ErrorCode errorCode = ErrorCode.ACTIVITY_HAVE_EMPTY;
                iRequestAdListener.onLoadError(adInfoModel, errorCode.errorCode, errorCode.errorMsg);
                return;
            }
            ActionUtils.getCurrentActivity().runOnUiThread(() -> {
                AbsBaseAd absBaseAd = pickAbsBaseAd(adInfoModel.adType);
                if (absBaseAd != null) {
                    absBaseAd.setAdInfoModel(adInfoModel); // 设置参数
                    absBaseAd.setIRequestAdListener(iRequestAdListener);
                    // Checked after the model and listener are set, so this error goes through the
                    // same listener the ad would have used.
                    if (adInfoModel.parallelStrategy == null) { // 配置广告错误
                        ErrorCode errorCode = ErrorCode.AD_REQUEST_PARALLEL_STRATEGY_EXCEPTION;
                        iRequestAdListener.onLoadError(adInfoModel, errorCode.errorCode, errorCode.errorMsg);
                        return;
                    }
                    // The value is in seconds: with requestSourceTimeOut 3, no emission within 3 s
                    // ends in a TimeoutException and AD_TIME_OUT.
                    long timeOut = adInfoModel.requestSourceTimeOut;
                    Observable.<AdInfoModel>create(emitter -> {
                        // The emitter is handed over before requestAd so the ad can emit its model
                        // or an error when the network answers.
                        absBaseAd.setObservableEmitter(emitter);
                        absBaseAd.requestAd();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                            .timeout(timeOut, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<AdInfoModel>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull AdInfoModel adInfoModel) {
                                    // Marks the emitted model as loaded before the listener sees
                                    // it.
                                    adInfoModel.isLoadSucceed = true;
                                    iRequestAdListener.onLoadSuccess(adInfoModel);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Here adInfoModel is the request's model from the enclosing
                                    // method, not an emitted one.
                                    adInfoModel.isLoadSucceed = false;
                                    if (e instanceof TimeoutException) { // 超时
                                        ErrorCode errorCode = ErrorCode.AD_TIME_OUT;
                                        iRequestAdListener.onLoadError(adInfoModel, errorCode.errorCode, errorCode.errorMsg);
                                    } else {
                                        ErrorCode errorCode = ErrorCode.AD_OBSERVABLE_ERROR;
                                        // Errors other than a timeout append the throwable's
                                        // message: the AD_OBSERVABLE_ERROR text, a space, then the
                                        // exception message.
                                        iRequestAdListener.onLoadError(adInfoModel, errorCode.errorCode, errorCode.errorMsg + " " + e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    // 错误异常事件,没有对应广告类型
                    ErrorCode errorCode = ErrorCode.BUSINESS_AD_NO_AD_TYPE;
                    // An unknown ad type is reported here, whereas show does nothing for the same
                    // case.
                    iRequestAdListener.onLoadError(adInfoModel, errorCode.errorCode, errorCode.errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据广告类型选择具体实现对象
     *
     * @param adType 广告类型
     * @return 返回具体实现对象类型
     */
    private AbsBaseAd pickAbsBaseAd(String adType) {
        // Returns null when adType matches none of the nine AdType values; TextUtils.equals treats
        // a null adType as unequal to any non-null type string.
        AbsBaseAd absBaseAd = null;
        if (TextUtils.equals(AdType.SPLASH.adType, adType)) { // 开屏广告
            absBaseAd = getSplashAd();
        } else if (TextUtils.equals(AdType.BANNER.adType, adType)) { // Banner广告
            absBaseAd = getBannerAd();
        } else if (TextUtils.equals(AdType.INTERACTION.adType, adType)) { // 插屏广告
            absBaseAd = getInteractionAd();
        } else if (TextUtils.equals(AdType.FULL_SCREEN_VIDEO.adType, adType)) { // 全屏视频广告
            absBaseAd = getFullScreenVideoAd();
        } else if (TextUtils.equals(AdType.REWARD_VIDEO.adType, adType)) { // 激励视频广告
            absBaseAd = getRewardVideoAd();
        } else if (TextUtils.equals(AdType.NATIVE_TEMPLATE.adType, adType)) { // 模版渲染广告
            absBaseAd = getNativeTemplateAd();
        } else if (TextUtils.equals(AdType.SELF_RENDER.adType, adType)) { // 自渲染广告
            absBaseAd = getSelfRenderAd();
        } else if (TextUtils.equals(AdType.BUOY.adType, adType)) { // 浮标广告
            absBaseAd = getBuoyAd();
        } else if (TextUtils.equals(AdType.DRAW.adType, adType)) { // 沉浸式广告
            absBaseAd = getDrawAd();
        }
        return absBaseAd;
    }

    // 开屏广告
    protected abstract AbsBaseAd getSplashAd();

    // Banner广告
    protected abstract AbsBaseAd getBannerAd();

    // 插屏广告
    protected abstract AbsBaseAd getInteractionAd();

    // 全屏视频广告
    protected abstract AbsBaseAd getFullScreenVideoAd();

    // 激励视频广告
    protected abstract AbsBaseAd getRewardVideoAd();

    // 模版渲染广告
    protected abstract AbsBaseAd getNativeTemplateAd();

    // 自渲染广告
    protected abstract AbsBaseAd getSelfRenderAd();

    // 浮标广告
    protected abstract AbsBaseAd getBuoyAd();

    // 沉浸式广告
    protected abstract AbsBaseAd getDrawAd();

}
