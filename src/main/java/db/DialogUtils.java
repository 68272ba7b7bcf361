/*
 * One shared instance builds a fresh AlertDialog on each call. The caller's DialogListener gets
 * confirm or cancel from the matching button. The dialog is not cancelable, so back or an outside
 * tap never closes it without a choice.
 */
package db;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * Shows a message with a confirm button, and a cancel button when it has a text.
 */
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public interface DialogListener {
        void confirm();

        void cancel();
    }

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public void showDialog(Activity activity, String confirmText, String cancelText, String message,
                           DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, (dialog, which) -> listener.confirm());
        // A null or empty cancelText leaves only the confirm button, so cancel() is never called
        // then.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> listener.cancel());
        }
        builder.show();
    }
}
