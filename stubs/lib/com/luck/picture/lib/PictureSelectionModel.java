// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central): starts the
// picker for a result.
package com.luck.picture.lib;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class PictureSelectionModel {
    private final Fragment fragment;
    private final Intent intent;

    PictureSelectionModel(Fragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    /**
     * Starts the system intent directly, not PictureSelector's own picker screen.
     */
    public void forResult(int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
