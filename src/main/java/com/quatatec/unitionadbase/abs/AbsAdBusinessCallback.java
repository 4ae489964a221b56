/*
 * Implemented by the app to hear one ad's load, exposure, click and close; each call carries that
 * ad's AdInfoModel.
 */
package com.quatatec.unitionadbase.abs;

import com.quatatec.unitionadbase.model.AdInfoModel;

/**
 * 调用方的广告展示回调
 */
public abstract class AbsAdBusinessCallback {
    // 广告位已经显示
    public abstract void onAdLoaded(AdInfoModel adInfoModel);

    public abstract void onAdShowExposure(AdInfoModel adInfoModel);

    public abstract void onAdClick(AdInfoModel adInfoModel);

    public abstract void onAdClose(AdInfoModel adInfoModel);
}
