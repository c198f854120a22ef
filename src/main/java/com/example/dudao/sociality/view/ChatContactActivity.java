/*
 * Shows the signed-in user's friends as a letter-grouped list and lets them pick one to share
 * something with. The intent's "mode" extra sets what is shared: a friend's card sent to toChatId
 * (0), a group (1), goods (2), a collected item (3), an e-book (4) or an image path (10). In every
 * mode except 0, the tapped friend is the recipient. initData builds the random value and sign
 * before onResume asks the presenter for contacts. The presenter answers through showContactata,
 * which stores the full list and redraws it through reFreshAdapter, filledData and a pinyin sort.
 * Local search filters that stored list, and clearing the search box restores it.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.view.SendShopShareDialog;
import com.example.dudao.sociality.bean.resultmodel.ContactResult;
import com.example.dudao.sociality.bean.resultmodel.DoMyFriendBean;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.present.PresentChatContact;
import com.example.dudao.sociality.util.CharacterParser;
import com.example.dudao.sociality.util.ContactDoPinyinComparator;
import com.example.dudao.sociality.util.SideBar;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.IForward;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.example.dudao.widget.bcdialog.SendCollectDialog;
import com.example.dudao.widget.bcdialog.SendIDCardDialog;
import com.example.dudao.widget.bcdialog.SendSocialtyShareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The presenter comes from newP and is reached through getP. It answers through showContactata,
 * setUserInfo and showError.
 */
