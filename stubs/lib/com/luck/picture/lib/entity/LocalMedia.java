// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central): one picked
// image, with its compressed and cut copies when the picker made them.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Serializable here, whereas PictureSelector's LocalMedia is Parcelable; putIntentResult results
 * are read back as serializable extras.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }
}
