// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): the messages of this client, in memory (sent messages are kept by id).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMMessage> messages = new LinkedHashMap<>();

    public void sendMessage(EMMessage message) {
        messages.put(message.getMsgId(), message);
    }

    /** The message with this id, or null. */
    public EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }
}
