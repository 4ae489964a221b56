/*
 * ARouter provider at /unitionadbase/splash that lays one full-screen FrameLayout over a page and
 * adds splash frames to it. initView must run before bindView, which dereferences container and
 * throws NullPointerException until then.
 */
package com.quatatec.unitionadbase.provider;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.unitionadbase.impl.SimpleAdCallback;
import com.quatatec.unitionadbase.model.AdInfoModel;

@Route(path = "/unitionadbase/splash")
public class AdSplashServiceImpl implements AdSplashService {
    private FrameLayout container;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initView(Activity activity) {
        // Each call replaces container, so frames bound afterwards go only to the newest page.
        container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindView(FrameLayout frameLayout, AdInfoModel adInfoModel, SimpleAdCallback simpleAdCallback) {
        adInfoModel.view = frameLayout;
        container.addView(frameLayout);
    }
}
