// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a message carrying a local file.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    protected EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    /** Path of the file on this device. */
    public String getLocalUrl() {
        return localUrl;
    }
}
