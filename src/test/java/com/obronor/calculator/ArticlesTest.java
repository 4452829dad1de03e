/*
 * Robolectric tests for the article screens: the second main tab's grid, header image and more
 * button, the list page and the article detail page. Each navigation test clicks a view, takes the
 * activity that click started through TestSupport.followNext, and reads the CheModel that page
 * received in its intent to tell which article it got. The detail test instead reads the HTML last
 * handed to the WebView and the title in the top bar.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obronor.calculator.activity.ArticleDetailActivity;
import com.obronor.calculator.activity.MoreActivity;
import com.obronor.calculator.entity.CheModel;
import com.obronor.calculator.fragment.Tab2Frament;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    @Before
    public void setUp() throws Exception {
        // Called before each test so every case starts from the same app state and its item counts
        // and pages do not depend on an earlier test.
        TestSupport.resetAppState();
    }

    /** A grid item, the header image and 更多 each open their page after the interstitial. */
    @Test
    public void tab2OpensArticlesAndMore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // Scans every attached fragment for the tab; if none matches, tab stays null and the next
        // findViewById throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Frament) {
                tab = f.getView();
            }
        }
        RecyclerView rv = tab.findViewById(R.id.rv);
        assertEquals(12, rv.getAdapter().getItemCount());
        // Position 1 is tapped, and the assertion below expects that item to carry the t6.txt
        // article.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // followNext yields the activity the click started, and article() reads the model it was
        // given, so the path names the opened article.
        assertEquals("t6.txt", article(TestSupport.followNext(main)).getPath());
        tab.findViewById(R.id.bg).performClick();
        assertEquals("8.txt", article(TestSupport.followNext(main)).getPath());
        tab.findViewById(R.id.qibmore).performClick();
        assertTrue(TestSupport.followNext(main) instanceof MoreActivity);
    }

    /** 新能源 lists CheModel.getlist() and a tap opens that article. */
    @Test
    public void moreOpensTappedArticle() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        RecyclerView rv = more.findViewById(R.id.recyclerView);
        assertEquals(13, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity page = TestSupport.followNext(more);
        assertTrue(page instanceof ArticleDetailActivity);
        assertEquals("11.txt", article(page).getPath());
    }

    /** The asset is shown with images fitted to the width, links and the reply block removed. */
    @Test
    public void articleShowsCleanedAsset() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", CheModel.getlist().get(5));
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The WebView may be loaded after setup returns, so the test polls until the shadow has
        // recorded a loadDataWithBaseURL call before reading its data.
        TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message so a failing run prints the page that was
        // checked.
        assertTrue(html, html.contains("width=\"100%\" height=\"auto\"") && html.contains("三胎政策"));
        assertFalse(html, html.contains("style=") || html.contains("href") || html.contains("reply-read"));
        assertEquals("荣威iMAX8",
                ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString());
    }

    /**
     * Reads back the CheModel parcelable the page was started with under the "model" key; yields
     * null if the page got no such extra.
     */
    private static CheModel article(Activity page) {
        return page.getIntent().getParcelableExtra("model");
    }
}
