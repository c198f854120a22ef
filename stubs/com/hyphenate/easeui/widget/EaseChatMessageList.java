// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// messages of one conversation, oldest first. The app's rows show its own kinds of message; the
// others show as text on the sender's side.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {

    /**
     * The stub's listener has no long-press or resend callbacks, which EaseUI's has.
     */
    public interface MessageListItemClickListener {
        /** true when the click was handled. */
        boolean onBubbleClick(EMMessage message);

        void onAvatarClick(String username);
    }

    private EMConversation conversation;
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;
    private final MessageAdapter adapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        super(context);
        setDivider(null);
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider provider) {
        this.conversation = conversation;
        this.provider = provider;
        setAdapter(adapter);
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(adapter.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return provider == null ? 1 : provider.getCustomChatRowTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return provider == null ? 0 : provider.getCustomChatRowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused here, so every call builds a new row; EaseUI reuses rows
            // of the same type.
            final EMMessage message = getItem(position);
            EaseChatRowPresenter presenter = provider == null ? null : provider.getCustomChatRow(message, position, this);
            View row;
            if (presenter != null) {
                EaseChatRow chatRow = presenter.createChatRow(getContext(), message, position, this);
                View avatar = chatRow.findViewById(EaseChatRow.idOf(getContext(), "iv_userhead"));
                if (avatar != null) {
                    avatar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onAvatarClick(message.getFrom());
                            }
                        }
                    });
                }
                row = chatRow;
            } else {
                // Messages without an app row show only their text, or their type in brackets,
                // with no avatar or bubble; EaseUI draws its own rows for text, image, voice and
                // other types.
                TextView text = new TextView(getContext());
                text.setText(message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]");
                text.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                text.setPadding(24, 16, 24, 16);
                row = text;
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            return row;
        }
    }
}
