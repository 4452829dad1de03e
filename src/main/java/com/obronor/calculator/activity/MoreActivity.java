/*
 * Shows a two-column staggered grid of CheModel items under a top bar that has a back button and a
 * title. Tapping an item stores it in model and asks the ad base class for an interstitial. When
 * onAdClosed fires, the stored item is handed to ArticleDetailActivity.start2, so model is the
 * state shared between the click listener and the ad callback. View lookups go through
 * findViewByIdCached, and both banner slots are passed to maybeShowBannerAds.
 */
package com.obronor.calculator.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obronor.calculator.R;
import com.obronor.calculator.ViewIds;
import com.obronor.calculator.ad.AdActivity;
import com.obronor.calculator.adapter.CheAdapter;
import com.obronor.calculator.entity.CheModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;

/**
 * 新能源
 */
public final class MoreActivity extends AdActivity {
    /**
     * Map from view id to View, created on the first cached lookup; it is a raw type, so entries
     * are cast on read.
     */
    private HashMap viewCache;

    /**
     * The item from the last tap; the click listener writes it and onAdClosed reads it through
     * getModel.
     */
    public CheModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topbar = (QMUITopBarLayout) findViewByIdCached(ViewIds.topBar);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUITopBarLayout)findViewByIdCached(ViewIds.topBar)).setTitle("新能源");
        RecyclerView mrv = (RecyclerView) findViewByIdCached(ViewIds.recyclerView);
        mrv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        CheAdapter madapter = new CheAdapter();
        ((RecyclerView)findViewByIdCached(ViewIds.recyclerView)).setAdapter(madapter);
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
                // The item is saved before the interstitial is requested, because navigation
                // happens only later, when the ad closes.
                model = madapter.getItemOrNull(position);
                showInterstitial();
            }
        });
        // The static list from CheModel.getlist is set after the listener is attached.
        madapter.setList(CheModel.getlist());
        maybeShowBannerAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting to the top bar's queue defers the detail screen until after the ad-close
        // callback has returned.
        findViewByIdCached(ViewIds.topBar).post(new Runnable() {
            @Override
            public final void run() {
                ArticleDetailActivity.start2(activity, getModel());
            }
        });
    }

    /** 带缓存的 findViewById */
    public View findViewByIdCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss falls through to findViewById and stores the result; a null result is stored too
        // but reads as a miss again, so an absent id is searched on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    public final CheModel getModel() {
        return this.model;
    }
    public final void setModel(CheModel cheModel) {
        this.model = cheModel;
    }


}
