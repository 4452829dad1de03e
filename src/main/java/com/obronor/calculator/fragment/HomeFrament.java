/*
 * Fuel-log tab that defers every button's navigation until the base fragment's ad step finishes. A
 * tap stores the action in `pendingAction` and calls `showInterstitial`. When the base class calls
 * `onAdClosed`, the stored action runs on a later main-thread message and is cleared. The list is
 * rebuilt from all stored records each time the fragment resumes.
 */
package com.obronor.calculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obronor.calculator.R;
import com.obronor.calculator.activity.AddActivity;
import com.obronor.calculator.activity.DetailsActivity;
import com.obronor.calculator.ad.AdFragment;
import com.obronor.calculator.adapter.JyjlAdapter;
import com.obronor.calculator.entity.JyjlModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

/**
 * Fuel-log home tab: lists the stored fuel records and opens the add form and the four statistics
 * pages, each after the interstitial step; the statistics pages need a stored record.
 */
public class HomeFrament extends AdFragment {

  private RecyclerView rv;
  private final JyjlAdapter adapter = new JyjlAdapter(0);

  /** 0 opens AddActivity, 1 to 4 the DetailsActivity type of the same number; -1 is none. */
  int pendingAction = -1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((QMUITopBarLayout) view.findViewById(R.id.home_topbar)).setTitle("首页");
    rv = view.findViewById(R.id.home_rv);
    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv.setAdapter(adapter);
    view.findViewById(R.id.home_add).setOnClickListener(v -> onAction(0));
    view.findViewById(R.id.home_spend).setOnClickListener(v -> onAction(1));
    view.findViewById(R.id.home_fuel).setOnClickListener(v -> onAction(2));
    view.findViewById(R.id.home_kilometre).setOnClickListener(v -> onAction(3));
    view.findViewById(R.id.home_price).setOnClickListener(v -> onAction(4));
  }

  private void onAction(int action) {
    // `findFirst` returning null means the table is empty. Actions 1 to 4 then only show a toast,
    // and neither an ad nor a page follows. Action 0, adding a record, is never blocked.
    if (action > 0 && LitePal.findFirst(JyjlModel.class) == null) {
      Toast.makeText(getActivity(), "还未添加加油记录", Toast.LENGTH_SHORT).show();
      return;
    }
    // Stored before `showInterstitial` so it is in place when `onAdClosed` runs. A second tap
    // before the ad closes replaces it.
    pendingAction = action;
    showInterstitial();
  }

  @Override protected void onAdClosed() {
    // Posting to the list's queue starts the page in a later main-thread message, not inside the
    // ad-close callback itself.
    rv.post(this::dispatchPendingAction);
  }

  private void dispatchPendingAction() {
    if (pendingAction == 0) {
      startActivity(new Intent(getActivity(), AddActivity.class));
    } else if (pendingAction > 0) {
      // The action number 1 to 4 is passed to `DetailsActivity` unchanged as its type.
      DetailsActivity.Companion.start(getActivity(), pendingAction);
    }
    // Reset to -1, which fails both branches, so a later close with no new tap starts nothing.
    pendingAction = -1;
  }

  @Override public void onResume() {
    super.onResume();
    // Reloaded on every resume, so a record saved in `AddActivity` shows when the user comes back.
    adapter.setList(LitePal.findAll(JyjlModel.class));
  }
}
