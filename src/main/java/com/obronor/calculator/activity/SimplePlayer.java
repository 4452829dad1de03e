/*
 * Plays one video on its own screen, with a top bar titled from the "title" extra. initData calls
 * setupPlayer, which passes the "rawId" extra as the source of a native-type NiceVideoPlayer,
 * attaches a controller showing the same title, and starts playback at once. A back press first
 * leaves full screen if it is active. onDestroy releases the player through the shared
 * NiceVideoPlayerManager before the base teardown runs.
 */
package com.obronor.calculator.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obronor.calculator.R;
import com.obronor.calculator.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        setupPlayer();
    }

    @Override
    protected void onDestroy() {
        // The release happens before super.onDestroy, so the player is stopped while the activity
        // is still intact.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, back only restores the normal view; a second back press reaches the base
        // handler.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    private void setupPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The right-side button uses the back icon and closes the activity.
        topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The second argument is the header map; null sends none.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        // The controller is attached before start so its title and controls are in place when
        // playback begins.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClicked(View v) {
        finish();
    }
}
