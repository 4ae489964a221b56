/*
 * View helpers for splash ads: one finds a view's activity through its context chain, the other
 * puts a fallback close button over a shown splash frame.
 */
package com.quatatec.unitionadbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quatatec.unitionadbase.impl.SplashExceptionCloseCallBack;
import com.quatatec.unitionadbase.model.AdInfoModel;

public class ViewUtils {
    // 视图所在的页面，没有时为null
    public static Activity getActivityFromView(View view) {
        // Unwraps ContextWrapper layers until it reaches an Activity. A view built on the
        // Application context walks Application, then its base ContextImpl, which is not a
        // wrapper, and so gives null.
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // 在开屏广告上加一个备用的关闭按钮
    public static void exceptionClickYlhSplashCloseView(AdInfoModel adInfoModel, SplashExceptionCloseCallBack callBack) {
        // adInfoModel.view must be the ViewGroup that bindView stored, or this throws
        // NullPointerException or ClassCastException; padding is in pixels.
        TextView closeView = new TextView(adInfoModel.view.getContext());
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(Color.DKGRAY);
        closeView.setPadding(24, 12, 24, 12);
        // Calls close on every tap; the view is added last at the top end corner, so it draws
        // above the ad view.
        closeView.setOnClickListener(v -> callBack.close());
        ((ViewGroup) adInfoModel.view).addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
