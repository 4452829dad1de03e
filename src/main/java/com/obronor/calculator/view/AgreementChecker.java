/*
 * Shows a first-run agreement dialog whose message contains two tappable links that open
 * `PrivacyActivity`. Only 同意 stores the agreed flag. A user who picks 不同意 therefore gets the
 * dialog again on the next call, and nothing is saved. The caller learns the choice through
 * `AgreementCallback` and, from the return value, whether a dialog was shown at all.
 */
package com.obronor.calculator.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obronor.calculator.activity.PrivacyActivity;

/**
 * First-run agreement dialog; the user's consent is kept in SharedPreferences.
 */
public class AgreementChecker {
    private static final String PREFS = "agreement";
    private static final String KEY_AGREED = "agreed";

    public interface AgreementCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false without showing anything when the user agreed before.
     */
    public static boolean showIfNeeded(final Activity activity, final AgreementCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用！请您阅读并同意");
        // The link types 1 and 0 are handed to `PrivacyActivity.start` as they are.
        appendLink(message, "《用户协议》", activity, 1);
        message.append("和");
        appendLink(message, "《隐私政策》", activity, 0);
        message.append("后开始使用。");
        // Not cancellable, so back or an outside tap cannot dismiss it without a choice. `show`
        // has to run before the message `TextView` can be found. That view needs
        // `LinkMovementMethod` before the spans respond to taps.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    // The flag is applied before `onAgree`, so the callback already sees it set.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDisagree())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void appendLink(SpannableStringBuilder builder, String text, final Context context, final int type) {
        // The span runs from the old length to the new one, covering only the link text.
        // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text appended later, such as 和, out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(context, type);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
