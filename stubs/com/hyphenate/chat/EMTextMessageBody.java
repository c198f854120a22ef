// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a text.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
