// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central): clears the
// picker's cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    public static void deleteAllCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture").listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
