/*
 * Shows a two-column staggered list of CheModel items plus two clickable views, and makes each
 * navigation wait for an interstitial ad. A tap records what to open in pendingAction and
 * pendingModel, then calls showInterstitial. When the ad closes, onAdClosed posts a runnable that
 * opens the recorded screen and resets both fields. The tap handlers and onAdClosed share these
 * two fields, so a second tap before the ad closes overwrites the first request.
 */
package com.obronor.calculator.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obronor.calculator.R;
import com.obronor.calculator.activity.ArticleDetailActivity;
import com.obronor.calculator.activity.MoreActivity;
import com.obronor.calculator.ad.AdFragment;
import com.obronor.calculator.adapter.CheAdapter;
import com.obronor.calculator.entity.CheModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 行车懂车
 */
public class Tab2Frament extends AdFragment {

  @BindView(R.id.topBar) QMUITopBarLayout topBar;
  @BindView(R.id.bg) ImageView bg;

  @BindView(R.id.pd2) ImageView pd2;
  @BindView(R.id.tvname) TextView tvname;
  @BindView(R.id.jb) TextView jb;
  @BindView(R.id.zl) TextView zl;
  @BindView(R.id.jg) TextView jg;
  @BindView(R.id.tvtip) TextView tvtip;

  @BindView(R.id.rv) RecyclerView rv;
  @BindView(R.id.qibmore) QMUIAlphaImageButton qibmore;//更多
  @BindView(R.id.fl_feed) FrameLayout flFeed;

  @Override protected int getLayoutId() {
    return R.layout.fragment_tab2;
  }

  @Override protected void initView() {
    topBar.setTitle("行车懂车")
          .setTextColor(Color.BLACK);

    // Index 12 of CheModel.getlist() is the same model the bg click opens, so both places need
    // that list to hold at least 13 entries.
    Glide.with(activity)
         .load(CheModel.getlist().get(12).getImg());

    // Two columns laid out vertically; a staggered grid lets items of different height stack
    // without forming aligned rows.
    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    rv.setLayoutManager(layoutManager);

    CheAdapter cheAdapter = new CheAdapter();
    rv.setAdapter(cheAdapter);

    cheAdapter.setOnItemClickListener((adapter, view, position) -> {
      onItemClick(cheAdapter, adapter, view, position);
    });

    cheAdapter.setList(CheModel.getlist1());
    loadBannerAd(flFeed);
  }

  /**
   * -1 means no request, 0 opens ArticleDetailActivity with pendingModel, and 1 opens
   * MoreActivity.
   */
  private int pendingAction = -1;
  private CheModel pendingModel = null;

  private void onItemClick(CheAdapter cheAdapter, BaseQuickAdapter adapter, View view, int position) {
    pendingAction = 0;
    // getItemOrNull yields null for a position outside the list, and that null is passed on as the
    // article model.
    pendingModel = cheAdapter.getItemOrNull(position);
    showInterstitial();
  }

  @Override protected void onAdClosed() {
    // Posting to rv's message queue runs the navigation after the ad's close callback has
    // returned, not inside it.
    rv.post(new Runnable() {
      @Override public void run() {
        switch (pendingAction) {
          case 0:
            ArticleDetailActivity.start2(activity, pendingModel);
            break;
          case 1:
            startActivity(new Intent(activity, MoreActivity.class));
            break;
        }
        // Resetting after dispatch means a later ad close with no new tap does nothing, because -1
        // matches no case.
        pendingAction = -1;
        pendingModel = null;
      }
    });
  }

  @OnClick({ R.id.bg, R.id.qibmore }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bg:
        pendingAction = 0;
        pendingModel = CheModel.getlist().get(12);
        break;
      // The more button sets only the action; pendingModel keeps whatever it held, and case 1
      // ignores it.
      case R.id.qibmore:
        pendingAction = 1;
        break;
    }
    showInterstitial();
  }
}
