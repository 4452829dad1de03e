/*
 * Robolectric tests of two screens. SimplePlayer shows the title passed in its intent, and its
 * back key leaves NiceVideoPlayer's full screen before closing the activity. Tab4Fragment is
 * hosted in a bare AppCompatActivity, and its top-bar button asks the system for a single image.
 * Each test starts from TestSupport.resetAppState.
 */
package com.obronor.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obronor.calculator.activity.SimplePlayer;
import com.obronor.calculator.fragment.Tab4Fragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndQuotesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** Title from the extras in the top bar; back leaves full screen before closing. */
    @Test
    public void playerPlaysExtrasAndBackLeavesFullScreenFirst() {
        // The "rawId" extra is an android.resource URI to a raw video, and the "title" extra
        // becomes the top-bar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "倒车入库").putExtra("rawId", "android.resource://com.obronor.calculator/raw/video");
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        assertEquals("倒车入库", ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText()
                .toString());

        player.enterFullScreen();
        activity.onBackPressed();
        // The first back press only leaves full screen, and the activity stays open.
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With full screen already left, the second back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** 语录 with 选择, which asks the system picker for one picture. */
    @Test
    public void quotesPickerAsksForOnePicture() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its top bar can be found right after
        // this line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab4Fragment()).commitNow();
        QMUITopBarLayout topbar = host.findViewById(R.id.topbar);
        assertEquals("语录", topbar.getTitleView().getText().toString());
        TextView choose = host.findViewById(R.id.topbar_right_btn);
        assertEquals("选择", choose.getText().toString());
        choose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result, which is how the chosen image comes back to the
        // fragment.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The default passed here is true, so a missing extra fails. Only an explicit false
        // passes.
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
