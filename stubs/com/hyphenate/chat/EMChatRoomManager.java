// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): chat rooms. This client joins none, so leaving has nothing to do.
package com.hyphenate.chat;

public class EMChatRoomManager {
    public void leaveChatRoom(String roomId) {
    }
}
