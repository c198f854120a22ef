/*
 * Chat screen built on EaseChatFragment that adds its own title bar, extend-menu items, custom
 * message rows and message attributes. onActivityCreated reads the fragment arguments before super
 * runs. Each onResume applies the stored clear-history and group-block settings and then calls
 * setUpView, which fetches user or group info to fill the title and installs the right-button
 * action. onConversationInit loads the first page of messages and posts a refresh to the handler.
 * refreshList then checks every sender against the local member table and fetches unknown or
 * changed senders through getChatUserInfo. Bubble clicks are dispatched by boolean message
 * attributes, and the phone path runs from the permission request to callPhone to a confirm dialog
 * to ACTION_CALL.
 */
package com.example.dudao.sociality;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.VideoDetailActivity;
import com.example.dudao.net.Api;
import com.example.dudao.personal.MyCollectActivity;
import com.example.dudao.reading.activity.BookDetailActivity;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.shopping.view.GoodsDetailActivity;
import com.example.dudao.sociality.bean.ChatMemberInfo;
import com.example.dudao.sociality.bean.DBOpenHelper;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.bean.resultmodel.GiftBookDetailResult;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.bean.submitmodel.ReturnBookSubmit;
import com.example.dudao.sociality.util.OnBooleanListener;
import com.example.dudao.sociality.util.ToolsUtil;
import com.example.dudao.sociality.view.AssociationDetailsActivity;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.example.dudao.sociality.view.CommunityMemberDetailActivity;
import com.example.dudao.sociality.view.DiscussionGroupMemberActivity;
import com.example.dudao.sociality.view.FriendChatSetActivity;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.GetUserInfoUitls;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.BusinessCardCallPresenter;
import com.example.dudao.widget.CollectCallPresenter;
import com.example.dudao.widget.EbookCallPresenter;
import com.example.dudao.widget.GiftBookCallPresenter;
import com.example.dudao.widget.SocietyCallPresenter;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.PreferenceUtil;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 聊天界面
 */
public class ChatFragment extends  EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper{
    //handler
    private final static int HANDLER_MESSAGE_REFRESH_LIST = 0;

    //extend menu items
    private static final int ITEM_BUSINESS_CARD_CALL = 11;
    /**
     * Extend-menu ids: registerExtendMenuItem passes them to inputMenu, and they come back as
     * itemId in onExtendMenuItemClick, so the two places must use the same constants.
     */
    private static final int ITEM_COLLECT_CALL = 12;
    private static final int ITEM_GIFT_BOOK_CALL = 13;

    //sxzc messge type
    private static final int MESSAGE_TYPE_SENT_BUSINESS_CARD_CALL = 1;
    /**
     * Custom row type ids come in sent/received pairs, one pair per custom kind.
     * getCustomChatRowType returns 0 for any message that matches none of the kinds.
     */
    private static final int MESSAGE_TYPE_RECV_BUSINESS_CARD_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_COLLECT_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_COLLECT_CALL = 4;
    private static final int MESSAGE_TYPE_SENT_GIFT_BOOK_CALL = 5;
    private static final int MESSAGE_TYPE_RECV_GIFT_BOOK_CALL = 6;
    private static final int MESSAGE_TYPE_SENT_SOCAILTY_SHARE = 7;
    private static final int MESSAGE_TYPE_RECV_SOCAILTY_SHARE = 8;

    /**
     * The e-book pair ends the range at 10. Adding another pair also means raising the count that
     * getCustomChatRowTypeCount returns.
     */
    private static final int MESSAGE_TYPE_SENT_E_BOOK_SHARE = 9;
    private static final int MESSAGE_TYPE_RECV_E_BOOK_SHARE = 10;

    /**
     * Set to the size of the users list when the group detail arrives, and 0 until then. It
     * appears in the title and is passed as a string to the community member screen.
     */
    private int groupMemberNum;
    private ExecutorService fetchQueue;
    /**
     * Group type string from the group detail. toGroupDetails branches on "0" and "1", and "1"
     * also triggers the discussion-group name fetch. It stays null until the detail loads, so
     * tapping group details earlier does nothing.
     */
    private String toChatType;

    /**
     * Filled by refreshList from local-table hits and by getChatUserInfo replies. refreshList
     * clears it at the start of each pass.
     */
    private ArrayList<ChatMemberInfo> membersCache = new ArrayList<ChatMemberInfo>();

