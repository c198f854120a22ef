/*
 * Shows a paged list of friend applications for the signed-in user and lets the user accept a
 * pending one. initData builds a 32-character random value and a signature over the user id, the
 * stored key and that random value. The same sign and random are then reused by every request the
 * activity makes through the PNewFriend presenter. Page 1 is requested on each resume, on
 * pull-to-refresh and on the error view's retry, and load-more requests the page the recycler view
 * passes in. Results come in through showData, showAcceptData and showError. Accepting a row marks
 * it locally, refreshes the list through mHandler and sends a chat text to the accepted user.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.NewFriendAdapter;
import com.example.dudao.sociality.bean.resultmodel.NewFriendResult;
import com.example.dudao.sociality.present.PNewFriend;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends XActivity<PNewFriend> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private NewFriendAdapter newFriendAdapter;
    private StateView errorView;
    /**
     * The random value and sign are made once in initData, so every request from this instance
     * carries the same pair.
     */
    private String random;
    private String userId;
    /**
     * The first page number is 1, which matches showData's test for replacing rather than
     * appending.
     */
    private static final int PAGE = 1;
    /**
     * Mirrors the adapter's rows in the same order, so a click position from the adapter can index
     * it in showAcceptData.
     */
    List<NewFriendResult.RowsBean> newFriendList = new ArrayList<>();
    private String sign;
    private static final int ROWS = 10;

    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers three values in this order: the user id, the stored key and the
        // random value.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("新的好友");
        initRecycle();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and the error view are created only when they are still null, so running
        // this setup again reuses them.
        if (newFriendAdapter == null) {
            newFriendAdapter = new NewFriendAdapter(context);
            newFriendAdapter.setRecItemClick(new RecyclerItemCallback<NewFriendResult.RowsBean, NewFriendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, NewFriendResult.RowsBean model, int tag, NewFriendAdapter.ViewHolder holder) {
                    // The tag tells a tap on the whole row, which opens that person's profile,
                    // apart from a tap on the row's accept control.
                    if (TagUtils.ITEM_CLICK == tag) {
                        PersonDetailActivity.launch(context, model.getUserId());
                    } else if (TagUtils.ITEM_NEW_FRIEND == tag) {
                        // Only rows whose agree value is "0" are sent for acceptance. "2" is
                        // passed as the new state, the same value showAcceptData writes into the
                        // row.
                        if (model.getAgree().equals("0")) {
                            getP().acceptApply(model.getUserId(), position, "2", sign, random);
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(newFriendAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showData calls showContent or showError shows the error
        // view.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always goes back to page PAGE, while load-more asks for the page number the
        // recycler view supplies.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getNewFriend(context, PAGE, ROWS, "", sign, random);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getNewFriend(context, page, ROWS, "", sign, random);
            }
        });
    }

    @Override
    public PNewFriend newP() {
        return new PNewFriend();
    }


    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(NewFriendActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the top container view to the immersion bar before it is applied.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_friend_activity;
    }

    @Override
    protected void onResume() {

        // Reloads page 1 every time the screen resumes, for example after returning from a
        // profile. Without a network connection only a toast is shown and the current list is
        // kept.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getNewFriend(context, PAGE, ROWS, "", sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Page 1 replaces the adapter data and later pages append to it. newFriendList holds the same
     * rows as the adapter, in the same order.
     */
    public void showData(List<NewFriendResult.RowsBean> rows, int page, int pageSize) {
        // Example: page 1 with 10 rows replaces the list with a copy of those 10 rows, and page 2
        // with 4 rows then brings it to 14.
        if (page == 1) {
            this.newFriendList = new ArrayList<>(rows);
        } else {
            this.newFriendList.addAll(rows);
        }
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageSize);
        xRecyclerContentLayout.showContent();
        if (page == 1) {
            // The adapter is updated in the same replace-or-append way as newFriendList, which
            // keeps the two aligned by position.
            newFriendAdapter.setData(rows);
        } else {
            newFriendAdapter.addData(rows);
        }
    }


    /**
     * i is the adapter position from the click, and userId here is the accepted person's id, which
     * hides the field of the same name.
     */
    public void showAcceptData(BaseModel bean, int i, String userId) {
        newFriendList.get(i).setAgree("2");
        // A message with what 1 is posted to mHandler, whose handler for that code calls
        // notifyDataSetChanged, so the row redraws with its new agree value.
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        mHandler.sendMessage(msg);
        // The chat text goes to the accepted person's id passed in, not to the signed-in user.
        sendMessage(EMMessage.createTxtSendMessage("你已经添加对方为好友，现在可以聊天了！", userId));
        Toast.makeText(context, "接受成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns at once for a null message. The extension step runs only when chatFragmentHelper is
     * set. chatType 2 sends as a group chat, 3 as a chat room, and any other value keeps the
     * message's own type.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            //set extension
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }

        // The message is handed to the chat client's chat manager for sending. The message list is
        // refreshed only once it is marked as set up.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the
     * thread that built the activity. Only what 1 is handled.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    newFriendAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    protected int chatType;
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatMessageList messageList;
    private boolean isMessageListInited;

    public void showError(NetError error) {
        // A null error is ignored and the current view is left as it is.
        if (error == null) {
            return;
        }
        String msg = error.getMessage();
        int type = error.getType();
        switch (type) {
            // Type 0 shows the no-data text in the error view.
            case 0:
                errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                xRecyclerContentLayout.showError();
                break;

            // Type 204 shows a network error with a retry button. The retry listener is set again
            // each time and reloads page 1.
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getNewFriend(context, PAGE, ROWS, "", sign, random);
                    }
                });
                xRecyclerContentLayout.showError();
                break;

            case -5:    //帐号在其他设备登陆
                // Clears the stored user data and leaves the chat service before asking the user
                // to go back to the main screen.
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {

                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        MainActivity.launch(context);
                    }
                }, null);
                break;

            // Type -4 opens the login screen without changing the list view.
            case -4:
                LoginActivity.launch(context);
                break;

            // Any other type shows the error's own message.
            default:
                errorView.setMsg(msg);
                xRecyclerContentLayout.showError();
                break;
        }
    }


}
