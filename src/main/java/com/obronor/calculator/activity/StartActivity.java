/*
 * Gates startup on the user agreement: when AgreementChecker shows its dialog, LauncherActivity
 * opens only after the user agrees, and disagreeing just closes this screen. When showIfNeeded
 * returns false, no dialog appears and the launcher opens at once.
 */
package com.obronor.calculator.activity;

import android.content.Intent;

import com.obronor.calculator.R;
import com.obronor.calculator.base.BaseActivity;
import com.obronor.calculator.view.AgreementChecker;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        // A true result means a dialog is showing and the callback decides what happens next;
        // false means the app carries on immediately.
        if (!AgreementChecker.showIfNeeded(this, new AgreementChecker.AgreementCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
