/*
 * A non-cancelable dialog whose confirm button is the only way out. The tap writes the flag,
 * dismisses the dialog and then calls the optional listener set through setOnConfirmListener, in
 * that order.
 */
package db;

import android.app.Dialog;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.sz.bjbs.R;

/**
 * Explains the permissions and services the app uses. Its confirm is recorded in the "only" store
 * as IS_SHOW_AUTHDIALOG, so it is asked once.
 */
public class PermissionDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        findViewById(R.id.tv_permission_confirm).setOnClickListener(v -> {
            // The flag is written before the listener runs, so the listener already sees it set.
            SPUtils.getInstance("only").put("IS_SHOW_AUTHDIALOG", true);
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
