// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): gives
// the chat list the app's own kinds of message rows.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {
    /** How many row types the app brings; its types run from 1 to this count - 1. */
    int getCustomChatRowTypeCount();

    /** The app's row type of the message, 0 when the kit's own row shows it. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter of the app's row for the message, null for the kit's own row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
