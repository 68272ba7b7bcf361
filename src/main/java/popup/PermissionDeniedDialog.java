/*
 * A single static call. The negative button only closes the dialog; the positive one opens the
 * app's details screen in system settings.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Tells that a permission was denied and offers the app's system settings, where it can be granted.
 */
public class PermissionDeniedDialog {

    public static void show(Activity activity) {
        // A missing or finishing activity cannot host a dialog window, so nothing is shown then.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage("需要存储和相机权限，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, w) -> PermissionUtils.launchAppDetailsSettings())
                .show();
    }
}
