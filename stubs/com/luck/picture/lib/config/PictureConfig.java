// Stand-in for PictureSelector (com.luck.picture.lib, not served for the support library): options.
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Default request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;
}
