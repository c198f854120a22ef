// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// read acknowledgements of group messages. This client asks for none, so none are stored.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;

public class EaseDingMessageHelper {

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    /** Forgets the acknowledgements kept for the conversation's messages (none are kept). */
    public void delete(EMConversation conversation) {
    }
}
