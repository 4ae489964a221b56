/*
 * Asks no ad service: fetchAdOnly succeeds for any non-empty posId once init has run, unlike the
 * real SDK, which requests an ad over the network.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the youlianghui ad SDK's splash ad: no ad service is asked. fetchAdOnly answers on
 * the main looper; showAd draws a plain ad view, counts down 5 s and dismisses.
 */
public class SplashAD {
    private static final int SECONDS = 5;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (!GDTAdSdk.isInitialized()) {
                listener.onNoAD(new AdError(4001, "sdk not initialized"));
            } else if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4002, "empty posId"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView adView = new TextView(activity);
        adView.setText("AD");
        adView.setTextSize(48);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0, 120, 215));
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView);
        listener.onADPresent();
        listener.onADExposure();
        for (int second = 1; second <= SECONDS; second++) {
            long left = (SECONDS - second) * 1000L;
            handler.postDelayed(() -> {
                listener.onADTick(left);
                if (left == 0) {
                    listener.onADDismissed();
                }
            }, second * 1000L);
        }
    }
}
