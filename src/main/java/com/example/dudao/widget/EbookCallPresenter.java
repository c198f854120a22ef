/*
 * Chat row presenter that builds a ChatRowEbook for each message row it is asked to create,
 * passing on the position and adapter.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EbookCallPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowEbook(cxt, message, position, adapter);
    }
}
