/*
 * Forwards exposure, click and close to the app's AbsAdBusinessCallback, each time with the stored
 * model.
 */
package com.quatatec.unitionadbase.base;

import com.quatatec.unitionadbase.abs.AbsAdBusinessCallback;
import com.quatatec.unitionadbase.model.AdInfoModel;

/**
 * 把广告事件交给调用方的回调
 */
public abstract class BaseAdEvent {
    protected AdInfoModel adInfoModel;
    protected AbsAdBusinessCallback adBusinessCallback;

    public void setAdInfoModel(AdInfoModel adInfoModel) {
        this.adInfoModel = adInfoModel;
    }

    /**
     * Must come before any event method; setAdInfoModel alone leaves adBusinessCallback null, and
     * the event methods then throw NullPointerException.
     */
    public void setExtraInfo(AdInfoModel adInfoModel, AbsAdBusinessCallback adBusinessCallback) {
        this.adInfoModel = adInfoModel;
        this.adBusinessCallback = adBusinessCallback;
    }

    // 曝光
    public void onAdShowExposure() {
        adBusinessCallback.onAdShowExposure(adInfoModel);
    }

    // 点击
    public void onAdClick() {
        adBusinessCallback.onAdClick(adInfoModel);
    }

    // 关闭
    public void onAdClose() {
        adBusinessCallback.onAdClose(adInfoModel);
    }
}
