// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): a picture in a message.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends MediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
