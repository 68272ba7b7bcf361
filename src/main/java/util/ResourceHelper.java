/*
 * A singleton that resolves ids through the Application from Utils.getApp(), so it works away from
 * any screen but uses the application's theme and configuration. getColor goes through
 * ContextCompat so it also works on older platform versions.
 */
package util;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Reads the app's resources without a screen at hand.
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper instance() {
        return INSTANCE;
    }

    public Resources getResources() {
        return Utils.getApp().getResources();
    }

    public int getColor(int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }

    public String getString(int id) {
        return getResources().getString(id);
    }
}
