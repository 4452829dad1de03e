/*
 * Settings page that sets the title and shows the personalized-recommendation toggle only for
 * three build channel names. It also loads a banner ad into flFeed and routes four clickable views
 * through viewClick. The toggle icon is set from AdManager2.isPersonalizedEnabled() on start and
 * is updated together with that flag on each tap.
 */
package com.obronor.calculator.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obronor.calculator.R;
import com.obronor.calculator.activity.FeedbackActivity;
import com.obronor.calculator.activity.PrivacyActivity;
import com.obronor.calculator.ad.AdFragment;
import com.obronor.calculator.ad.AdManager2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public  class SettingFragment extends AdFragment {


	@BindView(R.id.topBar)
	QMUITopBarLayout topBar;
	@BindView(R.id.qib_user_notice)
	ImageView qib_user_notice;//个性化推荐

	@BindView(R.id.fl_feed)
	FrameLayout flFeed;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_setting_ui;
	}

	@Override
	protected void initView() {
		topBar.setTitle("个人中心");
		qib_user_notice.setImageResource(AdManager2.isPersonalizedEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
		// The channel comes from the R.string.channel resource, so visibility is decided per
		// build. Any other channel hides the toggle with GONE, which also removes its layout
		// space.
		if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel))) {
			qib_user_notice.setVisibility(View.VISIBLE);
		} else {
			qib_user_notice.setVisibility(View.GONE);
		}
		loadBannerAd(flFeed);
	}


	/**
	 * SettingFragment_ViewBinding attaches debounced listeners to these four ids and calls this
	 * method with the clicked view. PrivacyActivity.start receives 1 from the policy row and 0
	 * from the privacy row.
	 */
	@OnClick({R.id.policy, R.id.feedback, R.id.qib_user_notice, R.id.layoutPrivacy})
	public void viewClick(View view) {
		switch (view.getId()) {
			case R.id.policy:
				PrivacyActivity.start(getContext(), 1);
				break;
			case R.id.feedback:
				startActivity(new Intent(getActivity(), FeedbackActivity.class));
				break;
			case R.id.layoutPrivacy:
				PrivacyActivity.start(getContext(), 0);
				break;
			case R.id.qib_user_notice:
				// The branch reads the stored flag, not the icon. The icon is swapped, the flag is
				// saved and a toast reports the new state, so icon and flag change together on
				// every tap.
				if (AdManager2.isPersonalizedEnabled()) {
					qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
					AdManager2.setPersonalizedEnabled(false);
					Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
				} else {
					qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
					AdManager2.setPersonalizedEnabled(true);
					Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}


}
