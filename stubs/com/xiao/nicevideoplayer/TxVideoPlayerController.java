// Stand-in for NiceVideoPlayer's TxVideoPlayerController: the overlay that shows the title.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * This holds only a title view, whereas the library's controller adds playback controls.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;

    public TxVideoPlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
