/*
 * Assigns LauncherActivity's splash container field from the root view. The lookup fails, using
 * the quoted field name in its message, if the layout lacks the id, and unbind releases nothing.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obronor.calculator.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    /**
     * 构造函数，用于绑定LauncherActivity中的视图
     *
     * @param target 目标Activity
     * @param view   Activity的根视图
     */
    public LauncherActivity_ViewBinding(final LauncherActivity target, View view) {
        // 绑定开屏容器视图
        target.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
