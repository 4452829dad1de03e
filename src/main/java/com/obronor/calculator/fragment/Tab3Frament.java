/*
 * Shows a list of saved BjModel notes with six shortcut buttons, and places an interstitial ad
 * between each tap and the screen it opens. A tap stores a code in pendingAction, 0 to 5 for the
 * buttons or 6 for a note row with its position in pendingIndex, then calls showInterstitial.
 * onAdClosed posts dispatchPendingAction, which launches the matching activity and resets both
 * fields to -1. The note list is reloaded from LitePal on every onResume, so changes made in other
 * screens show when the user returns.
 */
package com.obronor.calculator.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obronor.calculator.R;
import com.obronor.calculator.activity.AddBwlActivity;
import com.obronor.calculator.activity.AddbyActivity;
import com.obronor.calculator.activity.ArticleDetailActivity;
import com.obronor.calculator.activity.SyLoansActivity;
import com.obronor.calculator.activity.WdAcActivity;
import com.obronor.calculator.activity.WdbyActivity;
import com.obronor.calculator.ad.AdFragment;
import com.obronor.calculator.adapter.BjAdapter;
import com.obronor.calculator.entity.BjModel;
import com.obronor.calculator.entity.CheModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import org.litepal.LitePal;

public class Tab3Frament extends AdFragment {

  @BindView(R.id.qib1) QMUIAlphaImageButton qib1;
  @BindView(R.id.qib2) QMUIAlphaImageButton qib2;
  @BindView(R.id.qib3) QMUIAlphaImageButton qib3;
  @BindView(R.id.qib4) QMUIAlphaImageButton qib4;
  @BindView(R.id.qib5) QMUIAlphaImageButton qib5;
  @BindView(R.id.qibadd) QMUIAlphaImageButton qibadd;

  @BindView(R.id.tvtip) TextView tvtip;
  @BindView(R.id.rv) RecyclerView rv;
  @BindView(R.id.fl_feed) FrameLayout flFeed;

  /**
   * Created with the fragment instance rather than its view, so the same adapter persists across
   * view recreation and initView reattaches it to rv.
   */
  BjAdapter adapter = new BjAdapter();

  @Override protected int getLayoutId() {
    return R.layout.fragment_tab3;
  }

  @Override protected void initView() {
    rv.setLayoutManager(new LinearLayoutManager(activity));
    rv.setAdapter(adapter);
    // The lambda parameter named adapter shadows the field; onRecordClick receives the clicked
    // adapter but uses only the position.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      onRecordClick(adapter, view, position);
    });
    loadBannerAd(flFeed);
  }

  /**
   * -1 means nothing is pending; pendingIndex is read only for action 6.
   */
  int pendingAction = -1;
  int pendingIndex = -1;

  private void onRecordClick(BaseQuickAdapter adapter, View view, int position) {
    pendingIndex = position;
    pendingAction = 6;
    showInterstitial();
  }

  @OnClick({ R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qibadd })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.qib1:
        pendingAction = 0;
        break;
      case R.id.qib2:
        pendingAction = 1;
        break;
      case R.id.qib3:
        pendingAction = 2;
        break;
      case R.id.qib4:
        pendingAction = 3;
        break;
      case R.id.qib5:
        pendingAction = 4;
        break;
      case R.id.qibadd:
        pendingAction = 5;
        break;
      // Unknown ids return before showInterstitial, so only the six listed buttons bring up an ad.
      default:
        return;
    }
    showInterstitial();
  }

  @Override protected void onAdClosed() {
    // Posting onto qib1's queue defers the launch until after the ad's close callback returns.
    qib1.post(() -> dispatchPendingAction());
  }

  private void dispatchPendingAction() {
    switch (pendingAction) {
      case 0:
        WdAcActivity.CarLauncher.start(activity);
        break;
      case 1:
        WdbyActivity.MaintenanceLauncher.start(activity);
        break;
      case 2:
        SyLoansActivity.Companion.launch(activity);
        break;
      // No stored note is used here. A CheModel is built on the spot with title and path fx.txt,
      // and ArticleDetailActivity opens it like a list item.
      case 3: // 风险知识
        CheModel cheModel = new CheModel();
        cheModel.setTitile("风险知识");
        cheModel.setPath("fx.txt");
        ArticleDetailActivity.start2(activity, cheModel);
        break;
      case 4:
        AddbyActivity.Companion.start(activity);
        break;
      case 5:
        AddBwlActivity.Companion.start(activity);
        break;
      case 6: // 编辑记录
        // Looks up the note at the position captured at tap time and passes its id to startWithId.
        AddBwlActivity.Companion.startWithId(activity, adapter.getItemOrNull(pendingIndex).getId());
        break;
    }
    // Resetting both fields means a later ad close with no new tap matches no case and does
    // nothing.
    pendingAction = -1;
    pendingIndex = -1;
  }

  @Override public void onResume() {
    super.onResume();
    // Reads every BjModel row each time the fragment resumes and replaces the adapter's data with
    // it.
    adapter.setList(LitePal.findAll(BjModel.class));
    // Inflated without a parent, so the root's layout params from the empty layout are not
    // applied. The text set below is what the adapter shows while the list is empty.
    TextView emptyView = (TextView) LayoutInflater
        .from(context)
        .inflate(R.layout.empty, null);
    emptyView.setText("还未添加笔记");
    adapter.setEmptyView(emptyView);
  }
}
