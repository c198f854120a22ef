// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries and the chat server): the chat server, in memory in this process. It keeps every
// user's conversations, so a message one user sends is in the other user's conversation when
// that user signs in. A group's members are the users who have opened its conversation. The
// message listeners a user's client added are told of each message that arrives for that user.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMConversation.EMConversationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatServer {

    static final ChatServer INSTANCE = new ChatServer();

    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<String, List<EMMessageListener>> listeners = new HashMap<>();

    synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    synchronized EMConversation conversation(String user, String id, EMConversationType type, boolean create) {
        EMConversation conversation = conversationsOf(user).get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversationsOf(user).put(id, conversation);
        }
        if (conversation != null && conversation.isGroup()) {
            membersOf(id).add(user);
        }
        return conversation;
    }

    private Set<String> membersOf(String groupId) {
        Set<String> members = groupMembers.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groupMembers.put(groupId, members);
        }
        return members;
    }

    /** The listener is told of the messages that arrive for the user. */
    synchronized void listen(String user, EMMessageListener listener) {
        List<EMMessageListener> list = listeners.get(user);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(user, list);
        }
        list.add(listener);
    }

    synchronized void stopListening(EMMessageListener listener) {
        for (List<EMMessageListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    /** Files the message in the sender's conversation and a received copy in each receiver's. */
    synchronized void deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            conversation(from, to, EMConversationType.Chat, true).appendMessage(message);
            arrive(to, conversation(to, from, EMConversationType.Chat, true), message.receivedCopy());
            return;
        }
        EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversationType.GroupChat : EMConversationType.ChatRoom;
        conversation(from, to, type, true).appendMessage(message);
        for (String member : membersOf(to).toArray(new String[0])) {
            if (member != null && !member.equals(from)) {
                arrive(member, conversation(member, to, type, true), message.receivedCopy());
            }
        }
    }

    /** Files the received copy and tells the receiver's listeners on the main thread. */
    private void arrive(String receiver, EMConversation conversation, EMMessage received) {
        conversation.appendMessage(received);
        if (!listeners.containsKey(receiver)) {
            return;
        }
        final List<EMMessageListener> told = new ArrayList<>(listeners.get(receiver));
        final List<EMMessage> messages = Collections.singletonList(received);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : told) {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }
}
