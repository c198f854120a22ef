// Stand-in for PictureSelector (com.luck.picture.lib, not served for the support library): one
// picked picture, as a file on the device.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;
    private final boolean cut;

    public LocalMedia(String path, String pictureType, boolean cut) {
        this.path = path;
        this.pictureType = pictureType;
        this.cut = cut;
    }

    public String getPath() {
        return path;
    }

    /** The cropped picture, when isCut(). */
    public String getCutPath() {
        return cut ? path : null;
    }

    public boolean isCut() {
        return cut;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }
}
