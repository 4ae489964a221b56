/*
 * Robolectric tests of the youlianghui plugin through the framework's requestAd and show, against
 * SplashAD. Each test gets a new page from Host and a freshly inited plugin. It records every
 * listener and callback event in order in heard. It idles the main looper by hand, since SplashAD
 * answers fetches and runs its countdown there.
 */
package com.quatatec.unitionadalliance.youlianghui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.quatatec.unitionadbase.abs.AbsAdBusinessCallback;
import com.quatatec.unitionadbase.impl.IRequestAdListener;
import com.quatatec.unitionadbase.model.AdInfoModel;
import com.quatatec.unitionadbase.model.AdType;
import com.quatatec.unitionadbase.model.ErrorCode;
import com.quatatec.unitionadbase.model.ParallelStrategy;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ShadowDexFile.class)
public class YlhAlliancePluginTest {
    /**
     * One list for both listener and callback, so assertions check the order across request and
     * show events.
     */
    private final List<String> heard = new ArrayList<>();
    private final YlhAlliancePlugin plugin = new YlhAlliancePlugin();
    private ActivityController<Activity> page;

    private final IRequestAdListener listener = new IRequestAdListener() {
        @Override
        public void onLoadSuccess(AdInfoModel adInfoModel) {
            heard.add("success");
        }

        @Override
        public void onLoadError(AdInfoModel adInfoModel, String errorCode, String errorMsg) {
            heard.add(errorCode + " " + errorMsg);
        }
    };

