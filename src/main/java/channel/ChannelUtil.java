/*
 * Returns the app's channel text, or an empty string, never null, when the package, its meta-data
 * or the key is missing.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's distribution channel, from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Without GET_META_DATA, metaData stays null. A value written as a number in the
            // manifest is not a String, so getString falls back to the empty default as well.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
