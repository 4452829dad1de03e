/*
 * Connects SettingFragment's bound fields and its click handler to a created view. Each field is
 * found by id and cast to its declared type, and four views get a DebouncingOnClickListener that
 * forwards to target.viewClick. Utils.findRequiredView throws when an id is missing, and the
 * quoted description names the field or method in the message.
 */
package com.obronor.calculator.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {


    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a field and a click target, so the view is looked up once, cast
        // for the field, and given a listener from the same reference.
        View view2 = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view2, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.viewClick(view3);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // feedback, policy and layoutPrivacy are only click targets, so their views are not stored
        // on the fragment.
        Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.viewClick(view3);
            }
        });
        Utils.findRequiredView(view, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.viewClick(view3);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.viewClick(view3);
            }
        });
    }

    /**
     * Nothing is cleared on unbind; fields and listeners stay as set.
     */
    @Override
    public void unbind() {
    }
}