    private final AbsAdBusinessCallback callback = new AbsAdBusinessCallback() {
        @Override
        public void onAdLoaded(AdInfoModel adInfoModel) {
            heard.add("loaded");
        }

        @Override
        public void onAdShowExposure(AdInfoModel adInfoModel) {
            heard.add("exposure");
        }

        @Override
        public void onAdClick(AdInfoModel adInfoModel) {
            heard.add("click");
        }

        @Override
        public void onAdClose(AdInfoModel adInfoModel) {
            heard.add("close");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Host.start must come first: it runs ContextUtils.init, whose context plugin.init hands
        // to the SDK.
        page = Host.start();
        plugin.init("test-app");
    }

    @After
    public void tearDown() {
        // Undoes the scheduler and error handlers that lateAnswerAfterTimeoutIsDropped installs;
        // otherwise they stay in force for later tests.
        RxJavaPlugins.reset();
    }

    private static AdInfoModel model(AdType adType, String adId) {
        AdInfoModel adInfoModel = new AdInfoModel();
        adInfoModel.adPositionId = "position";
        adInfoModel.adType = adType.adType;
        adInfoModel.adUnion = "youlianghui";
        adInfoModel.parallelStrategy = new ParallelStrategy();
        adInfoModel.parallelStrategy.adId = adId;
        adInfoModel.requestSourceTimeOut = 5;
        return adInfoModel;
    }

    private AdInfoModel request(AdInfoModel adInfoModel) {
        plugin.requestAd(adInfoModel, false, listener);
        // Runs SplashAD's posted fetch answer, so the listener has heard the result when this
        // returns.
        shadowOf(getMainLooper()).idle();
        return adInfoModel;
    }

    private AdInfoModel shownSplash() {
        AdInfoModel adInfoModel = request(model(AdType.SPLASH, "splash-id"));
        heard.clear();
        plugin.show(adInfoModel, callback);
        shadowOf(getMainLooper()).idle();
        return adInfoModel;
    }

    private static String error(ErrorCode errorCode) {
        return errorCode.errorCode + " " + errorCode.errorMsg;
    }

    @Test
    public void splashLoads() {
        AdInfoModel adInfoModel = request(model(AdType.SPLASH, "splash-id"));
        assertEquals(Collections.singletonList("success"), heard);
        assertTrue(adInfoModel.isLoadSucceed);
        assertTrue(adInfoModel.cacheObject instanceof SplashAD);
    }

    @Test
    public void requestErrorsReachTheListener() {
        AdInfoModel emptyPosition = model(AdType.SPLASH, "splash-id");
        emptyPosition.adPositionId = "";
        AdInfoModel noStrategy = model(AdType.SPLASH, "splash-id");
        noStrategy.parallelStrategy = null;
        // The empty-adPositionId request adds nothing to heard; neither success nor error reaches
        // the listener, so the three entries come from the next three requests in order.
        request(emptyPosition);
        request(noStrategy);
        // The plugin has no banner ad, which gives 1003.
        request(model(AdType.BANNER, "banner-id"));
        // SplashAD rejects the empty adId with 4002, which is reported as "1004 ad request failed:
        // 4002 empty posId".
        request(model(AdType.SPLASH, ""));
        assertEquals(Arrays.asList(error(ErrorCode.AD_REQUEST_PARALLEL_STRATEGY_EXCEPTION),
                error(ErrorCode.BUSINESS_AD_NO_AD_TYPE),
                error(ErrorCode.AD_OBSERVABLE_ERROR) + " 4002 empty posId"), heard);
    }

    @Test
    public void requestWithoutCurrentActivity() {
        // Destroying the only page clears LifeCycleManager's current activity, so the request
        // fails with 1001.
        page.pause().stop().destroy();
        request(model(AdType.SPLASH, "splash-id"));
        assertEquals(Collections.singletonList(error(ErrorCode.ACTIVITY_HAVE_EMPTY)), heard);
    }

    @Test
    public void lateAnswerAfterTimeoutIsDropped() {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        // Any error RxJava cannot deliver would land here, so its absence from heard shows that
        // the late no-ad is dropped silently.
        RxJavaPlugins.setErrorHandler(e -> heard.add("undeliverable"));
        plugin.requestAd(model(AdType.SPLASH, ""), false, listener);
        shadowOf(getMainLooper()).runOneTask(); // the SDK is asked; its no-ad waits on the looper
        // Exactly the five-second timeout passes before SplashAD's no-ad has run, so AD_TIME_OUT
        // comes first.
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        // Now SplashAD's queued 4002 arrives; the stream has already ended, so tryOnError drops it
        // and heard gains nothing.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(error(ErrorCode.AD_TIME_OUT)), heard);
    }

    @Test
    public void splashShowsInTheCurrentActivity() {
        AdInfoModel adInfoModel = shownSplash();
        ViewGroup frame = (ViewGroup) adInfoModel.view;
        // The splash frame hangs in the current page's window, inside the container that
        // AdSplashServiceImpl added.
        assertSame(page.get().getWindow().getDecorView(), frame.getRootView());
        TextView adView = (TextView) frame.getChildAt(0);
        assertEquals("AD", adView.getText().toString());
        adView.performClick();
        // Five seconds run SplashAD's five ticks; the last one dismisses the ad, which gives
        // close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("loaded", "exposure", "click", "close"), heard);
    }

    @Test
    public void fallbackCloseViewCloses() {
        ViewGroup frame = (ViewGroup) shownSplash().view;
        // The last child is the fallback close view from ViewUtils; tapping it closes without
        // waiting for the countdown, which never runs here.
        frame.getChildAt(frame.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("loaded", "exposure", "close"), heard);
    }

    @Test
    public void dismissalWhilePausedIsReplayedOnResume() {
        shownSplash();
        page.pause();
        // The countdown ends while the page is paused, and no close is heard yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("loaded", "exposure"), heard);
        // Resuming delivers the held close at once, without idling the looper.
        page.resume();
        assertEquals(Arrays.asList("loaded", "exposure", "close"), heard);
    }

    @Test
    public void showTypeWithoutAd() {
        AdInfoModel adInfoModel = model(AdType.BANNER, "banner-id");
        // No banner ad exists, yet the callback still hears loaded, and no view is put on the
        // model.
        plugin.show(adInfoModel, callback);
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), heard);
        assertEquals(null, adInfoModel.view);
    }
}
