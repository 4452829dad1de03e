/*
 * Walks a full app launch in Robolectric and leaves a picture and a text dump of each screen for
 * inspection. Setup starts `AppServer`, points `HttpConfig.serverUrl` at it, opens `StartActivity`
 * and presses the dialog's positive button. The loop then builds whatever activity the current one
 * started, from its intent, until the current activity is a `MainActivity`. The server is stopped
 * in `finally`, so it also stops when the walk fails.
 */
package com.obronor.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obronor.calculator.activity.StartActivity;
import com.obronor.calculator.loan.HttpConfig;
import com.obronor.calculator.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches the app the way Android does, with the app-server replacement
 * on a loopback port, taps 同意, follows each started activity to MainActivity and saves a picture of
 * every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Running count prefixed to file names, so the pictures sort in the order the screens
     * appeared.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // Port 0 goes to `AppServer.start`, and the URL it reports is what the app is told to use.
        AppServer server = AppServer.start(0);
        // Set before `StartActivity` is built, so the app's first requests already go to this
        // server.
        HttpConfig.serverUrl = server.getUrl();
        try {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // The agreement dialog is taken to be the latest dialog shown while `StartActivity`
            // was set up.
            Dialog dialog = ShadowDialog.getLatestDialog();
            show("agreement", dialog.getWindow().getDecorView());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            while (!(activity instanceof MainActivity)) {
                Intent next = null;
                // Up to 100 rounds, each a 50 ms real sleep plus 100 ms of looper time. That is
                // about 5 s real and 10 s of looper time before giving up. The real sleep leaves
                // other threads time to work.
                for (int i = 0; i < 100 && next == null; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // No start within the wait fails the run, naming the activity that stopped.
                if (next == null) {
                    throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
                }
                // The class is loaded by name from the intent's component, and the intent itself
                // is passed on so its extras reach the new activity.
                activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private void show(String name, View root) throws Exception {
        // Measured and laid out by hand at a fixed 1080 by 1920, so every picture has the same
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class-level `GraphicsMode` `NATIVE` makes this draw produce real pixels in the
        // bitmap.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen, if it is `MainActivity`, becomes `3-MainActivity.png`.
        File file = new File(dir, (++screen) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Invisible and gone views are skipped along with all their children, so only text a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty `TextView`s add nothing. Each non-empty text is printed in brackets in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
