/*
 * Shows an article stored as an HTML asset. The screen is launched with a parcelable CheModel
 * whose title goes in the top bar and whose path names the asset. `loadArticle` reads and parses
 * the HTML on a worker thread with jsoup, rewrites images, links and a reply block, then posts the
 * result to the UI thread to load into the web view. The fields are filled by
 * ArticleDetailActivity_ViewBinding.
 */
package com.obronor.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.entity.CheModel;
import com.obronor.calculator.loan.AssetUtils;
import com.obronor.calculator.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * The only launcher that supplies the "model" extra; `initData` reads it back with
     * `getParcelableExtra` and needs it to be present.
     */
    public static void start2(Context context, CheModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        // The right-hand image button closes the screen, standing in for a back button.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        CheModel model = getIntent().getParcelableExtra("model");
        topBar.setTitle(model.getTitile());
        loadArticle(model.getPath());
    }

    private void loadArticle(final String path) {
        // The loading indicator shown here is dismissed only in the runnable posted after parsing.
        showLoading("加载中...");
        // Reading the asset and parsing it run off the UI thread; only the final load is posted
        // back.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String html = AssetUtils.readAssetText(path);
                final Document document = Jsoup.parse(html);
                document.getElementsByClass("single-content");
                // Strip inline sizes, links and the reply block before showing the page.
                Elements images = document.getElementsByTag("img");
                for (Element image : images) {
                    image.removeAttr("style");
                    // Images are forced to full width with automatic height, so they scale to the
                    // web view instead of using their inline sizes.
                    image.attr("width", "100%").attr("height", "auto");
                }

                Elements links = document.getElementsByTag("a");
                for (Element link : links) {
                    // Removing every href leaves links as plain text that cannot navigate away.
                    link.removeAttr("href");
                }

                Elements share = document.getElementsByClass("reply-read");
                if (share != null) {
                    share.remove();
                }
                final String result = document.html();
                // Posting through `topBar` runs the view updates on the UI thread, where views
                // must be touched.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The rewritten HTML is passed as a string, declared as text/html in
                        // utf-8, with no base URL.
                        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }
                });

            }
        }.start();
    }
}
