// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a chat group.
package com.hyphenate.chat;

public class EMGroup {
    private final String owner;

    public EMGroup(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
