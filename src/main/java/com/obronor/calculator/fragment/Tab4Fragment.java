/*
 * Sets the top bar title and adds a right-hand text button that opens a media picker limited to
 * one picture through the Activity Result API. initView registers pickLauncher with
 * MediaPickerContract. The button's click listener then launches it with parameters built at tap
 * time.
 */
package com.obronor.calculator.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

public class Tab4Fragment extends AdFragment {

	@BindView(R.id.list) RecyclerView list;
	@BindView(R.id.topbar) QMUITopBarLayout topbar;

	@Override protected int getLayoutId() {
		return R.layout.fragment_tab4;
	}

	@Override protected void initView() {
		topbar.setTitle("语录");
		// The listener reads pickLauncher only when clicked, by which time the registration below
		// has assigned it.
		topbar.addRightTextButton("选择", R.id.topbar_right_btn)
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MediaPickerParameter params = new MediaPickerParameter();
					params.picture();
					params.max(1);
					pickLauncher.launch(params);
				}
			});

		// The Activity Result API requires registration before the fragment is started, so this
		// call belongs in setup code, not inside a click handler.
		pickLauncher = registerForActivityResult(
			new MediaPickerContract(),
			new ActivityResultCallback<MediaPickerResult>() {
				@Override public void onActivityResult(MediaPickerResult result) {
					result.getResultData();
				}
			});
	}

	@Override protected void onAdClosed() {

	}

	private ActivityResultLauncher<MediaPickerParameter> pickLauncher;
}
