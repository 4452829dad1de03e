/*
 * Fills the three `@BindView` fields of ArticleDetailActivity by finding each id under `source`
 * and casting it to the field's type. `Utils.findRequiredViewAsType` fails if a view is missing or
 * has the wrong type, and the description string names the field in that failure.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.obronor.calculator.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
