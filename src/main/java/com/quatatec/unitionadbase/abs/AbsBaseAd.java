/*
 * Base for one ad of one union. The caller fills in the model, listener and RxJava emitter, then
 * calls requestAd and later showAd. A subclass reports the SDK's answer through onLoadSuccess or
 * onLoadError, and either one ends the emitter's stream.
 */
package com.quatatec.unitionadbase.abs;

import com.quatatec.unitionadbase.impl.IRequestAdListener;
import com.quatatec.unitionadbase.model.AdInfoModel;

import io.reactivex.ObservableEmitter;

/**
 * 一种广告的请求与展示，由各联盟实现
 */
public abstract class AbsBaseAd {
    protected AdInfoModel adInfoModel;
    protected AbsAdBusinessCallback adBusinessCallback;
    protected IRequestAdListener iRequestAdListener;
    /**
     * Must be set before either load callback runs, because both use it without a null check.
     */
    private ObservableEmitter<AdInfoModel> observableEmitter;

    public void setAdInfoModel(AdInfoModel adInfoModel) {
        this.adInfoModel = adInfoModel;
    }

    public void setIRequestAdListener(IRequestAdListener iRequestAdListener) {
        this.iRequestAdListener = iRequestAdListener;
    }

    public void setObservableEmitter(ObservableEmitter<AdInfoModel> observableEmitter) {
        this.observableEmitter = observableEmitter;
    }

    public void setExtraInfo(AdInfoModel adInfoModel, AbsAdBusinessCallback adBusinessCallback) {
        this.adInfoModel = adInfoModel;
        this.adBusinessCallback = adBusinessCallback;
    }

    // 请求广告
    public void requestAd() {
    }

    // 展示广告
    public void showAd() {
    }

    // 加载成功
    protected void onLoadSuccess() {
        observableEmitter.onNext(adInfoModel);
        // Completing disposes the emitter, so a later onNext is dropped and a later onLoadError's
        // tryOnError returns false.
        observableEmitter.onComplete();
    }

    // 加载失败；流已结束（如已超时）时丢弃
    protected void onLoadError(String errorCode, String errorMsg) {
        // Example: code 4002 with message empty posId gives the exception message "4002 empty
        // posId".
        observableEmitter.tryOnError(new Exception(errorCode + " " + errorMsg));
    }
}
