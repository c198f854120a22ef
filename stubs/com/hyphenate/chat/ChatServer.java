// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries and the chat server): the chat server, in memory in this process. It keeps every
// user's conversations, so a message one user sends is in the other user's conversation when
// that user signs in. A group's members are the users who have opened its conversation.
package com.hyphenate.chat;

import com.hyphenate.chat.EMConversation.EMConversationType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class ChatServer {

    static final ChatServer INSTANCE = new ChatServer();

    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();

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

    /** Files the message in the sender's conversation and a received copy in each receiver's. */
    synchronized void deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            conversation(from, to, EMConversationType.Chat, true).appendMessage(message);
            conversation(to, from, EMConversationType.Chat, true).appendMessage(message.receivedCopy());
            return;
        }
        EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversationType.GroupChat : EMConversationType.ChatRoom;
        conversation(from, to, type, true).appendMessage(message);
        for (String member : membersOf(to).toArray(new String[0])) {
            if (member != null && !member.equals(from)) {
                conversation(member, to, type, true).appendMessage(message.receivedCopy());
            }
        }
    }
}
