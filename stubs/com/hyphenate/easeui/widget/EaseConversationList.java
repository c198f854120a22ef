// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// list of conversations. The app's subclass brings its own adapter.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public abstract class EaseConversationList extends ListView {

    public interface EaseConversationListHelper {
        /** The text shown under a conversation's name for its last message. */
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void init(List<EMConversation> conversationList, EaseConversationListHelper helper);

    public abstract void setConversationListHelper(EaseConversationListHelper helper);
}
