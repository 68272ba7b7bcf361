/*
 * For example, sizeParam(200, 300) returns "?imageView2/1/w/200/h/300", which is appended to an
 * image address.
 */
package util;

/**
 * The suffix of an image address that asks the image server for a scaled copy.
 */
public class ImageSizeUtils {

    public static String sizeParam(int width, int height) {
        return "?imageView2/1/w/" + width + "/h/" + height;
    }
}
