// Stand-in for NiceVideoPlayer's player view: keeps the full-screen state; decodes nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
    }

    /** Sets the source. */
    public void l(String url, Map<String, String> headers) {
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        addView(controller);
    }

    public void start() {
        f_2.a().setCurrentNiceVideoPlayer(this);
    }

    public void enterFullScreen() {
        fullScreen = true;
    }

    /** Whether the player is full screen. */
    public boolean b() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not full screen. */
    public boolean c() {
        if (!fullScreen) {
            return false;
        }
        fullScreen = false;
        return true;
    }

    public void release() {
        fullScreen = false;
    }
}
