/*
 * Gives fragments a shared setup path, an info tip that closes itself, and teardown that
 * unregisters from EventBus and cancels dialogs when the fragment is destroyed.
 */
package com.obronor.calculator.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for the app's fragments. The root view is built from getLayoutId(), bound, then initView
 * runs; initData runs once per instance on the first onViewCreated callback.
 */
public abstract class BaseFragment extends QMUIFragment {
    /**
     * activity and context are null until onCreateView assigns them from the host.
     */
    protected FragmentActivity activity;
    protected Context context;

    /**
     * Stays true until the first onViewCreated, so recreating the view does not run initData again
     * for the same instance.
     */
    private boolean firstLoad = true;

    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showTipWithDelay(View view, String content) {
        QMUITipDialog.Builder builder1 = new QMUITipDialog.Builder(getActivity());
        builder1.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder1.setTipWord(content);
        tipDialog = builder1.create();
        tipDialog.show();
        // The captured dialog is the one closed after 1000 ms, even if another tip replaces
        // tipDialog first.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    // 创建根视图并绑定控件
    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1025 are routed to the turnSystemPermissionBack hook.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    // 只在第一次回调时加载数据
    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (firstLoad) {
            initData();
            firstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if this fragment was registered, then cancels any dialogs after the
        // superclass teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
