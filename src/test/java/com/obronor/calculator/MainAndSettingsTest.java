/*
 * Robolectric tests of the main screen's four-page tab bar, the settings page's links and
 * personalised-recommendation toggle, the privacy and agreement pages, feedback validation and the
 * about page. The privacy and agreement pages are loaded from a local AppServer or fall back to
 * bundled assets. Each test first resets shared statics through TestSupport.resetAppState.
 * ScriptLog records every script any WebView evaluates, so a test can assert their full order. The
 * helpers click, openMain and openPrivacy idle the main looper or poll, so that posted or
 * background work has landed before anything is asserted.
 */
package com.obronor.calculator;

import static com.obronor.calculator.StartAndLaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obronor.calculator.activity.AboutActivity;
import com.obronor.calculator.activity.FeedbackActivity;
import com.obronor.calculator.activity.PrivacyActivity;
import com.obronor.calculator.ad.AdManager2;
import com.obronor.calculator.fragment.HomeFrament;
import com.obronor.calculator.fragment.SettingFragment;
import com.obronor.calculator.fragment.Tab2Frament;
import com.obronor.calculator.fragment.Tab3Frament;
import com.obronor.calculator.loan.HttpConfig;
import com.obronor.calculator.server.AppServer;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registering ScriptLog here makes it the shadow of every WebView these tests create, in place of
 * the default ShadowWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainAndSettingsTest.ScriptLog.class)
public class MainAndSettingsTest {
    /** ShadowWebView keeps only the last evaluated script; this keeps them all. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * The list is static and shared by all WebViews and tests, and nothing clears it on its
         * own, so a test must clear it right before the step it checks.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Recording first and then delegating keeps the base shadow's own last-script
            // bookkeeping and callback handling intact.
            super.evaluateJavascript(script, callback);
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    @Test
    public void tabBarSwitchesTheFourPages() {
        MainActivity main = openMain();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        String[] names = {"首页", "行车懂车", "我的车库", "我的"};
        Class<?>[] pages = {HomeFrament.class, Tab2Frament.class, Tab3Frament.class, SettingFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Walking from tab 3 down to 0 makes each tap select a page other than the one just
        // checked.
        for (int i = 3; i >= 0; i--) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            // The tab segment's first child holds one view per tab. A touch tap is used because
            // QMUI's tabs respond to touches, not to performClick.
            TestSupport.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position,
            // so this finds the fragment the adapter made for position i.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.getUserVisibleHint());
        }
    }

    @Test
    public void settingsOpenPagesAndFlipPersonalised() throws Exception {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // Page 3 is SettingFragment, as the first test shows. Idling lets the pager attach it
        // before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        int[] links = {R.id.policy, R.id.layoutPrivacy};
        for (int type = 0; type < 2; type++) {
            // The index is reversed: type 0 is reached through layoutPrivacy and type 1 through
            // policy. For example, type 0 clicks links[1] and expects the extra "type" to be 0.
            click(main.findViewById(links[1 - type]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail instead of matching type 0.
            assertEquals(type, intent.getIntExtra("type", -1));
        }
        click(main.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main));

        View personalised = main.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, personalised.getVisibility());
        // The first click must switch it off, so the test needs personalised recommendations on
        // when the page opens. The second click turns it back on for later tests.
        click(personalised);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdManager2.isPersonalizedEnabled());
        click(personalised);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdManager2.isPersonalizedEnabled());
    }

    /** The server's page, then the company and app names injected when it has loaded. */
    @Test
    public void policyPagesComeFromServerWithNamesInjected() throws Exception {
        // Port 0 lets the system pick a free port. getUrl gives the real address, which
        // PrivacyActivity then reads from HttpConfig.serverUrl.
        AppServer server = AppServer.start(0);
        HttpConfig.serverUrl = server.getUrl();
        try {
            String[] titles = {"隐私政策", "用户协议"};
            String[] pages = {"m/privacy.html", "m/agreement.html"};
            for (int type = 0; type < 2; type++) {
                PrivacyActivity privacy = openPrivacy(type);
                assertEquals(titles[type],
                        ((QMUITopBarLayout) privacy.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
                WebView web = privacy.findViewById(R.id.webView);
                // The WebView is given the server's page URL, built from the base URL plus the
                // page path.
                assertEquals(server.getUrl() + pages[type], shadowOf(web).getLastLoadedUrl());
                ScriptLog.scripts.clear();
                // Robolectric's WebView loads nothing, so the client's finish hook is called by
                // hand. Clearing the log just before it keeps only the scripts that this hook
                // runs.
                shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
                // Both the order and the argument are checked: setCompany first, then textModify,
                // with the same name string.
                assertEquals(Arrays.asList("setCompany('车主工具箱')", "textModify('车主工具箱')"), ScriptLog.scripts);
            }
        } finally {
            server.stop();
        }
    }

    /** PrivacyActivity: a non-200 answer, then no server at all, both load the local page. */
    @Test
    public void policyPagesFallBackToLocalAssets() throws Exception {
        File dir = tmp.newFolder();
        // A data file with an empty policies map gives a server that is up but has no policy
        // pages, which is the non-200 case.
        Files.write(new File(dir, "server-data.json").toPath(), "{policies:{}}".getBytes());
        AppServer notFound = AppServer.start(0, dir);
        // Starting and stopping at once yields a URL where nothing listens. That is why only
        // notFound is stopped in the finally block.
        AppServer gone = AppServer.start(0);
        gone.stop();
        String[] local = {"privacy_policy_xiaomi.html", "user_agreement.html"};
        try {
            for (String url : new String[] {notFound.getUrl(), gone.getUrl()}) {
                HttpConfig.serverUrl = url;
                for (int type = 0; type < 2; type++) {
                    WebView web = openPrivacy(type).findViewById(R.id.webView);
                    assertEquals("file:///android_asset/" + local[type], shadowOf(web).getLastLoadedUrl());
                    // Opening the asset throws an IOException if the fallback file is missing from
                    // the app's assets, so this proves the loaded file exists.
                    RuntimeEnvironment.getApplication().getAssets().open(local[type]).close();
                }
            }
        } finally {
            notFound.stop();
        }
    }

    /** Feedback: whitespace counts as blank, one filled field is enough. */
    @Test
    public void feedbackNeedsSomeText() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.btnSubmit);
        click(submit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        // All three fields are filled with spaces and a newline only, so nothing but whitespace
        // has been typed.
        for (int id : new int[] {R.id.etContent, R.id.etContent1, R.id.etContent2}) {
            ((EditText) feedback.findViewById(id)).setText(" \n ");
        }
        click(submit);
        // A count of 2 shows that the second submit raised its own toast, instead of the first
        // toast merely remaining the latest.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent2)).setText("刹车异响");
        click(submit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((QMUITopBarLayout) about.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals("V1.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The top bar's right button closes the page.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    /** Idles after the tap: ButterKnife ignores further taps until its re-enable message has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup runs the work posted while the activity was created, such as the
        // pager attaching its fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static PrivacyActivity openPrivacy(int type) throws InterruptedException {
        // The "type" extra picks the page: 0 is the privacy policy and 1 is the user agreement,
        // matching the titles checked above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        // The URL is set only after background HTTP work, so this polls until the WebView has
        // loaded something. waitFor throws an AssertionError after 200 rounds.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return privacy;
    }
}
