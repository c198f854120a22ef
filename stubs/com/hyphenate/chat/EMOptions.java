// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): chat settings.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    /** Whether contact invitations are accepted without asking. */
    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
