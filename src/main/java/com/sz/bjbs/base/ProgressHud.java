/*
 * Wraps one non-cancellable Dialog holding a TextView. showLoading and showSuccess change the text
 * and show the dialog, and a main-thread Handler closes a success message after SUCCESS_MILLIS.
 * Every show or dismiss first drops any pending close, so an older timer does not cut a newer
 * message short.
 */
package com.sz.bjbs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The small progress HUD of the base screens: a dialog with one line of text, shown while a request
 * runs and briefly with a success message.
 */
public class ProgressHud {
    /**
     * 1500 ms. A showSuccess call at time 0 closes at about 1.5 s unless another show or dismiss
     * comes first.
     */
    private static final long SUCCESS_MILLIS = 1500;

    private final Dialog dialog;
    private final TextView textView;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressHud(Context context) {
        dialog = new Dialog(context);
        // Back presses and outside taps cannot close it; only dismiss does.
        dialog.setCancelable(false);
        textView = new TextView(context);
        // The padding is in pixels, not dp.
        textView.setPadding(48, 48, 48, 48);
        dialog.setContentView(textView);
    }

    public void showLoading() {
        show("加载中...");
    }

    public void showSuccess(String message) {
        show(message);
        handler.postDelayed(this::dismiss, SUCCESS_MILLIS);
    }

    private void show(String message) {
        // Drops a pending success close. For example, showSuccess at 0 followed by showLoading at
        // 1 s stays up instead of closing at 1.5 s.
        handler.removeCallbacksAndMessages(null);
        textView.setText(message);
        // The isShowing check avoids calling show again on a dialog that is already open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
