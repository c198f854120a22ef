// Stand-in for PictureSelector (com.luck.picture.lib, not served for the support library): kinds
// of media and file suffixes.
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static final String PNG = ".png";

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
