/*
 * Robolectric tests of the app's ad rules, with `TTAdNative` replaced by the `AdNative` shadow.
 * Full-screen loads are counted and fail on a later main-looper pass, while banner loads succeed
 * at once with a plain `View`. Two tests drive real activities and a pager fragment. They then
 * read `AdActivity` and `AdConfig` static fields, the banner containers and the load count to see
 * when interstitials are requested and when navigation goes on. The third test calls the SDK
 * bridge classes directly with a fake `ValueSet` and checks the callback order from the shared
 * log.
 */
package com.obronor.calculator;

import static com.obronor.calculator.StartAndLaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.ej.m.m.c;
import com.bytedance.sdk.openadsdk.w.m.m.dk.dk;
import com.bytedance.sdk.openadsdk.w.m.m.dk.m;
import com.obronor.calculator.activity.EditCkActivity;
import com.obronor.calculator.activity.SyLoansActivity;
import com.obronor.calculator.activity.WdAcActivity;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.ad.AdConfig;
import com.obronor.calculator.fragment.Tab3Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * `instrumentedPackages` makes Robolectric instrument the SDK's own package, which lets the shadow
 * replace its methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdRulesTest.AdNative.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
public class AdRulesTest {
    /** The ad SDK with a banner to give; full-screen ads (interstitial, dialog) are counted and fail. */
    @Implements(TTAdNative.class)
    public static class AdNative {
        /**
         * Static so the tests read it without an instance.
         */
        static int fullScreen;

        @Implementation
        protected void loadFullScreenVideoAd(AdSlot slot, TTAdNative.FullScreenVideoAdListener listener) {
            fullScreen++;
            // The error is posted rather than called directly. The app therefore sees an
            // asynchronous failure that is only delivered once the main looper runs.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(20001, "no ad"));
        }

