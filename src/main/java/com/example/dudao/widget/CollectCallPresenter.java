/*
 * Supplies the EaseUI chat list with ChatRowCollect rows: whenever the base presenter needs a row,
 * onCreateChatRow builds one for the given message, position and adapter.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class CollectCallPresenter extends EaseChatRowPresenter{

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCollect(cxt, message, position, adapter);
    }
}
