/*
 * Fills every @BindView field of Tab2Frament from a created view, casting each to its declared
 * type. It also attaches debounced click listeners to bg and qibmore that forward to
 * target.onClick. Utils.findRequiredView and findRequiredViewAsType throw if an id is absent,
 * naming the field in the message, so the layout must contain all eleven ids.
 */
package com.obronor.calculator.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder  {


    public Tab2Frament_ViewBinding(final Tab2Frament target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // bg is both a field and a click target, so one lookup serves both the cast and the
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.bg, "field 'bg' and method 'onClick'");
        target.bg = Utils.castView(view2, R.id.bg, "field 'bg'", ImageView.class);
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // deferred reset has run. A rapid double tap therefore calls onClick once and requests one
        // interstitial.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        target.pd2 = Utils.findRequiredViewAsType(view, R.id.pd2, "field 'pd2'", ImageView.class);
        target.tvname = Utils.findRequiredViewAsType(view, R.id.tvname, "field 'tvname'", TextView.class);
        target.jb = Utils.findRequiredViewAsType(view, R.id.jb, "field 'jb'", TextView.class);
        target.zl = Utils.findRequiredViewAsType(view, R.id.zl, "field 'zl'", TextView.class);
        target.jg = Utils.findRequiredViewAsType(view, R.id.jg, "field 'jg'", TextView.class);
        target.tvtip = Utils.findRequiredViewAsType(view, R.id.tvtip, "field 'tvtip'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        // qibmore follows the same pattern: the field is cast as QMUIAlphaImageButton and its
        // clicks go to the shared onClick.
        View view3 = Utils.findRequiredView(view, R.id.qibmore, "field 'qibmore' and method 'onClick'");
        target.qibmore = Utils.castView(view3, R.id.qibmore, "field 'qibmore'", QMUIAlphaImageButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    /**
     * Nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }


}
