// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): the text of a message.
package com.sina.weibo.sdk.api;

public class TextObject extends MediaObject {
    public String text;
}