    /**
     * Reassigned on every iteration of refreshList, so it ends up holding the sender of the last
     * message walked.
     */
    private String tel;//环信注册的用户名
    protected String nickname;//昵称
    protected String imageurl;//头像
    protected String usId;

    /**
     * The row most recently looked up in refreshList. Null means that sender had no row in the
     * local table.
     */
    protected ChatMemberInfo member;//本地数据库

    /**
     * Written from the server reply in getChatUserInfo.
     */
    protected String username;
    protected String friendUserId;

    /**
     * Read from the "customerPhone" argument. callPhone dials it when toMode is "0".
     */
    private String toCustomerPhone;
    /**
     * Read from argument key "0". setUpView and the right-button click compare it with "0" to
     * choose the "客服" title and the phone icon.
     */
    private String toMode;
    private String mode;
    /**
     * Created in onCreateView, before refreshList or getChatUserInfo can use it.
     */
    DBOpenHelper DBHelper;
    /**
     * Join flag from the group detail, forwarded to CommunityMemberDetailActivity.
     */
    private String isJoin;
    /**
     * Name from the discussion-group fetch. It is used in the title and as the "chatToName" extra.
     */
    private String appGroupName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DBHelper = new DBOpenHelper(getActivity());
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    /**
     * Sets the first two extend-menu icons and reads the arguments before calling super, so toMode
     * and toCustomerPhone are filled before onResume and setUpView read them. The fragment must be
     * created with an arguments bundle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //...自定义扩展图标
        itemdrawables[0] = R.drawable.huihuatupian;
        itemdrawables[1] = R.drawable.huihuapaishe;

        fragmentArgs = getArguments();
        toMode = CommonUtil.getString(fragmentArgs.getString("0"));
        mode = fragmentArgs.getString("mode");
        toCustomerPhone = fragmentArgs.getString("customerPhone");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on every return to the screen. If the stored chat-record status is "0", it empties the
     * conversation's messages and refreshes the list. It then writes "1", so the clearing happens
     * once until the status is set to "0" again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("0".equals(SpUtils.getChatRecordStatus())) {
            if(conversation!=null){
                conversation.clearAllMessages();
            }

            messageList.refresh();
        }
        SpUtils.putChatRecordStatus("1");


        // The no-disturb setting "2" unblocks group messages for toChatUsername, "3" blocks them,
        // and any other value leaves the state alone. A HyphenateException is only printed, so the
        // screen still opens if the change fails.
        if ("2".equals(SpUtils.getChatMsgNoDisturbing())) {
            try {
                EMClient.getInstance().groupManager().unblockGroupMessage(toChatUsername);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

        } else if ("3".equals(SpUtils.getChatMsgNoDisturbing())) {
            try {
                EMClient.getInstance().groupManager().blockGroupMessage(toChatUsername);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // Because this runs on every resume, the title, the right-button listener and the remote
        // info fetch are rebuilt each time.
        setUpView();
    }

    //加载群组数据
    @Override
    protected void setUpView() {
        // With this fragment registered as helper, sendMessage calls onSetMessageAttributes, and
        // the custom row provider and bubble click handlers come from this class.
        setChatFragmentHelper(this);
        if (chatType == 1) { // 单聊
            //获取个人信息
            GetUserInfoUitls.getUserInfo(toChatUsername, new GetUserInfoUitls.OnGetUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserDetailResult userDetailResult) {
                    // Title rule for single chat: a non-empty remark wins in any mode. With an
                    // empty remark, toMode "0" gives "客服" and any other mode gives the nickname.
                    // For example, remark "" and toMode "1" shows the nickname, while remark "A"
                    // shows "A".
                    String remark = CommonUtil.getString(userDetailResult.getRows().getRemark());
                    if (Kits.Empty.check(remark)) {
                        String nickname = userDetailResult.getRows().getNickname();
                        if(toMode.equals("0")){
                            titleBar.setTitle("客服");
                        }else{
                            titleBar.setTitle(nickname);
                        }

                    } else {
                        String nickname = userDetailResult.getRows().getNickname();
                        titleBar.setTitle(remark);
                    }
                }

                @Override
                public void onError(NetError error) {
                    // A failed lookup falls back to "客服" whatever the mode.
                    titleBar.setTitle("客服");
                }
            });
            // This title is set at once, but the callback above may arrive later and replace it.
            // With a non-empty remark it shows the remark even in mode "0".
            if(toMode.equals("0")){
                // Customer-service mode shows the phone icon. The click handler below turns it
                // into a call.
                titleBar.setRightImageResource(R.drawable.g_phone);
                titleBar.setTitle("客服");
            }else{
                titleBar.setRightImageResource(R.drawable.sc_chengyuan);
            }

        } else {
            // Every group chat gets the member icon. The title waits for the detail request.
            titleBar.setRightImageResource(R.drawable.sc_chengyuan);
            GetUserInfoUitls.getGroupDetail(1, toChatUsername, new GetUserInfoUitls.OnGetGroupInfoListener() {
                @Override
                public void onGroupInfoSuccess(AssociationDetailResult.RowsBean rowsBean) {

                    List<AssociationDetailResult.RowsBean.UsersBean> users = rowsBean.getUsers();
                    // The title is built from the group name and the member count; a group "Club"
                    // with 5 users shows "Club (5)". The users list must not be null.
                    groupMemberNum = users.size();
                    isJoin = rowsBean.getIsjoin();
                    titleBar.setTitle(rowsBean.getName() + " (" + groupMemberNum + ")");
                    toChatType = CommonUtil.getString(rowsBean.getGrouptype());
                    // For group type "1", a second request fetches the discussion-group name and
                    // replaces the title, reusing groupMemberNum. If that request fails, the first
                    // title stays.
                    if("1".equals(toChatType)){
                        GetUserInfoUitls.getAppGroupDetail(1, toChatUsername, new GetUserInfoUitls.OnGetAppGroupInfoListener() {
                            @Override
                            public void onGroupInfoSuccess(DiscussionDetailResult.RowsBean rowsBean) {
                                appGroupName = CommonUtil.getString(rowsBean.getName());
                                titleBar.setTitle(appGroupName + " (" + groupMemberNum + ")");
                            }
                            @Override
                            public void onError(NetError error) {

                            }
                        });
                    }
                }

                @Override
                public void onError(NetError error) {
                    titleBar.setTitle("未知群聊");
                }
            });


        }
        // Right-button action: in single chat with toMode "0" it asks for CALL_PHONE and then
        // calls callPhone, and on SDK levels below 19 it does nothing. Other single chats open
        // friend settings, and group chats open group details.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatType == 1) { // 单聊

                    if(toMode.equals("0"))  {
                        if (Build.VERSION.SDK_INT >= 19) {
                            ChatFragment.this.onPermissionRequests(Manifest.permission.CALL_PHONE, new OnBooleanListener() {
                                @Override
                                public void onClick(boolean isConfirm) {
                                    if (isConfirm) {
                                        callPhone(getActivity(), toCustomerPhone);
                                    } else {
                                        Toast.makeText(getActivity(), "您没有开启拨打电话权限，请去设置里面", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }else{
                        toFriendDetails();
                    }


                } else {
                    toGroupDetails();
                }
            }
        });
        // The base setup runs last, after the helper, the title and the listener are in place.
        super.setUpView();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Each incoming message's timestamp is replaced with the device's current time before the
        // base class handles the batch, so the times shown reflect local arrival.
        for (EMMessage message : messages) {
            message.setMsgTime(System.currentTimeMillis());

            message.getStringAttribute("userName", "");
            message.getStringAttribute("userPic", "");

            message.getFrom();
        }
        super.onMessageReceived(messages);
    }

    @Override
    protected void onConversationInit() {
        // The final true makes getConversation create the conversation if none exists. Marking
        // every message read at once clears its unread count.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Loads only enough messages from the database to fill one page. For example, with
        // pagesize 20, 5 messages in memory and 50 stored, it loads 15 messages older than the
        // first in-memory one. When memory is empty, msgId stays null.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
        }
        // refresh only posts to the handler, so the sender lookup runs on a later loop pass, not
        // inside this call.
        refresh();
    }

    /**
     * Fetches one sender's profile, appends it to membersCache and inserts it into the local
     * table. It stores the nickname and image under the "sxzc_app" preference keys that
     * refreshList compares against, so those keys always hold the most recently fetched user. A
     * failed request is ignored and adds nothing.
     */
    private void getChatUserInfo(String tel) {

        GetUserInfoUitls.getUserInfo(tel, new GetUserInfoUitls.OnGetUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserDetailResult userDetailResult) {
                String remark = CommonUtil.getString(userDetailResult.getRows().getRemark());
                friendUserId = CommonUtil.getString(userDetailResult.getRows().getUserId());
                username = CommonUtil.getString(userDetailResult.getRows().getUsername());
                nickname = CommonUtil.getString(userDetailResult.getRows().getNickname());
                imageurl = CommonUtil.getString(userDetailResult.getRows().getImageurl());

                ChatMemberInfo dao = new ChatMemberInfo();
                dao.setUserId(friendUserId);
                dao.setUsername(username);
                dao.setNickname(nickname);
                dao.setImageurl(imageurl);
                membersCache.add(dao);
                ContentValues values = new ContentValues();
                values.put("uid", friendUserId);
                values.put("username", username);
                values.put("nickname", nickname);
                values.put("imagurl", imageurl);
                DBHelper.insertMember(values);
                PreferenceUtil.saveToSP(getActivity(),"sxzc_app","hxUserNickName",nickname);
                PreferenceUtil.saveToSP(getActivity(),"sxzc_app","hxUserHeadImg",imageurl);
                // The database is closed after the insert.
                DBHelper.closeDB();

                ChatMemberInfo selectMemberByUserName = DBHelper.selectMemberByUserName(membersCache.get(0).getUserId());
            }

            @Override
            public void onError(NetError error) {

            }
        });
    }


    /**
     * Coalesces requests: if a refresh is already queued, the call returns, so several calls
     * before the handler runs produce a single refreshList pass.
     */
    public void refresh() {
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment, and refreshList runs there.
     */
    Handler handler = new Handler() {
        // Walks every in-memory message. For each sender it looks up the local table and fetches
        // the sender's profile when no row exists. An existing row is kept only when both its
        // image and nickname equal the values last saved to preferences; otherwise the profile is
        // fetched again. Because those preferences hold only the last fetched user, rows for other
        // senders usually differ and are refetched.
        private void refreshList() {

            final List<EMMessage> msgs = conversation.getAllMessages();

            if (membersCache != null) {
                membersCache.clear();
            }


            for (EMMessage message : msgs) {

                tel = message.getFrom();

                //查询数据库
                member = DBHelper.selectMemberByUserName(tel);
                if (member == null) {
                    //用户不存在本地数据库
                    getChatUserInfo(tel);
                } else {
                    String localUserName = PreferenceUtil.getFromSP(getActivity(), "sxzc_app", "hxUserNickName");
                    String localUserHeadImg = PreferenceUtil.getFromSP(getActivity(), "sxzc_app", "hxUserHeadImg");

                    // The stored member must have a non-null image URL and nickname, because
                    // equals is called on them.
                    if(member.getImageurl().equals(localUserHeadImg)&&member.getNickname().equals(localUserName)){
                        membersCache.add(member);
                    }else{
                        getChatUserInfo(tel);
                    }
                    member.getNickname();
                    member.getImageurl();
                    member.getUsername();
                    // usId ends up holding the userId of the last sender found locally.
                    usId = member.getUserId();
                }
            }
            // 设置标志，标明用户已经看过离线消息，之后如果再收到消息即为在线消息
            conversation.markAllMessagesAsRead();
        }

        // HANDLER_MESSAGE_REFRESH_LIST is the only what value handled; any other message is
        // ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
            }
        }
    };

    @Override
    protected void registerExtendMenuItem() {
        // The base items are registered first. Collect and business card are added for every chat
        // type, and gift book only for single chat (chatType 1).
        super.registerExtendMenuItem();//用于注册其他静态的MenuItem
        inputMenu.registerExtendMenuItem(R.string.collect, R.drawable.huihuashoucang, ITEM_COLLECT_CALL, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.user_card, R.drawable.huihuamingpian, ITEM_BUSINESS_CARD_CALL, extendMenuItemClickListener);

        if (chatType == 1) {
            inputMenu.registerExtendMenuItem(R.string.gift_book, R.drawable.huihuazengshu, ITEM_GIFT_BOOK_CALL, extendMenuItemClickListener);
        }
    }

    @Override
    protected boolean turnOnTyping() {
        // Returns false for every chat type.
        return false;
    }

    //重写发送消息后续方法
    @Override
    protected void sendMessage(EMMessage message) {
        // A null message is dropped before any attribute is set.
        if (message == null) {
            return;
        }
        // The helper writes the raw avatar to "userPic" and the nickname to "userName". The lines
        // below may then overwrite "userPic" with the CommonUtil.getImgUrl form and add
        // "nickName", so sent messages carry both name keys.
        if (chatFragmentHelper != null) {
            //设置扩展属性
            chatFragmentHelper.onSetMessageAttributes(message);
        }

        // chatType 2 marks the message as a group message and 3 as a chat-room message. Type 1
        // keeps the message's existing chat type.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        String avatorUrl = CommonUtil.getString(SpUtils.getUserAvator());
        String nickName = CommonUtil.getString(SpUtils.getNickName());
        avatorUrl = CommonUtil.getImgUrl(avatorUrl);
        // If getImgUrl yields an empty string, the raw avatar set by the helper stays in
        // "userPic".
        if (!TextUtils.isEmpty(avatorUrl)) {
            message.setAttribute("userPic", avatorUrl);
        }

        if (!TextUtils.isEmpty(nickName)) {
            message.setAttribute("nickName", nickName);
        }

        // The status callback is attached before sending so that the send result reaches it.
        message.setMessageStatusCallback(messageStatusCallback);//监听发送状态
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        //刷新ui
        if (isMessageListInited()) {
            // The list is refreshed only once it exists, which keeps sends that happen before
            // setup from touching it.
            messageList.refreshSelectLast();
        }
    }

    /**
     * 进入好友聊天设置
     */
    protected void toFriendDetails() {
        // Single chat opens the friend settings screen. Type 3 defers to the helper, and while
        // this fragment is the helper, onEnterToChatDetails has an empty body. Type 2 does nothing
        // here.
        if (chatType == 1) {
            FriendChatSetActivity.launch(getActivity(), toChatUsername);
        } else if (chatType == 3) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        }
    }

    /**
     * 进入群详情
     */
    @Override
    protected void toGroupDetails() {
        // Group type "0" opens the community member screen with the count and join flag. Type "1"
        // opens the discussion member screen. Any other value, including null before the detail
        // loads, does nothing.
        if (chatType == 2) {
            if ("0".equals(toChatType)) {
                CommunityMemberDetailActivity.launch(getActivity(), toChatUsername, groupMemberNum + "", isJoin);
            } else if ("1".equals(toChatType)) {
                EMClient.getInstance().groupManager().getGroup(toChatUsername);
                Intent intent = new Intent(getActivity(), DiscussionGroupMemberActivity.class);
                // The extras travel inside a Bundle stored under the intent key "bundle", not as
                // top-level extras.
                Bundle bd = new Bundle();
                bd.putString("userId", toChatUsername);
                bd.putString("chatToName",appGroupName);
                bd.putInt("chatType", chatType);
                intent.putExtra("bundle", bd);
                startActivity(intent);
            }
        } else if (chatType == 3) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        }

    }

    /***监听接口方法***/
    @Override
    public void onEnterToChatDetails() {
    }

    //跳转到用户详情
    @Override
    public void onAvatarClick(String avatar) {
        // The avatar value is passed to PersonDetailActivity as the person id, and only when a
        // network is available.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //跳转到用户详情
            PersonDetailActivity.launch(getActivity(), avatar);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }


    @Override
    public void onAvatarLongClick(String username) {
        // Shows the name followed by "long".
        ToastUtils.showShort(username + "long");
    }

    /**
     * 扩展内容设置
     *
     * @param message 待发送的消息
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Uses the stored avatar as-is and the key "userName". sendMessage runs this first and may
        // replace "userPic" afterwards.
        String avatorUrl = SpUtils.getUserAvator();
        if (!TextUtils.isEmpty(avatorUrl)) {
            message.setAttribute("userPic", avatorUrl);
        }

        String nickName = SpUtils.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            message.setAttribute("userName", nickName);
        }
    }




    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returns false for every item. The ids match the constants registered in
        // registerExtendMenuItem.
        switch (itemId) {

            case ITEM_BUSINESS_CARD_CALL://点击我的名片

                ChatContactActivity.launch(getActivity(), toChatUsername,chatType,"0");
                break;
            case ITEM_COLLECT_CALL://点击收藏

                ToastUtils.showShort("收藏");
                MyCollectActivity.launch(getActivity(), toChatUsername,chatType);
                break;
            case ITEM_GIFT_BOOK_CALL://点击赠书按钮
                ToastUtils.showShort("赠书");
                GiftBookActivity.launch(getActivity(), toChatUsername,chatType);
                break;

        }
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    // 自定义消息展示界面
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Eleven covers the ten custom ids 1 to 10 plus the 0 returned for other messages.
            return 11;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // The order of the checks decides what happens when a message carries several flags:
            // one with both "mingpian" and "collect" set is a business card. getCustomChatRow and
            // onMessageBubbleClick test the flags in the same order, so the row type, presenter
            // and click action stay consistent.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("mingpian", false)) {
                    //名片
                    return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_BUSINESS_CARD_CALL : MESSAGE_TYPE_SENT_BUSINESS_CARD_CALL;
                } else if (message.getBooleanAttribute("collect", false)) {
                    return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_COLLECT_CALL :MESSAGE_TYPE_SENT_COLLECT_CALL;
                } else if(message.getBooleanAttribute("book",false)){
                    return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_GIFT_BOOK_CALL : MESSAGE_TYPE_SENT_GIFT_BOOK_CALL;
                }else if(message.getBooleanAttribute("social",false)){
                    return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_SOCAILTY_SHARE : MESSAGE_TYPE_SENT_SOCAILTY_SHARE;
                }else if(message.getBooleanAttribute("ebook",false)){
                    return  message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_E_BOOK_SHARE : MESSAGE_TYPE_SENT_E_BOOK_SHARE;
                }

            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Only text messages get a custom presenter. Null leaves the message to the base row.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("mingpian", false)) {
                    return new BusinessCardCallPresenter();
                } else if (message.getBooleanAttribute("collect", false)) {
                    return new CollectCallPresenter();
                }else if(message.getBooleanAttribute("book",false)){
                    return new GiftBookCallPresenter();
                }else if(message.getBooleanAttribute("social",false)){
                    return new SocietyCallPresenter();
                }else if(message.getBooleanAttribute("ebook",false)){
                    return new EbookCallPresenter();
                }

            }
            return null;
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Each call returns a new provider; the provider holds no state.
        return new CustomChatRowProvider();
    }

    //点击消息气泡
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Dispatches on the same flag order as the row provider and returns false for every
        // message.
        if (message.getBooleanAttribute("mingpian", false)) {
            //名片
            String id = message.getStringAttribute("id", "");
            PersonDetailActivity.launch(getActivity(), id);

        } else if (message.getBooleanAttribute("collect", false)) {
            String kind = message.getStringAttribute("kind", "");
            String collctId = message.getStringAttribute("id", "");
            //收藏实物点击
            if (!Kits.Empty.check(kind)) {
                if ("1".equals(kind)) {
                    GoodsActivity.launch(getActivity(), collctId);
                } else if ("0".equals(kind)) {
                    String goodsType = message.getStringAttribute("goodstype", "");
                    GoodsDetailActivity.launch(getActivity(), collctId, goodsType);
                } else if ("2".equals(kind)) {
                    VideoDetailActivity.launch(getActivity(), collctId);
                }
            }
        } else if (message.getBooleanAttribute("book", false)) {
            //赠书点击
            String bookId;
            String giveIdent;
            // Only a received gift book is checked with the server. A book you sent yourself only
            // shows a toast.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                bookId = message.getStringAttribute("id", "");
                giveIdent = message.getStringAttribute("giveident", "");
                //是否失效
                isLoseEfficacy(bookId,giveIdent);
            } else {
                ToastUtils.showShort("自己赠的不能自己领取！");
            }
        }else if(message.getBooleanAttribute("social", false)){//分享社群卡片

            String societyId = message.getStringAttribute("id", "");
            String image = message.getStringAttribute("image", "");
            // This local isJoin, read from the message, shadows the group field of the same name,
            // and the launch below uses the message's value.
            String isJoin = message.getStringAttribute("isJoin_group", "");
            String joinType = message.getStringAttribute("join_type", "");

            String group_type = message.getStringAttribute("group_type", "");
            String title = message.getStringAttribute("title", "");

            AssociationDetailsActivity.launch(getActivity(),societyId,image,isJoin,joinType,group_type);
        }else if(message.getBooleanAttribute("ebook", false)){
            String ebookId = message.getStringAttribute("id", "");
            BookDetailActivity.launch(getActivity(), ebookId);
        }
        return false;
    }

    /**
     * Builds a signed request: a 32-character random value, a sign over the user id, pf key and
     * random value, and data made of the peer, the book id and giveident, serialized with Gson. If
     * the reply has status "1", receivestatus "2" shows the expired dialog and any other value
     * opens GetBookActivity. Any other status does nothing, and a network failure is only logged.
     */
    private void isLoseEfficacy(final String bookId, final  String giveident){


        String rand = CommonRandom.createRandom(false,32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),rand});
        ReturnBookSubmit.DataBean dataBean = new ReturnBookSubmit.DataBean(toChatUsername,bookId,giveident);
        ReturnBookSubmit returnBookSubmit = new ReturnBookSubmit(dataBean,sign,rand);

        Gson gson = new Gson();
        String jsonString = gson.toJson(returnBookSubmit);

        Api.getGankService().getGiftBookDetail(jsonString)
                .compose(XApi.<GiftBookDetailResult>getApiTransformer())
                .compose(XApi.<GiftBookDetailResult>getScheduler())
                .subscribe(new ApiSubscriber<GiftBookDetailResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }

                    @Override
                    public void onNext(GiftBookDetailResult giftBookDetailResult) {
                        if("1".equals(giftBookDetailResult.getStatus())){
                            String receivestatus = giftBookDetailResult.getRows().getReceivestatus();
                            if("2".equals(receivestatus)){
                                loseEfficacyDialog();
                            }else{
                                GetBookActivity.launch(getActivity(), toChatUsername,bookId,giveident);
                            }
                        }
                    }

                });
    }

    /**
     * Two-button dialog with confirm on the left and cancel on the right. The right handler
     * dismisses the dialog; the left handler's body is empty.
     */
    private void loseEfficacyDialog(){
        DialogCustom.newInstance()
                .leftString(CommonUtil.getString(R.string.tv_confirm))
                .contentString(CommonUtil.getString(R.string.is_lose_efficacy))
                .rightString(CommonUtil.getString(R.string.tv_cancel))
                .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                })
                .show(getFragmentManager(), "showContentDouble");
    }

    //调用电话
    public void callPhone(final Context mContext, final String phone) {
        // Checks for a SIM card first, then the network, each with its own toast on failure. Only
        // then does it show a dialog with the number, "否" on the left and "是" on the right.
        // Tapping "是" starts ACTION_CALL with a "tel:" URI, which Android allows only once
        // CALL_PHONE is granted; that is why the permission step comes first.
        if (ToolsUtil.hasSimCard(mContext)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {

                DialogUtils.showContentDouble(getFragmentManager(),phone,"否","是", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                //点击确定跳转页面
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.CALL");
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                dialogFragment.dismiss();
                            }
                        },
                        new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {

                            }
                        });
            } else {
                ToastUtils.showShort(R.string.no_network);
            }
        } else {
            Toast.makeText(mContext, "该手机没有SIM卡，无法拨打电话！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 动态权限申请
     */
    private OnBooleanListener onPermissionListener;

    /**
     * If the permission is already granted, the listener gets true at once. If Android says a
     * rationale should be shown, which is the case after an earlier denial, it gets false without
     * a prompt. Otherwise the permission is requested with code 1 and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public void onPermissionRequests(String permission, OnBooleanListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
        Log.d("MainActivity", "0");
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            Log.d("MainActivity", "1");
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                this.onPermissionListener.onClick(false);
            } else {
                requestPermissions(new String[]{permission}, 1);
            }
        } else {
            this.onPermissionListener.onClick(true);
            Log.d("MainActivity", "2" + ContextCompat.checkSelfPermission(getActivity(), permission));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. An empty grantResults array, as when the prompt is
        // dismissed, counts as denied.
        if (requestCode == 1 && onPermissionListener != null) {
            onPermissionListener.onClick(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }


}
