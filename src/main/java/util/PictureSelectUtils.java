/*
 * Both methods start the picker from a Fragment, for images only, with
 * PictureConfig.CHOOSE_REQUEST. One onActivityResult branch therefore handles camera and album
 * results alike.
 */
package util;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the photo picker for one image; the fragment gets it in onActivityResult with request
 * code PictureConfig.CHOOSE_REQUEST (188).
 */
public class PictureSelectUtils {

    public static void openCamera(Fragment fragment) {
        // Passing the fragment sends the result to the fragment rather than to its host activity.
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openAlbum(Fragment fragment) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
