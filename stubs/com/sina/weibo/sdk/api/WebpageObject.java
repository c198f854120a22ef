// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): a web page link.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
}
