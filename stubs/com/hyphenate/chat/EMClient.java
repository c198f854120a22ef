// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries and the chat server): the chat client, in memory.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    /** The signed-in user name, null when nobody is signed in. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Signs out; 0 means done. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
