// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries and the chat server): the chat client, in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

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

    /** Signs in at the in-memory chat server, which knows every app user by id. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    /** Signs out; 0 means done. */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
