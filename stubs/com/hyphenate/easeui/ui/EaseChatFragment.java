// Stand-in for EaseUI (com.hyphenate.easeui, the chat UI kit; the served one is AndroidX): the
// chat screen. Arguments: "chatType" (1 single, 2 group, 3 chat room) and "userId" (the friend or
// group). Its title bar, message list and input menu go into the fragment's root view, one below
// the other. While it is shown it listens for arriving messages and shows them.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Never called here, because toGroupDetails has an empty body; EaseUI's toGroupDetails calls it
 * for group and chat-room chats.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        /** Adds the app's attributes to a message about to be sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        /**
         * Never called here, and neither is onMessageBubbleLongClick; EaseUI calls both on long
         * presses in the message list.
         */
        void onAvatarLongClick(String username);

        /** true when the app handled the click. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** true when the app handled the click. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected static final int ITEM_PICTURE = 1;
    protected static final int ITEM_TAKE_PICTURE = 2;

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected int pagesize = 20;
    /** Icons of the picture and camera items. */
    protected int[] itemdrawables = new int[2];
    protected EaseChatFragmentHelper chatFragmentHelper;
    private boolean isMessageListInited;

    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            if (itemId == ITEM_PICTURE) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ITEM_PICTURE);
            } else if (itemId == ITEM_TAKE_PICTURE) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ITEM_TAKE_PICTURE);
            }
        }
    };

    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            EaseChatFragment.this.onMessageReceived(messages);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LinearLayout(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("userId");
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) getView()).addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // No title or back button is set on it here, while EaseUI shows the chat's id and a back
        // arrow.
        titleBar = new EaseTitleBar(getActivity());
        box.addView(titleBar);
        messageList = new EaseChatMessageList(getActivity());
        box.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(getActivity());
        box.addView(inputMenu);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
        registerExtendMenuItem();
        setUpView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited) {
            messageList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public boolean isMessageListInited() {
        return isMessageListInited;
    }

    /** The picture and camera items. */
    protected void registerExtendMenuItem() {
        // Only two items are registered here, both with icon 0; EaseUI also registers a location
        // item and uses its own icons.
        inputMenu.registerExtendMenuItem("图片", itemdrawables[0], ITEM_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("拍照", itemdrawables[1], ITEM_TAKE_PICTURE, extendMenuItemClickListener);
    }

    protected void setUpView() {
        onConversationInit();
        messageList.init(conversation, chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider());
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }
        });
        isMessageListInited = true;
        messageList.refreshSelectLast();
    }

    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        // Unlike EaseUI, no older messages are loaded from the database up to pagesize, and there
        // is no pull to load more.
        conversation.markAllMessagesAsRead();
    }

    /** No typing notices are sent. */
    protected boolean turnOnTyping() {
        return false;
    }

    /** Opens the group's details; the app's chat screen says where. */
    protected void toGroupDetails() {
    }

    /**
     * Messages that arrived while the screen is shown. As in EaseUI, this shows them in the list,
     * so a subclass that overrides it calls super to have them shown.
     */
    public void onMessageReceived(List<EMMessage> messages) {
        // EaseUI refreshes only for messages of this conversation and marks them read; this
        // refreshes for any arriving message.
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /** A picked or taken picture is copied to the app's cache and sent. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A taken picture is the camera's small thumbnail from the "data" extra, where EaseUI
            // sends the full-size photo file.
            if (requestCode == ITEM_PICTURE && data.getData() != null) {
                try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else if (requestCode == ITEM_TAKE_PICTURE && data.getExtras() != null) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                return;
            }
        } catch (Exception e) {
            return;
        }
        sendMessage(EMMessage.createImageSendMessage(file.getAbsolutePath(), false, toChatUsername));
    }
}
