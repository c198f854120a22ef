// Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served in this form): ids for message parts.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A fresh random id, 32 hex digits. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
