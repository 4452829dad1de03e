// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager: tracks the current player; b() releases it.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer currentPlayer;

    public static f_2 a() {
        return INSTANCE;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            b();
            currentPlayer = player;
        }
    }

    /** Releases the current player. */
    public void b() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
