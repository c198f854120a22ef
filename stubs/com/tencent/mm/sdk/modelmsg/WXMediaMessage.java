// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): the message shared to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What the message carries: a picture, a web page, ... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