public class ChatContactActivity extends XActivity<PresentChatContact> {


    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.lay_header)
    LinearLayout layHeader;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    /**
     * Letter index along the list edge. initView hands it the dialog TextView below so it can show
     * the letter being touched.
     */
    @BindView(R.id.sidrbar)
    SideBar sidrBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    /**
     * Friend list. Tap positions index directly into sourceDateList.
     */
    @BindView(R.id.lv_contact)
    ListView lvContact;
    @BindView(R.id.framlay)
    FrameLayout framlay;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.search_edit)
    EditText searchEdit;

    /**
     * Rebuilt on every reFreshAdapter call, and null until the first one. The side-bar listener
     * checks for null before using it.
     */
    protected MyFriendAdapter myFriendAdapter;// 好友列表
    /**
     * Full friend list from the last non-null server answer. Local search reads it, and clearing
     * the search box redraws from it.
     */
    private List<ContactResult.RowsBean> myFriendslist = new ArrayList<ContactResult.RowsBean>();// 好友list
    /**
     * Cleared at the start of each local search, then refilled with the rows that match.
     */
    private List<ContactResult.RowsBean> myFriendsSearchlist = new ArrayList<ContactResult.RowsBean>();// 搜索结果list
    /**
     * Rows currently shown. The adapter holds this same list instance, so clearing it and calling
     * notifyDataSetChanged empties the list on screen.
     */
    private List<DoMyFriendBean.RowsBean> sourceDateList = new ArrayList<DoMyFriendBean.RowsBean>();// 源数据list
    private CharacterParser characterParser;
    private ContactDoPinyinComparator pinyinComparator;
    /**
     * Scratch value that filledData overwrites for each row.
     */
    private String pinyin;

    /**
     * Chat the share goes to in mode 0, the recipient of the card. It is read from the
     * "toChatUser" extra in every handled mode.
     */
    private String toChatId;//到哪个聊天
    /**
     * Read from the "chatType" extra, with 1 when absent, and passed to each IForward except in
     * mode 10.
     */
    private int chatType;//聊天类型
    /**
     * The book fields are filled only in mode "4".
     */
    private String mBookId;
    private String mBookImgUrl;
    private String mBookName;
    private String mAuthor;
    /**
     * The group fields (mGroupId through groupName) are filled only in mode "1".
     */
    private String mGroupId;
    private String mDesStr;
    private String mImgUrl;
    private String mIsJoin;
    private String mJoinType;
    private String mGrouptype;
    private String groupName;
    /**
     * The goods fields are filled in modes "2" and "3". Both click branches also re-read them from
     * the intent.
     */
    private String mGoodsId;
    private String mGoodsType;
    private String mGoodsName;
    private String mGoodsImgUrl;
    private String mGoodsDes;
    /**
     * Mode string from the intent. It selects the branch in both initData and the list click
     * handler. Any value outside 0, 1, 2, 3, 4 and 10 loads contacts, but a tap then does nothing.
     */
    private String cMode;
    /**
     * random and sign are made once in initData and sent with every contact request. Each request
     * in one activity instance therefore reuses the same pair.
     */
    private String random;
    private String sign;
    private String userId;
    /**
     * toUserPic and toUserName are set only by setUserInfo, after the mode "0" user lookup
     * answers. Until then they stay null.
     */
    private String toUserPic;
    private String toUserName;
    /**
     * Local image path that mode "10" sends.
     */
    private String imgPath;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity. A message
     * with what == 1 reloads contacts just as onResume does, or shows the no-network toast. Other
     * values are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    getP().getContact(PAGE, ROWS,"",sign,random,context);
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.contact_activity;
    }


    /**
     * Carries only recipient, chat type and mode. That is all initData reads for mode "0" and what
     * the mode "0" card flow needs.
     */
    public static void launch(Activity activity,String groupId, int chatType,String mode) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .launch();

    }
    /**
     * Adds "imgPath", which initData reads only when mode is "10".
     */
    public static void launchImage(Activity activity,String groupId, int chatType,String mode,String imgPath) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .putString("imgPath", imgPath)
                .launch();

    }
    /**
     * Adds the book extras, which initData reads only when mode is "4".
     */
    public static void launchEbook(Activity activity, String groupId, int chatType, String mode, String bookId, String bookImgUrl, String bookName, String author) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .putString("bookId", bookId)
                .putString("bookImgUrl", bookImgUrl)
                .putString("bookName", bookName)
                .putString("author", author)
                .launch();

    }

    /**
     * The groupId parameter goes into "toChatUser", while id becomes the "groupId" extra. initData
     * reads the second one into mGroupId in mode "1".
     */
    public static void launchGroup(Activity activity,String groupId, int chatType,String mode,String id,String imgUrl,String desStr,String isJoin,String joinType,String grouptye,String groupName) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .putString("groupId", id)
                .putString("mDesStr", desStr)
                .putString("imgUrl", imgUrl)
                .putString("isJoin", isJoin)
                .putString("joinType", joinType)
                .putString("grouptype", grouptye)
                .putString("groupName", groupName)
                .launch();

    }

    /**
     * Adds the goods extras read in modes "2" and "3".
     */
    public static void launchShop(Activity activity, String groupId, int chatType, String mode, String goodsId, String goodsType, String goodsName, String goodsImgUrl, String goodsDes) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .putString("goodsId", goodsId)
                .putString("goodsType", goodsType)
                .putString("goodsName", goodsName)
                .putString("goodsImgUrl", goodsImgUrl)
                .putString("goodsDes", goodsDes)
                .launch();

    }

    /**
     * Puts exactly the same extras as launchShop. Only the mode the caller passes changes how the
     * screen behaves.
     */
    public static void launchVideo(Activity activity, String groupId, int chatType, String mode, String goodsId, String goodsType, String goodsName, String goodsImgUrl, String goodsDes) {

        Router.newIntent(activity)
                .to(ChatContactActivity.class)
                .putString("toChatUser", groupId)
                .putInt("chatType", chatType)
                .putString("mode", mode)
                .putString("goodsId", goodsId)
                .putString("goodsType", goodsType)
                .putString("goodsName", goodsName)
                .putString("goodsImgUrl", goodsImgUrl)
                .putString("goodsDes", goodsDes)
                .launch();

    }

    /**
     * Order matters. The random value and sign must exist before onResume sends the first contact
     * request. initView must run before any list callback arrives. Mode-specific extras are then
     * copied from the intent into fields the click handler reads later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The sign is computed over the user id, the stored key from SpUtils and the fresh random
        // value, in that order.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();

        cMode = getIntent().getStringExtra("mode");
        if ("0".equals(cMode)){
            toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
            chatType = getIntent().getIntExtra("chatType",1);
            // Mode "0" looks up the card's recipient. The presenter's answer goes to setUserInfo,
            // which fills the name and picture shown in the send dialog.
            getP().getUserInfo(toChatId);
        }else if ("1".equals(cMode)){
            toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
            chatType = getIntent().getIntExtra("chatType",1);
            mGroupId = getIntent().getStringExtra("groupId");
            mDesStr = getIntent().getStringExtra("mDesStr");
            // An empty description is replaced by a fixed default text before the group is shared.
            if (Kits.Empty.check(mDesStr)) mDesStr = "这是社群分享简介";
            mImgUrl = getIntent().getStringExtra("imgUrl");
            mIsJoin = getIntent().getStringExtra("isJoin");
            mJoinType = getIntent().getStringExtra("joinType");
            mGrouptype = getIntent().getStringExtra("grouptype");
            groupName = getIntent().getStringExtra("groupName");
        }else if ("2".equals(cMode) || "3".equals(cMode)){
            toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
            chatType = getIntent().getIntExtra("chatType",1);
            mGoodsId = getIntent().getStringExtra("goodsId");
            mGoodsType = getIntent().getStringExtra("goodsType");
            mGoodsName = getIntent().getStringExtra("goodsName");
            mGoodsImgUrl = getIntent().getStringExtra("goodsImgUrl");
            mGoodsDes = getIntent().getStringExtra("goodsDes");


        }else if ("10".equals(cMode)){
            toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
            chatType = getIntent().getIntExtra("chatType",1);
            imgPath = getIntent().getStringExtra("imgPath");
        }else if ("4".equals(cMode)){
            toChatId = CommonUtil.getString(getIntent().getStringExtra("toChatUser"));
            chatType = getIntent().getIntExtra("chatType",1);
            mBookId = getIntent().getStringExtra("bookId");
            mBookImgUrl = getIntent().getStringExtra("bookImgUrl");
            mBookName = getIntent().getStringExtra("bookName");
            mAuthor = getIntent().getStringExtra("author");
        }

    }

    /**
     * Sets up the title bar and the list, then wires search, the side bar and row taps. All of
     * these read the lists filled later by showContactata.
     */
    private void initView() {
        topTvTitleMiddle.setText("选择朋友");
        topIvIconLeft.setVisibility(View.GONE);
        topTvLeft.setText("取消");
        topTvLeft.setVisibility(View.VISIBLE);
        // A fully transparent selector, so pressed rows show no highlight.
        lvContact.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sidrBar.setTextView(dialog);
        pinyinComparator = new ContactDoPinyinComparator();
        characterParser = CharacterParser.getInstance();

        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//把软键盘的回车变成搜索按钮
        // Any editor action runs a local search when the trimmed text is non-empty, or shows a
        // prompt otherwise. The keyboard is hidden only for the search action, but the event is
        // consumed either way.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String strSerach = searchEdit.getText().toString().trim();
                if (!strSerach.equals("")) {
                    getContactFromLocale(strSerach);
                } else {
                    ToastUtils.showShort("请输入搜索的内容");
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return true;
            }
        });

        // Typing does not filter live, because search runs only from the editor action. This
        // watcher only redraws the full list once the box becomes empty.
        searchEdit.addTextChangedListener(new AfterTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String string =s.toString().trim();
                // 搜索框清空后恢复完整好友列表
                if(TextUtils.isEmpty(string)){
                    reFreshAdapter(myFriendslist);
                }
            }
        });

        // The side bar passes a letter string, and its first char is compared with each row's
        // first letter. For "B" the list jumps to the first row under B. If no row is under B, the
        // position is -1 and the list stays put.
        sidrBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (myFriendAdapter == null) {
                    return;
                }
                int position = myFriendAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvContact.setSelection(position);
                }

            }
        });

        // Each branch reads the tapped row from sourceDateList, which holds the same rows the
        // adapter shows.
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // While the soft keyboard is showing, a tap only hides it, so choosing a friend
                // takes a second tap.
                if (KeyboardUtils.isSoftInputVisible(context))
                {
                    KeyboardUtils.hideSoftInput(context);
                }else {
                    // Mode "0": the tapped friend is the content, sent as a card to toChatId.
                    if ("0".equals(cMode)){
                        final String userId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        final String userPic = CommonUtil.getString(sourceDateList.get(position).getImageurl());
                        final String nikeName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getNickname()));
                        final String remarkName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getRemarks()));
                        // The dialog title uses the remark when Kits.Empty.check finds it
                        // non-empty, and the nickname otherwise.
                        SendIDCardDialog sendIDCardDialog = new SendIDCardDialog(context, R.style.dialog, Kits.Empty.check(remarkName)?nikeName:remarkName, new SendIDCardDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed, String message) {
                                if (confirmed) {
                                    // Sending needs a non-empty toChatId. The card goes out first,
                                    // then any typed message follows as a separate text to the
                                    // same chat, and the screen closes.
                                    if (!Kits.Empty.check(toChatId)){
                                        IForward iForward = new IForward("", null,chatType);
                                        iForward.sendCardTextMessage(userId,userPic,Kits.Empty.check(remarkName)?nikeName:remarkName,toChatId);
                                        if (!Kits.Empty.check(message)){
                                            ArrayList<String> receiverIds = new ArrayList<>();
                                            receiverIds.add(toChatId);
                                            IForward iForward1 = new IForward("", receiverIds,chatType);
                                            iForward1.sendText(message);
                                        }
                                        finish();
                                    }else {
                                        ToastUtils.showShort("未知错误,请取消稍后重试");
                                    }

                                }
                            }
                        });
                        // Shows the recipient details that setUserInfo stored for toChatId.
                        sendIDCardDialog.setSendTo(toUserPic,toUserName).show();
                    }else if ("1".equals(cMode)){
                        final String shareToFriendId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        final String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(sourceDateList.get(position).getImageurl()));
                        final String nikeName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getNickname()));
                        final String remarkName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getRemarks()));
                        SendSocialtyShareDialog sendSocialtyShareDialog = new SendSocialtyShareDialog(context, R.style.dialog,groupName, new SendSocialtyShareDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed, String message) {
                                if (confirmed) {
                                    if (!Kits.Empty.check(shareToFriendId)){
                                        IForward iForward = new IForward("", null,chatType);
                                        iForward.shareTextMessage(mGroupId,mImgUrl,mDesStr,mIsJoin,mJoinType,mGrouptype,groupName,shareToFriendId);
                                        if (!Kits.Empty.check(message)){
                                            ArrayList<String> receiverIds = new ArrayList<>();
                                            receiverIds.add(shareToFriendId);
                                            IForward iForward1 = new IForward("", receiverIds,chatType);
                                            iForward1.sendText(message);
                                        }
                                        finish();
                                    }else {
                                        ToastUtils.showShort("未知错误,请取消稍后重试");
                                    }
                                }
                            }
                        });
                        sendSocialtyShareDialog.setSendTo(imgUrl,Kits.Empty.check(remarkName)?nikeName:remarkName).show();
                        // Runs as soon as the dialog is shown, before the user confirms or
                        // cancels. It passes mGroupId with the code "0400".
                        getP().shareContent(mGroupId, "0400");
                    }else if ("2".equals(cMode)){
                        final String shareToFriendId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        final String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(sourceDateList.get(position).getImageurl()));
                        final String nikeName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getNickname()));
                        final String remarkName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getRemarks()));
                        SendShopShareDialog sendShopShareDialog = new SendShopShareDialog(context, R.style.dialog,mGoodsName, new SendShopShareDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed, String message) {
                                if (confirmed) {
                                    if (!Kits.Empty.check(shareToFriendId)){
                                        // The goods extras are re-read from the intent at confirm
                                        // time, just before the send.
                                        mGoodsId = getIntent().getStringExtra("goodsId");
                                        mGoodsType = getIntent().getStringExtra("goodsType");
                                        mGoodsName = getIntent().getStringExtra("goodsName");
                                        mGoodsImgUrl = getIntent().getStringExtra("goodsImgUrl");
                                        mGoodsDes = getIntent().getStringExtra("goodsDes");
                                        // Message text is the hx_share format string with the
                                        // goods name inserted.
                                        String content = String.format(CommonUtil.getString(R.string.hx_share), mGoodsName);
                                        IForward iForward = new IForward("", null,chatType);
                                        iForward.sendCollectTextMessage(mGoodsId, mGoodsImgUrl, mGoodsName, "0", mGoodsType,shareToFriendId,content);
                                        if (!Kits.Empty.check(message)){
                                            ArrayList<String> receiverIds = new ArrayList<>();
                                            receiverIds.add(shareToFriendId);
                                            IForward iForward1 = new IForward("", receiverIds,chatType);
                                            iForward1.sendText(message);
                                        }
                                        finish();
                                    }else {
                                        ToastUtils.showShort("未知错误,请取消稍后重试");
                                    }
                                }
                            }
                        });
                        sendShopShareDialog.setSendTo(imgUrl,Kits.Empty.check(remarkName)?nikeName:remarkName).show();
                    }else if ("10".equals(cMode)){
                        final String friendId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        ArrayList<String> receiverIds = new ArrayList<>();
                        receiverIds.add(friendId);
                        IForward iForward = new IForward("", receiverIds,1);
                        iForward.sendImagePath(imgPath);
                        finish();
                        ToastUtils.showShort("图片分享成功");
                    }else if ("3".equals(cMode)){
                        final String shareToFriendId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        final String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(sourceDateList.get(position).getImageurl()));
                        final String nikeName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getNickname()));
                        final String remarkName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getRemarks()));
                        mGoodsId = getIntent().getStringExtra("goodsId");
                        mGoodsType = getIntent().getStringExtra("goodsType");
                        mGoodsName = getIntent().getStringExtra("goodsName");
                        mGoodsImgUrl = getIntent().getStringExtra("goodsImgUrl");
                        mGoodsDes = getIntent().getStringExtra("goodsDes");
                        SendCollectDialog sendShopShareDialog = new SendCollectDialog(context, R.style.dialog, mGoodsName,"2", new SendCollectDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed, String message) {
                                if (confirmed) {
                                        String content = String.format(CommonUtil.getString(R.string.hx_share), mGoodsName);
                                        IForward iForward = new IForward("", null,chatType);
                                        iForward.sendCollectTextMessage(mGoodsId, mGoodsImgUrl, mGoodsName, "2", "",shareToFriendId,content);
                                        if (!Kits.Empty.check(message)){
                                            ArrayList<String> receiverIds = new ArrayList<>();
                                            receiverIds.add(shareToFriendId);
                                            IForward iForward1 = new IForward("", receiverIds,chatType);
                                            iForward1.sendText(message);
                                        }
                                        finish();
                                }
                            }
                        });
                        sendShopShareDialog.setSendTo(imgUrl,Kits.Empty.check(remarkName)?nikeName:remarkName).show();
                    }else if ("4".equals(cMode)){
                        final String shareToFriendId = CommonUtil.getString(sourceDateList.get(position).getUserId());
                        final String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(sourceDateList.get(position).getImageurl()));
                        final String nikeName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getNickname()));
                        final String remarkName = CommonUtil.getString(CommonUtil.getString(sourceDateList.get(position).getRemarks()));
                        SendCollectDialog sendShopShareDialog = new SendCollectDialog(context, R.style.dialog, mBookName,"2", new SendCollectDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed, String message) {
                                if (confirmed) {
                                    IForward iForward = new IForward("", null,chatType);
                                    iForward.sendEBookTextMessage(mBookId, mBookImgUrl, mBookName,shareToFriendId,mAuthor);
                                    if (!Kits.Empty.check(message)){
                                        ArrayList<String> receiverIds = new ArrayList<>();
                                        receiverIds.add(shareToFriendId);
                                        IForward iForward1 = new IForward("", receiverIds,chatType);
                                        iForward1.sendText(message);
                                    }
                                    finish();
                                }
                            }
                        });
                        sendShopShareDialog.setSendTo(imgUrl,Kits.Empty.check(remarkName)?nikeName:remarkName).show();
                    }
                }
            }
        });
    }

    @Override
    public PresentChatContact newP() {
        return new PresentChatContact();
    }


    /**
     * Reloads contacts every time the screen returns. Clearing the search box goes through the
     * text watcher, which redraws from the current myFriendslist until the new answer arrives.
     */
    @Override
    protected void onResume() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            getP().getContact(PAGE, ROWS,"",sign,random,context);
            searchEdit.setText("");
        } else {
            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
        }

        super.onResume();
    }

    /**
     * Only the left text button is handled, and it closes the screen. The left icon is hidden by
     * initView.
     */
    @OnClick({R.id.top_tv_left, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                finish();
                break;
        }
    }

    /**
     * Presenter callback with the contact page. A null list shows an empty list but keeps the
     * previous myFriendslist for searching. A total of 0 adds a centred toast.
     */
    public void showContactata(List<ContactResult.RowsBean> data, int total) {
        // 保存完整好友列表，供本地搜索和清空搜索时使用
        if (data != null) {
            myFriendslist.clear();
            myFriendslist.addAll(data);
        }
        reFreshAdapter(data != null ? data : new ArrayList<ContactResult.RowsBean>());
        if (total == 0){
            Toast toast = Toast.makeText(ChatContactActivity.this, "没有相关联系人！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Turns contact rows into display rows, sorts them by pinyin and sets a new adapter over
     * sourceDateList. Because a new adapter is set each time, the list starts from its top after
     * every refresh.
     */
    private void reFreshAdapter(List<ContactResult.RowsBean> data) {
        sourceDateList.clear();
        sourceDateList.addAll(filledData(data));
        Collections.sort(sourceDateList, pinyinComparator);
        myFriendAdapter = new MyFriendAdapter(ChatContactActivity.this, sourceDateList);
        lvContact.setAdapter(myFriendAdapter);
    }

    /**
     * Mode "0" callback. It prefers the remark over the nickname, as the row dialogs do, and
     * stores the picture URL for the card dialog.
     */
    public void setUserInfo(UserDetailResult result) {
        UserDetailResult.RowsBean rowsBean = result.getRows();
        String nikeName = CommonUtil.getString(rowsBean.getNickname());
        String remarkName = CommonUtil.getString(rowsBean.getRemark());
        toUserName = Kits.Empty.check(remarkName)?nikeName:remarkName;
        toUserPic = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getImageurl()));

    }

    /**
     * Searches only the last loaded list, so no server call is made. With matches, the list
     * redraws from the result. With none, sourceDateList is emptied so the list shows nothing, but
     * myFriendslist stays whole for the next search. With no contacts loaded at all, only a toast
     * is shown.
     */
    private void getContactFromLocale(String strSearch) {
        myFriendsSearchlist.clear();
        if (myFriendslist.size() > 0) {
            for (ContactResult.RowsBean bean : myFriendslist) {
                String nickname = bean.getNickname();
                String useraccid = bean.getUsername();
                String friendremark = CommonUtil.getString(bean.getFriendremark());
                // Matching is a plain, case-sensitive substring test on nickname, username or
                // friend remark. Nickname and username must be non-null, or contains throws.
                if (nickname.contains(strSearch) || useraccid.contains(strSearch) || friendremark.contains(strSearch)) {
                    myFriendsSearchlist.add(bean);
                }
            }
            if (myFriendsSearchlist.size() > 0) {

                reFreshAdapter(myFriendsSearchlist);
            } else {
                sourceDateList.clear();
                if (myFriendAdapter != null) {
                    myFriendAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort("没有相关联系人！");
            }
        } else {
            ToastUtils.showShort("您暂无联系人,请尝试刷新");
        }
    }

    /**
     * Builds one display row per contact. Only nickname, user id and image URL are copied, plus a
     * first letter for grouping. The friendremark field of the contact row is not carried over.
     */
    private List<DoMyFriendBean.RowsBean> filledData(List<ContactResult.RowsBean> data) {
        List<DoMyFriendBean.RowsBean> mSortList = new ArrayList<DoMyFriendBean.RowsBean>();
        String[] sections = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            DoMyFriendBean.RowsBean person = new DoMyFriendBean.RowsBean();
            person.setNickname(data.get(i).getNickname());
            person.setUserId(data.get(i).getUserId());
            person.setImageurl(data.get(i).getImageurl());
            pinyin = characterParser.getSelling(data.get(i).getNickname());
            // The group letter comes from the pinyin of the nickname. Anything outside A to Z
            // after upper-casing goes under "#": pinyin starting "zhang" gives "Z", one starting
            // with "7" gives "#". An empty pinyin string, from an empty nickname, also goes under "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            sections[i] = sortString;
            // sortString is already a single upper-cased character here. For example "Z" is kept,
            // while "#" or a digit leaves the row under "#".
            if (sortString.matches("[A-Z]")) {
                person.setFirstLetter(sortString.toUpperCase());
            } else {
                person.setFirstLetter("#");
            }
            mSortList.add(person);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<DoMyFriendBean.RowsBean> filterDataList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sourceDateList;
        } else {
            filterDataList.clear();
            for (DoMyFriendBean.RowsBean sortModel : sourceDateList) {
                String name = sortModel.getNickname();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDataList.add(sortModel);
                }
            }
            Collections.sort(filterDataList, pinyinComparator);
            myFriendAdapter.updateListView(filterDataList);
        }
    }



    /**
     * Presenter error callback. Type 204 shows the no-network text, -4 opens login, and -5 clears
     * the stored user and the Hx session, then shows a dialog whose right button opens
     * MainActivity. Any other type shows the error message, and a null error does nothing.
     */
    public void showError(NetError error) {
        if (error != null) {
            final String msg = error.getMessage();
            switch (error.getType()) {
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * Row holder that getView stores as the row tag. getView fills four of its fields.
     */
    public final class ViewHolde2 {
        public TextView tvLetter;
        ImageView iv_bt_tx;
        public TextView tv_friend_name;
        public ImageView img_friend_photo;
        public ImageView iv_gz;
        public TextView tv_bt_nm;
    }

    /**
     * Section numbers are the char codes of each row's first letter. This lets the side bar and
     * the header logic look rows up by letter.
     */
    private class MyFriendAdapter extends BaseAdapter implements SectionIndexer {
        private List<DoMyFriendBean.RowsBean> list = new ArrayList<DoMyFriendBean.RowsBean>();
        private Context context;

        public MyFriendAdapter(Context context, List<DoMyFriendBean.RowsBean> list) {
            this.context = context;
            // Keeps the caller's list rather than a copy, so changes made to sourceDateList show
            // up here after notifyDataSetChanged.
            this.list = list;
        }

        /**
         * Swaps in another list and redraws. After this, the adapter no longer shares
         * sourceDateList.
         */
        public void updateListView(List<DoMyFriendBean.RowsBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A letter header is shown only on the first row of each section. For sorted rows A, A, B:
         * row 0 finds section 'A' starting at 0 and shows "A", row 1 also finds 0 and hides its
         * header, and row 2 shows "B".
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolde2 holder = null;
            DoMyFriendBean.RowsBean vo = list.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_td_list,
                    null);
            holder = new ViewHolde2();
            holder.iv_bt_tx = (ImageView) convertView.findViewById(R.id.iv_bt_tx);
            holder.tv_bt_nm = (TextView) convertView.findViewById(R.id.tv_bt_nm);
            holder.iv_gz = (ImageView) convertView.findViewById(R.id.iv_gz);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
            holder.tv_bt_nm.setText(vo.getNickname());

            String imageUrl = CommonUtil.getString(vo.getImageurl());
            // Loads the avatar with a corner radius of 10, using the library's corner loading and
            // error images.
            ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(imageUrl), holder.iv_bt_tx, 10,
                    new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(vo.getFirstLetter());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * No section array is given. The side bar looks up positions itself through
         * getPositionForSection.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the char code of the first letter, for example 'A' gives 65 and '#' gives
            // 35. It throws if a row's first letter is empty.
            return list.get(position).getFirstLetter().charAt(0);
        }

        /**
         * Linear scan for the first row whose upper-cased first letter equals the section code. It
         * returns -1 when no row is found.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getFirstLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * Contacts are requested as page 1 with up to 5000 rows. Local search and the side bar see
     * only what that one page returns.
     */
    private static final int PAGE = 1;
    private static final int ROWS = 5000;

    /**
     * Applies the immersive status bar padding to the title bar container top_ll_parents.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

}
