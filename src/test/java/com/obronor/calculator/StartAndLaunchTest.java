/*
 * Robolectric tests of the start flow. StartActivity shows an agreement dialog until it is
 * accepted, then goes straight to LauncherActivity. LauncherActivity fetches config over HTTP and
 * then starts MainActivity. launch writes the given config entries as server-data.json into a
 * fresh temp folder, and launchFrom serves that folder with AppServer. The AdConfig and AdActivity
 * statics are then checked against what the answers should set. nextStarted polls until an
 * activity has been started, and MainAndSettingsTest uses it too.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.obronor.calculator.activity.LauncherActivity;
import com.obronor.calculator.activity.StartActivity;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.ad.AdConfig;
import com.obronor.calculator.loan.HttpConfig;
import com.obronor.calculator.server.AppServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StartAndLaunchTest {
    /**
     * The quotes let the key sit inside the lenient JSON that launch builds.
     */
    private static final String KEY = "'com.obronor.calculator'";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    @Test
    public void agreementAskedUntilAcceptedThenSkipped() throws Exception {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        ((AlertDialog) refused).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        // Refusing closes the app without starting anything.
        assertNull(shadowOf(first).getNextStartedActivity());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog accepted = ShadowDialog.getLatestDialog();
        // A new dialog appears, so a refusal is not remembered.
        assertNotSame(refused, accepted);
        ((AlertDialog) accepted).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertEquals(LauncherActivity.class.getName(), nextStarted(second));

        StartActivity third = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No new dialog was shown: acceptance is remembered, and the third start goes straight on.
        assertSame(accepted, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted(third));
    }

    /** The channel key's answer gives the ad ids, mode and interval, then MainActivity. */
    @Test
    public void launchAppliesServedConfigAndOpensMain() throws Exception {
        // This is the server's default data folder, whose answer carries the demo ids checked
        // below.
        launchFrom(AppServer.DATA_DIR);
        assertEquals("demo-app", AdConfig.getPrimaryAdId());
        assertEquals("demo-splash", AdConfig.getInterstitialAdId());
        assertEquals("demo-banner", AdConfig.getBannerAdId());
        assertFalse(AdConfig.adDisabled);
        // The interval is 60,000 ms, down from the 3,600,000 ms that resetAppState sets.
        assertEquals(60_000, AdActivity.adIntervalMillis);
    }

    /** Without a server: three requests (two retries), then MainActivity with ads off. */
    @Test
    public void noAnswerRetriesTwiceThenOpensMainWithAdsOff() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A plain JDK server is used instead of AppServer so every request can be counted. Each
        // request gets a 503 with no body (length -1).
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        http.start();
        HttpConfig.serverUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), nextStarted(launcher));
        } finally {
            http.stop(0);
        }
        // This check sits after the finally block. Three requests means the first try plus two
        // retries.
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void channelKeyAnswers() throws Exception {
        // closeAd 1 turns ads off although an interstitial id came; adMode "3" beats vacation;
        // adDelay is in minutes; zol on the xiaomi channel keeps preloading on
        AdConfig.adPreloadEnabled = false;
        launch(KEY + ":{closeAd:1,vacation:2,obj:{huawei:'s',adMode:'3',adDelay:'2',zol:'x'}}");
        assertTrue(AdConfig.adDisabled);
        assertEquals(3, AdConfig.adMode);
        // adDelay '2' is in minutes: 2 × 60,000 gives 120,000 ms.
        assertEquals(120_000, AdActivity.adIntervalMillis);
        assertTrue(AdConfig.adPreloadEnabled);

        // an unknown adMode keeps vacation, a non-number adDelay keeps the interval
        TestSupport.resetAppState();
        launch(KEY + ":{vacation:4,obj:{huawei:'s',adMode:'9',adDelay:'x'}}");
        assertFalse(AdConfig.adDisabled);
        assertEquals(4, AdConfig.adMode);
        // 3,600,000 ms is the value resetAppState sets, so the interval is unchanged.
        assertEquals(3_600_000, AdActivity.adIntervalMillis);

        // a non-200 answer (unknown key) brings no interstitial id, so ads go off
        TestSupport.resetAppState();
        // An empty string writes {configs:{}}, so the server has no entry for the key.
        launch("");
        assertTrue(AdConfig.adDisabled);
        // The primary id stays at the "1" that resetAppState sets.
        assertEquals("1", AdConfig.getPrimaryAdId());
    }

    @Test
    public void adKeyAnswers() throws Exception {
        // status "0" turns ads off only when this build's channel (xiaomi) has the value 1.2
        knownIds();
        launch("app:{obj:{status:'0',vivo:'1.2',xiaomi:'1.0'}}");
        assertFalse(AdConfig.adDisabled);
        knownIds();
        // The same status "0" without the other entries turns ads off, because the channel's value
        // is now 1.2.
        launch("app:{obj:{status:'0',xiaomi:'1.2'}}");
        assertTrue(AdConfig.adDisabled);

        // a non-200 answer takes closeAd (absent, so 0): ads stay on with the known ids
        knownIds();
        launch("");
        assertFalse(AdConfig.adDisabled);
        // The id "app" set by knownIds survives the failed fetch.
        assertEquals("app", AdConfig.getPrimaryAdId());
    }

    private static void knownIds() throws Exception {
        TestSupport.resetAppState();
        // The entries in adKeyAnswers are keyed by this same primary id, "app". Setting an
        // interstitial id too gives ads ids before the launch.
        AdConfig.setPrimaryAdId("app");
        AdConfig.setInterstitialAdId("s");
    }

    /** Launches against a server answering these configs (lenient JSON) until MainActivity is started. */
    private void launch(String configs) throws Exception {
        // A new folder for each call keeps repeated launches in one test from sharing data files.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "server-data.json").toPath(),
                ("{configs:{" + configs + "}}").getBytes(StandardCharsets.UTF_8));
        launchFrom(dir);
    }

    /** Launches against a server answering from this data dir until MainActivity is started. */
    private void launchFrom(File dir) throws Exception {
        AppServer server = AppServer.start(0, dir);
        HttpConfig.serverUrl = server.getUrl();
        try {
            // The activity starts MainActivity only after its HTTP work, which nextStarted waits
            // for.
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), nextStarted(launcher));
        } finally {
            server.stop();
        }
    }

    static String nextStarted(Activity from) throws InterruptedException {
        // peek leaves the intent queued while polling. get then takes it off, so a later call sees
        // the next start.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
