/*
 * Fills FeedbackActivity's four view fields from the root view and forwards submit clicks to
 * onViewClick. Each lookup fails, using the quoted field or method name in its message, if the
 * layout lacks that id.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    /**
     * 构造函数，用于绑定FeedbackActivity中的视图
     *
     * @param target 目标Activity
     * @param view   Activity的根视图
     */
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View view) {
        // 绑定topBar视图
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // 绑定etContent视图
        target.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        // 绑定etContent1视图
        target.etContent1 = Utils.findRequiredViewAsType(view, R.id.etContent1, "field 'etContent1'", EditText.class);
        // 绑定etContent2视图
        target.etContent2 = Utils.findRequiredViewAsType(view, R.id.etContent2, "field 'etContent2'", EditText.class);
        // 绑定提交按钮的点击事件
        Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing base class drops a second click until its re-enable runs on the main
            // thread, so one quick double tap submits once.
            @Override
            public void doClick(View clicked) {
                // 调用Activity的onViewClick方法
                target.onViewClick(clicked);
            }
        });
    }

    /**
     * Releases nothing: the fields keep their views and the click listener stays attached.
     */
    @Override
    public void unbind() {
    }
}
