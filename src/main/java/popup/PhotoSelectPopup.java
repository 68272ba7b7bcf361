/*
 * Builder style, with each setter returning this for chaining. build() must run first: it creates
 * the Dialog and the camera and album rows that setCancelable, setAnimated, the listener setters,
 * show and dismiss all use, and calling any of them earlier dereferences a null field. The camera
 * row always exists and is only hidden when withCamera is false, so setting its listener is
 * harmless either way.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom sheet that offers to take a photo (when the camera is offered) or to pick one from the
 * album.
 */
public class PhotoSelectPopup {
    private final Activity activity;
    private final boolean withCamera;
    private Dialog dialog;
    private TextView camera, album;

    public PhotoSelectPopup(Activity activity, boolean withCamera) {
        this.activity = activity;
        this.withCamera = withCamera;
    }

    public PhotoSelectPopup build() {
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        camera = item(root, "拍照");
        camera.setVisibility(withCamera ? View.VISIBLE : View.GONE);
        album = item(root, "从相册选择");
        // Only the cancel row gets its listener here. The camera and album rows do nothing until
        // their setters are called.
        item(root, "取消").setOnClickListener(v -> dismiss());
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    private TextView item(LinearLayout root, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        // Adds 40 raw pixels of padding above and below each row, not dp.
        item.setPadding(0, 40, 0, 40);
        root.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return item;
    }

    public PhotoSelectPopup setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public PhotoSelectPopup setAnimated(boolean animated) {
        // Passing 0 clears the window animation.
        dialog.getWindow().setWindowAnimations(animated ? android.R.style.Animation_InputMethod : 0);
        return this;
    }

    public PhotoSelectPopup setCameraListener(View.OnClickListener listener) {
        camera.setOnClickListener(listener);
        return this;
    }

    public PhotoSelectPopup setAlbumListener(View.OnClickListener listener) {
        album.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
