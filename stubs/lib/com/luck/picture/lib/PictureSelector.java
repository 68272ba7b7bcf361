// Stand-in for LuckSiege's PictureSelector (com.luck.picture.lib, not on Maven Central): opens the
// system camera or gallery for a fragment's result, and carries the picked media in the result.
package com.luck.picture.lib;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "extra_result_media";

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * mimeType is ignored and only images are offered, whereas PictureSelector also offers video
     * or audio for other types.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, new Intent(Intent.ACTION_PICK).setType("image/*"));
    }

    /**
     * mimeType is ignored here too, so video capture is never started.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(fragment, new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(data));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }
}
