/*
 * Drives the library as an app would. Host.start creates and resumes a page, the plugin is inited,
 * and requestAd gets a listener whose success handler calls show at once with the printing
 * callback. SplashAD answers and counts down on the main looper, which the test advances by hand.
 * The first request prints onLoadSuccess, onAdLoaded, onAdShowExposure and, after the countdown,
 * onAdClose; the second prints one onLoadError.
 */
package com.quatatec.unitionadalliance.youlianghui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.quatatec.unitionadbase.abs.AbsAdBusinessCallback;
import com.quatatec.unitionadbase.impl.IRequestAdListener;
import com.quatatec.unitionadbase.model.AdInfoModel;
import com.quatatec.unitionadbase.model.AdType;
import com.quatatec.unitionadbase.model.ParallelStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The library as an app uses it: init the youlianghui plugin, request a splash, show it and let its
 * countdown run, then one request with an empty adId. Prints each callback it hears.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowDexFile.class)
public class Example {
    private static void print(String event, AdInfoModel adInfoModel) {
        // Example line: onAdClose [youlianghui splash launch-splash].
        System.out.println(event + " [" + adInfoModel.adUnion + " " + adInfoModel.adType + " " + adInfoModel.adPositionId + "]");
    }

    private static AdInfoModel splash(String adPositionId, String adId) {
        AdInfoModel adInfoModel = new AdInfoModel();
        adInfoModel.adPositionId = adPositionId;
        adInfoModel.adType = AdType.SPLASH.adType;
        adInfoModel.adUnion = "youlianghui";
        adInfoModel.parallelStrategy = new ParallelStrategy();
        adInfoModel.parallelStrategy.adId = adId;
        // In seconds; a load left unanswered this long fails with AD_TIME_OUT, as the timeout test
        // shows.
        adInfoModel.requestSourceTimeOut = 5;
        return adInfoModel;
    }

    @Test
    public void run() throws Exception {
        Host.start();
        YlhAlliancePlugin plugin = new YlhAlliancePlugin();
        plugin.init("example-app");
        AbsAdBusinessCallback callback = new AbsAdBusinessCallback() {
            @Override
            public void onAdLoaded(AdInfoModel adInfoModel) {
                print("onAdLoaded", adInfoModel);
            }

            @Override
            public void onAdShowExposure(AdInfoModel adInfoModel) {
                print("onAdShowExposure", adInfoModel);
            }

            @Override
            public void onAdClick(AdInfoModel adInfoModel) {
                print("onAdClick", adInfoModel);
            }

            @Override
            public void onAdClose(AdInfoModel adInfoModel) {
                print("onAdClose", adInfoModel);
            }
        };
        IRequestAdListener listener = new IRequestAdListener() {
            @Override
            public void onLoadSuccess(AdInfoModel adInfoModel) {
                print("onLoadSuccess", adInfoModel);
                // Shows from inside the load callback, so the ad appears during the same looper
                // idle that delivered the success.
                plugin.show(adInfoModel, callback);
            }

            @Override
            public void onLoadError(AdInfoModel adInfoModel, String errorCode, String errorMsg) {
                print("onLoadError " + errorCode + " " + errorMsg, adInfoModel);
            }
        };
        plugin.requestAd(splash("launch-splash", "ylh-splash-id"), false, listener);
        // Six seconds covers SplashAD's five one-second ticks; the last, with 0 ms left, dismisses
        // the ad and brings onAdClose.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // SplashAD rejects an empty posId, so this prints onLoadError 1004 ad request failed: 4002
        // empty posId [youlianghui splash mistaken-splash].
        plugin.requestAd(splash("mistaken-splash", ""), false, listener);
        shadowOf(getMainLooper()).idle();
    }
}
