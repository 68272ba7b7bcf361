// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
