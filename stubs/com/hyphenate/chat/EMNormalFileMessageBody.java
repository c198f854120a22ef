// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): any file.
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(String localUrl) {
        super(localUrl);
    }
}
