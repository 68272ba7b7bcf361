/*
 * Reads its title and message from the default MMKV store in the constructor, so those keys must
 * be written before the dialog is created. The confirm button opens update_url through ACTION_VIEW
 * in whatever app handles it, and the dialog stays open.
 */
package db;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sz.bjbs.R;
import com.tencent.mmkv.MMKV;

/**
 * Tells of a new version with the title and message that the splash screen stored. A forced update
 * ("1") cannot be closed.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId, String isForce) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
        MMKV kv = MMKV.defaultMMKV();
        ((TextView) findViewById(R.id.tv_update_title)).setText(kv.getString("update_title", ""));
        ((TextView) findViewById(R.id.tv_update_msg)).setText(kv.getString("update_msg", ""));
        // Only the exact text "1" forces the update. Null or any other value leaves the dialog
        // closable and the cancel button visible.
        boolean force = "1".equals(isForce);
        setCancelable(!force);
        View cancel = findViewById(R.id.tv_update_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_update_confirm).setOnClickListener(v -> {
            String url = kv.getString("update_url", "");
            // With no stored address, the confirm tap does nothing.
            if (!TextUtils.isEmpty(url)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
