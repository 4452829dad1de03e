/*
 * Base for the app's activities. onCreate sets the status-bar style, the enter transition, the
 * layout, ButterKnife binding and then initData, in that order. The class also offers short-lived
 * tip dialogs and a loading dialog, and it cancels both dialogs when the activity is destroyed. It
 * unregisters from EventBus on destroy if a subclass registered, and it plays a back transition on
 * finish.
 */
package com.obronor.calculator.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.obronor.calculator.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both activity and context are set to this in onCreate before onPreInit, so subclasses can
     * use them from onPreInit onward.
     */
    protected BaseActivity activity;
    protected Context context;

    /**
     * Holds the most recent tip dialog; each new tip replaces it.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Runs before setContentView, so code here cannot touch bound views.
     */
    protected void onPreInit() {
    }

    /**
     * If true, the status bar is made translucent; if false, it is kept as is and switched to
     * light mode.
     */
    public boolean isImmersive() {
        return true;
    }

    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a fail-icon tip and dismisses that same dialog after 1000 ms through the view's
     * handler.
     */
    protected void showTipWithDelay(View view, String content) {
        QMUITipDialog.Builder builder1 = new QMUITipDialog.Builder(this);
        builder1.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder1.setTipWord(content);
        tipDialog = builder1.create();
        tipDialog.show();
        // The local copy lets the delayed dismiss close this dialog even if a later tip has
        // already replaced tipDialog.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);

    }


    /**
     * Same as showTipWithDelay but with the info icon instead of the fail icon.
     */
    protected void showTipWithDelay2(View view, String content) {
        QMUITipDialog.Builder builder1 = new QMUITipDialog.Builder(this);
        builder1.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder1.setTipWord(content);
        tipDialog = builder1.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);

    }


    protected void showLoading(String msg) {
        // Any earlier loading dialog is dropped from the field without being dismissed, so only
        // the newest one can be closed by dismissLoading.
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Plays the back animation pair after the superclass finishes, in place of the default
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * Hook called when a result with request code 1025 comes back; subclasses override it to
     * react.
     */
    protected void turnSystemPermissionBack() {

        System.out.println("BaseActivity-turnSystemPermissionBack");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025){
            turnSystemPermissionBack();
        }
    }

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist, and initData runs
     * last so it can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The EventBus check allows subclasses that never registered. Both dialogs are cancelled so
     * none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null){
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
