/*
 * Stand-in for PictureSelector 2.x (not served by the registry): the one media helper the app calls.
 */
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** A long image is one more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
