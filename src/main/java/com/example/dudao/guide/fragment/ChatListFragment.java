/*
 * Conversation list screen built on the Hyphenate chat SDK. On every resume it creates a random
 * value and a signature and, when the network is available, fetches the customer-service account
 * id and phone number. Both values are used when a row tap opens ChatActivity, together with the
 * chat type and conversation id. A long press offers deleting a conversation with or without its
 * messages. A connection-error banner inflated in initView gets its text on disconnect.
 */
package com.example.dudao.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.personal.model.submitmodel.PersonalCencerHelpTypeSubmit;
import com.example.dudao.sociality.bean.ChatMemberInfo;
import com.example.dudao.sociality.bean.DBOpenHelper;
import com.example.dudao.sociality.bean.resultmodel.CustomerInfoResult;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.MyEaseConversationListFragment;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.util.NetUtils;

/**
 * 会话列表
 */
public class ChatListFragment extends MyEaseConversationListFragment {
    /**
     * Set in initView; onConnectionDisconnected writes to it, so initView must have run first.
     */
    private TextView errorText;
    protected ChatMemberInfo member ;
    DBOpenHelper DBHelper;
    private String random;
    private String sign;
    private String userId;
    /**
     * Null until the getCustomerId response arrives. Until then no conversation id equals it, so
     * every row opens with the "0" extra set to "1".
     */
    private String customerId;
    /**
     * Null until the getCustomerTel response arrives; it is passed to ChatActivity as it is at the
     * moment of the tap.
     */
    private String customerPhone;

    @Override
    protected void initView() {
        super.initView();
        // The error item is inflated without a parent, then added to the base class's error
        // container.
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    }

    @Override
    public void onResume() {
        // A new random value (length argument 32) and a signature over the user id, the stored key
        // and that random value are made on every resume.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // Both lookups run only when the network is available. Offline, a toast is shown and
        // values from an earlier resume stay in place.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            getCustomerId();
            getCustomerPhone();
        }else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        hideTitleBar();
        // Registering the list lets a long press on a row open the context menu built below.
        registerForContextMenu(conversationListView);


        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                // A conversation whose id is the logged-in user's own is refused with a toast
                // instead of opening a chat.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // chatType is 3 for a chat room, 2 for a group (with groupType "0") and 1 for
                    // a single chat.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);  // 聊天室
                        } else {
                            intent.putExtra("chatType", 2);  // 群聊
                            intent.putExtra("groupType", "0");

                        }
                    } else {
                        intent.putExtra("chatType", 1);      // 单聊
                    }
                    intent.putExtra("userId", username);

                    // The extra keyed "0" marks the customer-service chat: it is "0" when the
                    // conversation id equals customerId and "1" otherwise.
                    if (username.equals(customerId)) {
                        intent.putExtra("0", "0");
                    } else {
                        intent.putExtra("0", "1");
                    }


                    intent.putExtra("customerPhone", customerPhone);
                    // groupId gets the conversation id for every type, single chats included.
                    intent.putExtra("groupId", conversation.conversationId());
                    intent.putExtra("mode", "1");
                    startActivity(intent);
                }
            }
        });

        super.setUpView();
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Only one of two messages is chosen: server unreachable when the device has a network,
        // otherwise the no-network message.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // The same delete menu is inflated for any registered view; only the conversation list is
        // registered here.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The boolean is the SDK's delete-messages flag. delete_message removes the conversation
        // and its stored messages, delete_conversation removes only the entry, and any other item
        // id behaves like delete_conversation.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // The row is taken from the context-menu position; a null conversation ends the handling
        // with true and nothing is deleted.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // For group chats, the group's "@me" marker is removed before the conversation is deleted.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // Exceptions from deletion are printed and swallowed, so the list is refreshed whether or
        // not deletion succeeded.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            if (deleteMessage) {
                // Ding message records are cleared only when the messages themselves were deleted.
                EaseDingMessageHelper.get().delete(tobeDeleteCons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        // Returning true marks the menu item as handled.
        return true;
    }

    /**
     * new instance
     */
    public static ChatListFragment newInstance() {
        Bundle args = new Bundle();

        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Sends a default PersonalCencerHelpTypeSubmit as JSON and stores the returned customer id. A
     * failure is only logged, so customerId keeps its previous value.
     */
    private void getCustomerId(){
        PersonalCencerHelpTypeSubmit mSubmit = new PersonalCencerHelpTypeSubmit();
        String data = new Gson().toJson(mSubmit);
        Api.getGankService().getCustomerId(data)
                .compose(XApi.<CustomerInfoResult>getApiTransformer())
                .compose(XApi.<CustomerInfoResult>getScheduler())
                .subscribe(new ApiSubscriber<CustomerInfoResult>() {
                    @Override
                    public void onNext(CustomerInfoResult mData) {
                        customerId = mData.getCustomer();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getHelpMessage", error.getMessage());
                    }
                });
    }

    private void getCustomerPhone(){
       // Requests the customer-service phone with "0" as the data value. A failure is only logged
       // and the previous customerPhone is kept.
       GetPhoneSubmit submit = new GetPhoneSubmit(new GetPhoneSubmit.DataBean("0"));
        String data = new Gson().toJson(submit);
        Api.getGankService().getCustomerTel(data)
                .compose(XApi.<CustomerPhoneResult>getApiTransformer())
                .compose(XApi.<CustomerPhoneResult>getScheduler())
                .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
                    @Override
                    public void onNext(CustomerPhoneResult mData) {
                        customerPhone = mData.getTelephone();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getHelpMessage", error.getMessage());
                    }
                });
    }
}
