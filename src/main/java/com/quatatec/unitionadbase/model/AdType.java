/*
 * Each constant carries the lowercase string that AdInfoModel.adType holds, so a model compares
 * against SPLASH.adType ("splash"), not name() ("SPLASH").
 */
package com.quatatec.unitionadbase.model;

/**
 * 广告类型
 */
public enum AdType {
    SPLASH("splash"), // 开屏广告
    BANNER("banner"), // Banner广告
    INTERACTION("interaction"), // 插屏广告
    FULL_SCREEN_VIDEO("full_screen_video"), // 全屏视频广告
    REWARD_VIDEO("reward_video"), // 激励视频广告
    NATIVE_TEMPLATE("native_template"), // 模版渲染广告
    SELF_RENDER("self_render"), // 自渲染广告
    BUOY("buoy"), // 浮标广告
    DRAW("draw"); // 沉浸式广告

    public final String adType;

    AdType(String adType) {
        this.adType = adType;
    }
}
