/*
 * Cancel only dismisses. Confirm dismisses first and then calls the listener if one is set, so the
 * caller goes on only on acceptance.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.sz.bjbs.R;

/**
 * Asks the user to accept the user agreement and privacy policy before logging in.
 */
public class AgreementDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    /**
     * Unlike the other dialogs it keeps the default theme and stays cancelable, so back also
     * closes it without calling the listener.
     */
    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.tv_agreement_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_agreement_confirm).setOnClickListener(v -> {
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
