// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): base of the parts of a
// Weibo message.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class MediaObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
