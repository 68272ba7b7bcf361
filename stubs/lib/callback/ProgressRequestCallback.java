// Stand-in for the app's HTTP request library, handing work to OkHttp.
package callback;

import android.app.Dialog;
import com.zhouyou.http.exception.ApiException;
import dialog.ProgressDialogProvider;

public abstract class ProgressRequestCallback<T> extends HttpCallback<T> {
    private final ProgressDialogProvider provider;
    private final boolean cancelable, cancelOnTouchOutside;
    private Dialog dialog;

    public ProgressRequestCallback(ProgressDialogProvider provider, boolean cancelable,
                                   boolean cancelOnTouchOutside) {
        this.provider = provider;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void onStart() {
        dialog = provider == null ? null : provider.getDialog();
        if (dialog == null) return;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
