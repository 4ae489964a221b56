package com.quatatec.unitionadbase.provider;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quatatec.unitionadbase.impl.SimpleAdCallback;
import com.quatatec.unitionadbase.model.AdInfoModel;

/**
 * 开屏广告的容器服务
 */
public interface AdSplashService extends IProvider {
    // 在页面上放置容器
    void initView(Activity activity);

    // 把广告视图放进容器
    void bindView(FrameLayout frameLayout, AdInfoModel adInfoModel, SimpleAdCallback simpleAdCallback);
}