        @Implementation
        protected void loadBannerExpressAd(AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
            // A banner is delivered synchronously as one fresh empty `View`, so a filled container
            // holds exactly one child.
            View banner = new View(RuntimeEnvironment.getApplication());
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd() {
                public View getExpressAdView() {
                    return banner;
                }

                public void render() {
                }
            }));
        }
    }

    /**
     * Written only by the bridge test's listener callbacks.
     */
    private final StringBuilder log = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        // The counter is static, so it is zeroed here; otherwise counts would carry over from
        // earlier tests.
        AdNative.fullScreen = 0;
    }

    /** The page that asked for the interstitial goes on once it fails; at once with ads off. */
    @Test
    public void navigationWaitsForTheInterstitial() throws Exception {
        WdAcActivity cars = Robolectric.buildActivity(WdAcActivity.class).setup().get();
        // Idling first lets loads started while the activity opens finish, so `before` counts only
        // those.
        shadowOf(Looper.getMainLooper()).idle();
        int before = AdNative.fullScreen;
        cars.findViewById(R.id.addButton).performClick();
        // Right after the click the page is only registered as waiting. Its class name is pending
        // and nothing has started yet, because the failed load is still queued.
        assertEquals(WdAcActivity.class.getName(), AdActivity.pendingAdClass);
        assertNull(shadowOf(cars).peekNextStartedActivity());
        // Once `EditCkActivity` has started, the wait is over: `pendingAdClass` is cleared and
        // exactly one more full-screen load was made.
        assertEquals(EditCkActivity.class.getName(), nextStarted(cars));
        assertNull(AdActivity.pendingAdClass);
        assertEquals(before + 1, AdNative.fullScreen);

        // With ads disabled, the same click registers no wait and loads nothing, so the count
        // stays at `before` + 1.
        AdConfig.adDisabled = true;
        cars.findViewById(R.id.addButton).performClick();
        assertNull(AdActivity.pendingAdClass);
        assertEquals(EditCkActivity.class.getName(), nextStarted(cars));
        assertEquals(before + 1, AdNative.fullScreen);

        // a fragment among other registered pages: only it goes on
        AdConfig.adDisabled = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager fragments are found by the `FragmentPagerAdapter` tag pattern
        // `android:switcher:<pager id>:<position>`. Position 2 is the page set just above.
        View tab3 = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
        // One child in `fl_feed` shows the tab's container was filled by the shadow.
        assertEquals(1, ((ViewGroup) tab3.findViewById(R.id.fl_feed)).getChildCount());
        tab3.findViewById(R.id.qib3).performClick();
        assertEquals(Tab3Frament.class.getName(), AdActivity.pendingAdClass);
        assertEquals(SyLoansActivity.class.getName(), nextStarted(main));
        // The earlier cars activity starts nothing new, so only the registered fragment moved on.
        assertNull(shadowOf(cars).peekNextStartedActivity());
    }

    /** AdActivity: dialog ad and both banners once the interval has passed; mode 0; ads off. */
    @Test
    public void intervalRuleAndBanners() {
        // With a one-minute interval and the last interstitial 61 s back, 61,000 exceeds 60,000,
        // so the first open is past the interval.
        AdActivity.adIntervalMillis = 60_000;
        AdActivity.lastInterstitialTime = System.currentTimeMillis() - 61_000;
        WdAcActivity cars = openCars();
        long shown = AdActivity.lastInterstitialTime;
        // The time was moved to now (within 5 s), one full-screen load was made and both banners
        // were filled.
        assertTrue(System.currentTimeMillis() - shown < 5_000);
        assertEquals(1, AdNative.fullScreen);
        assertBanners(cars, 1, 1);

        cars = openCars();
        // Opening again at once falls inside the minute: the time is unchanged, no new load is
        // made and both banner containers stay empty.
        assertEquals(shown, AdActivity.lastInterstitialTime);
        assertEquals(1, AdNative.fullScreen);
        assertBanners(cars, 0, 0);

        // With mode 0 and the time cleared, a new time is recorded but no full-screen load is
        // added, and only the first banner is filled.
        AdConfig.adMode = 0;
        AdActivity.lastInterstitialTime = 0;
        cars = openCars();
        assertTrue(AdActivity.lastInterstitialTime > 0);
        assertEquals(1, AdNative.fullScreen);
        assertBanners(cars, 1, 0);

        // Mode is back to 1 with ads disabled. The time stays 0, no load is made and no banner is
        // filled.
        AdConfig.adMode = 1;
        AdConfig.adDisabled = true;
        AdActivity.lastInterstitialTime = 0;
        cars = openCars();
        assertEquals(0, AdActivity.lastInterstitialTime);
        assertEquals(1, AdNative.fullScreen);
        assertBanners(cars, 0, 0);
    }

    private static WdAcActivity openCars() {
        WdAcActivity cars = Robolectric.buildActivity(WdAcActivity.class).setup().get();
        // Idling runs the shadow's queued failure and any other posted work before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return cars;
    }

    private static void assertBanners(WdAcActivity cars, int first, int second) {
        assertEquals(first, ((ViewGroup) cars.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(second, ((ViewGroup) cars.findViewById(R.id.bannerView2)).getChildCount());
    }

    /** Each method id reaches its callback with the value set's values; null listeners do nothing. */
    @Test
    public void bridgesDispatchByMethodId() {
        // This object is what every `objectValue` call returns, whatever key is asked for.
        Bridge adBridge = new dk(null);
        ValueSet values = new ValueSet() {
            // Each answer is the key plus a fixed offset (10 for ints, 100 for longs), so logged
            // numbers can be traced back to the value set.
            public int intValue(int key) {
                return 10 + key;
            }

            public long longValue(int key) {
                return 100L + key;
            }

            public <T> T objectValue(int key, Class<T> type) {
                return type.cast(adBridge);
            }
        };
        TTFeedAd.VideoAdListener listener = new TTFeedAd.VideoAdListener() {
            public void onVideoLoad(TTFeedAd ad) {
                add("load", ad);
            }

            public void onVideoError(int errorCode, int extraCode) {
                log.append("error").append(errorCode).append(',').append(extraCode).append(' ');
            }

            public void onVideoAdStartPlay(TTFeedAd ad) {
                add("start", ad);
            }

            public void onVideoAdPaused(TTFeedAd ad) {
                add("paused", ad);
            }

            public void onVideoAdContinuePlay(TTFeedAd ad) {
                add("continue", ad);
            }

            public void onProgressUpdate(long current, long duration) {
                log.append("progress").append(current).append(',').append(duration).append(' ');
            }

            public void onVideoAdComplete(TTFeedAd ad) {
                add("complete", ad);
            }

            private void add(String name, TTFeedAd ad) {
                // Writes the callback name followed by a space. If the ad received fails the
                // `instanceof` `c` check, it writes "? " instead, so the log also checks the ad's
                // type.
                log.append(name).append(ad instanceof c ? " " : "? ");
            }
        };
        m video = new m(listener);
        // Each of the nine ids from 161100 to 161108 is called once with the same value set and
        // must return null. The expected log records the order in which these calls reach the
        // listener.
        for (int method = 161100; method <= 161108; method++) {
            assertNull(video.call(method, values, Object.class));
        }
        assertNull(new dk(reward -> log.append("reward").append(reward)).call(163101, values, Object.class));
        // Every ad-taking entry ends in a plain space, so every ad passed the type check. The
        // numbers 10, 11, 100 and 101 all come from the fake value set.
        assertEquals("load error10,11 paused start continue progress100,101 complete reward10", log.toString());

        // A null listener with a null value set must still return null without throwing.
        assertNull(new m(null).call(161102, null, Object.class));
        assertNull(new dk(null).call(163101, null, Object.class));
    }
}
