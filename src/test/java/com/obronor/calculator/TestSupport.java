package com.obronor.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.ad.AdConfig;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the Robolectric tests: static app state back to a first start, waiting, following. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The app keeps its ad settings and EventBus in statics that outlive one test's Application. */
    public static void resetAppState() throws Exception {
        // These match a first start; 60 * 60 * 1000 = 3_600_000 ms is one hour.
        AdConfig.adDisabled = false;
        AdConfig.adMode = 1;
        AdConfig.adPreloadEnabled = true;
        AdConfig.setPrimaryAdId("1");
        AdConfig.setInterstitialAdId("");
        AdConfig.setBannerAdId("");
        AdActivity.pendingAdClass = null;
        AdActivity.lastInterstitialTime = 0;
        AdActivity.adIntervalMillis = 60 * 60 * 1000;
        // Clearing the default EventBus makes the next getDefault build a new one, free of
        // subscribers from earlier tests; this depends on the field name inside the library.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife turns clicks back on through a main-looper message that a finished test drops.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Runs the main looper, letting background work (HTTP) go on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds: about 5 s of real sleep and 20 s of looper time before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // The sleep gives background threads real time, while idleFor moves the looper clock
            // forward and runs the messages that fall due.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Checked once more because the last round may have met the condition.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Taps a view with a touch down and up, as a finger does (QMUI's tabs take taps, not clicks). */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // The up event comes 10 ms after the down, at the same point inside the view, so it reads
        // as a tap and not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity the given one starts, then starts it the way Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T followNext(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // Checks next[0] first so the found intent is kept and a second one is not taken from the
        // queue.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The cast is not checked; it fails when the activity is built if T does not match the
        // started class.
        Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
