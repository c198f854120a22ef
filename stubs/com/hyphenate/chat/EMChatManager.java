// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): the signed-in user's conversations, kept by the in-memory chat server.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void sendMessage(EMMessage message) {
        ChatServer.INSTANCE.deliver(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Told of the messages that arrive for the user signed in now. */
    public void addMessageListener(EMMessageListener listener) {
        ChatServer.INSTANCE.listen(me(), listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        ChatServer.INSTANCE.stopListening(listener);
    }

    /** The message with this id in my conversations, or null. */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return ChatServer.INSTANCE.conversation(me(), id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (ChatServer.INSTANCE) {
            return new LinkedHashMap<>(ChatServer.INSTANCE.conversationsOf(me()));
        }
    }

    /** Drops the conversation from my list (its messages go with it). */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (ChatServer.INSTANCE) {
            return ChatServer.INSTANCE.conversationsOf(me()).remove(id) != null;
        }
    }

    /** The conversations are always in memory. */
    public void loadAllConversations() {
    }
}
