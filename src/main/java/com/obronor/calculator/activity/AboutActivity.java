/*
 * About screen: initData titles the top bar, adds a right-side image button with the back icon
 * whose click finishes the activity, and shows a fixed version label.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obronor.calculator.R;
import com.obronor.calculator.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }


    @Override
    protected void initData() {
        topBar.setTitle("关于我们");
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);
        // The version text is a literal here, not read from the package.
        version.setText("V1.2");
    }

    private void onBackClicked(View v) {
        finish();

    }

}
