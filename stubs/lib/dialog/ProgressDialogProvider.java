// Stand-in for the app's HTTP request library, handing work to OkHttp.
package dialog;

import android.app.Dialog;

public interface ProgressDialogProvider {
    Dialog getDialog();
}
