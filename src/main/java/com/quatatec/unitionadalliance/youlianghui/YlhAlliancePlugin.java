/*
 * Connects the youlianghui SDK to the ad framework. init passes the app id and the application
 * context to GDTAdSdk. Of the nine ad-type factories, only the splash one yields an ad object; the
 * rest return null, which the tests show ends a banner request with BUSINESS_AD_NO_AD_TYPE.
 */
package com.quatatec.unitionadalliance.youlianghui;

import com.qq.e.comm.managers.GDTAdSdk;
import com.quatatec.unitionadalliance.youlianghui.ads.YlhSplashAd;
import com.quatatec.unitionadbase.abs.AbsAlliancePlugin;
import com.quatatec.unitionadbase.abs.AbsBaseAd;
import com.quatatec.unitionadbase.utils.ContextUtils;

/**
 * 优量汇联盟；只有开屏广告，其它类型返回null
 */
public class YlhAlliancePlugin extends AbsAlliancePlugin {
    @Override
    public void init(String appId) {
        // ContextUtils.init must have run first; until then getContext returns null, and that null
        // is what reaches the SDK.
        GDTAdSdk.init(ContextUtils.getContext(), appId);
    }

    @Override
    protected AbsBaseAd getSplashAd() {
        return new YlhSplashAd();
    }

    @Override
    protected AbsBaseAd getBannerAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getInteractionAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getFullScreenVideoAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getRewardVideoAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getNativeTemplateAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getSelfRenderAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getBuoyAd() {
        return null;
    }

    @Override
    protected AbsBaseAd getDrawAd() {
        return null;
    }
}
