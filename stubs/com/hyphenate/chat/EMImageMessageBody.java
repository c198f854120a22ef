// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a picture. Its thumbnail is the picture itself.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }
}
