/*
 * Binds Tab3Frament's nine fields from a created view and gives the six shortcut buttons debounced
 * listeners that forward to target.onClick, which switches on the view id. Each required lookup
 * throws with the quoted field description if the layout lacks that id, so the layout must define
 * all of them.
 */
package com.obronor.calculator.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class Tab3Frament_ViewBinding implements Unbinder  {


  public Tab3Frament_ViewBinding(final Tab3Frament target, View view) {
    // Each button is looked up once, and the same View reference is cast into the field and given
    // the listener.
    View view2 = Utils.findRequiredView(view, R.id.qib1, "field 'qib1' and method 'onClick'");
    target.qib1 = Utils.castView(view2, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
    // DebouncingOnClickListener ignores a click that arrives before the previous click's deferred
    // reset runs, so a fast double tap calls onClick once and requests one interstitial.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view3) {
        target.onClick(view3);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
    target.qib2 = Utils.castView(view3, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view4) {
        target.onClick(view4);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.qib3, "field 'qib3' and method 'onClick'");
    target.qib3 = Utils.castView(view4, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view5) {
        target.onClick(view5);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.qib4, "field 'qib4' and method 'onClick'");
    target.qib4 = Utils.castView(view5, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view6) {
        target.onClick(view6);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.qib5, "field 'qib5' and method 'onClick'");
    target.qib5 = Utils.castView(view6, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view7) {
        target.onClick(view7);
      }
    });
    // tvtip, rv and flFeed are fields only and get no listener.
    target.tvtip = Utils.findRequiredViewAsType(view, R.id.tvtip, "field 'tvtip'", TextView.class);
    // qibadd is bound like the numbered buttons; onClick maps it to pendingAction 5.
    View view7 = Utils.findRequiredView(view, R.id.qibadd, "field 'qibadd' and method 'onClick'");
    target.qibadd = Utils.castView(view7, R.id.qibadd, "field 'qibadd'", QMUIAlphaImageButton.class);
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view8) {
        target.onClick(view8);
      }
    });
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  /**
   * Nothing is detached on unbind.
   */
  @Override
  public void unbind() {
  }


}
