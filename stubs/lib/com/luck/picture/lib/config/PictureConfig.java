// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
