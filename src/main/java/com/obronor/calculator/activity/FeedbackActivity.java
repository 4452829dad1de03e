/*
 * Feedback form with three text fields and a submit button. FeedbackActivity_ViewBinding sets the
 * fields and routes clicks to onViewClick. Submitting only checks that something was typed, shows
 * a toast and closes the screen.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // 设置顶部标题
        topBar.setTitle("问题反馈");
        // 设置左侧返回按钮的点击事件
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * One non-blank field is enough, and whitespace is trimmed only for this check. The entered
     * text is read only for the emptiness test.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                //提交反馈
                String et1 = etContent1.getText().toString();
                String et = etContent.getText().toString();
                String et2 = etContent2.getText().toString();

                // All three fields must be blank for the submit to be refused.
                if (et1.trim().isEmpty() && et.trim().isEmpty() && et2.trim().isEmpty()) {
                    // 如果所有输入框都是空的，显示一条消息提醒用户
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * The top bar's back button just closes the screen.
     */
    private void onBackClick(View view) {
        finish();
    }
}
