/*
 * Shows chat settings for one friend. initData reads the friend id from the launch intent,
 * restores the two toggles from SharedPref, then asks the presenter for the friend's profile,
 * which showData turns into the name and avatar. Each toggle's value is stored under a key made of
 * a Constant prefix, "_" and the friend id, so settings stay separate per friend and the id must
 * be set before initView runs. Clicks go through onViewClicked: back closes the screen, the avatar
 * opens the person detail screen, and the clear row asks for confirmation before storing a
 * chat-record status.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.Constant;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.present.PFriendChatSet;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.ToggleButton;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * Chat settings screen for one friend, identified by the "friendId" extra. Both toggles are read
 * from the preferences under this friend's id when the screen opens and written back on every
 * change.
 */
public class FriendChatSetActivity extends XActivity<PFriendChatSet> {

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv_name)
    TextView ivName;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.toggle_button_msgs)
    ToggleButton toggleButtonMsgs;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.tv_top_chat)
    TextView tvTopChat;
    @BindView(R.id.toggle_button_chats)
    ToggleButton toggleButtonChats;
    @BindView(R.id.rel_top_chat)
    RelativeLayout relTopChat;
    @BindView(R.id.tv_clear_msg)
    TextView tvClearMsg;
    @BindView(R.id.rel_clear_msg)
    RelativeLayout relClearMsg;

    /**
     * Set once in initData from the "friendId" extra and used in every preference key and the
     * profile request. A missing extra leaves it null, and string concatenation then makes the
     * keys end in "_null".
     */
    private String friendId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before initView, because initView builds its preference keys from this id.
        friendId = getIntent().getStringExtra("friendId");
        initView();
        // Starts the profile request. showData later fills the header from a profile row.
        getP().getFriendInfo(friendId);
    }

    private void initView() {
        topTvTitleMiddle.setText("聊天设置");

        // Only the exact strings "2" (on) and "3" (off) change the toggle. The "" default for a
        // key that was never written, or any other value, leaves the toggle as the layout set it.
        if ("2".equals(SharedPref.getInstance(context).getString(Constant.CHAT_MSG_NO_DISTUBTING_STATUS + "_" + friendId, "")))
            toggleButtonMsgs.setToggleOn();
        else if ("3".equals(SharedPref.getInstance(context).getString(Constant.CHAT_MSG_NO_DISTUBTING_STATUS + "_" + friendId, "")))
            toggleButtonMsgs.setToggleOff();
        // Writes the value on every change, "2" for on and "3" for off, which matches the values
        // read above. The next opening of this screen for the same friend therefore restores the
        // same state.
        toggleButtonMsgs.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                if (b) {
                    SharedPref.getInstance(context).putString(Constant.CHAT_MSG_NO_DISTUBTING_STATUS + "_" + friendId, "2");
                } else {
                    SharedPref.getInstance(context).putString(Constant.CHAT_MSG_NO_DISTUBTING_STATUS + "_" + friendId, "3");
                }
            }
        });
        // Same scheme as the message toggle, with the strings "toTop" for on and "false" for off.
        // Any other stored value leaves the toggle unchanged.
        if ("toTop".equals(SharedPref.getInstance(context).getString(Constant.CHAT_MSG_ISNO_TOP_STATUS + "_" + friendId, "")))
            toggleButtonChats.setToggleOn();
        else if ("false".equals(SharedPref.getInstance(context).getString(Constant.CHAT_MSG_ISNO_TOP_STATUS + "_" + friendId, "")))
            toggleButtonChats.setToggleOff();
        // Stores "toTop" or "false" under this friend's key, so the read above sees the same value
        // next time.
        toggleButtonChats.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                if (b) {
                    SharedPref.getInstance(context).putString(Constant.CHAT_MSG_ISNO_TOP_STATUS + "_" + friendId, "toTop");
                } else {
                    SharedPref.getInstance(context).putString(Constant.CHAT_MSG_ISNO_TOP_STATUS + "_" + friendId, "false");
                }
            }
        });


    }

    @Override
    public PFriendChatSet newP() {
        return new PFriendChatSet();
    }


    @Override
    public int getLayoutId() {
        return R.layout.friend_chat_set_activity;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity from, String friendId) {
        Router.newIntent(from).
                putString("friendId", friendId).
                to(FriendChatSetActivity.class).
                launch();
    }

    /**
     * The id of the clicked view selects the case. The binding class forwards clicks from each
     * listed id to this method.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.image, R.id.tv_msg, R.id.rel_message, R.id.tv_top_chat, R.id.rel_clear_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.rel_clear_msg:
                // Only the right button has a listener; the left listener is passed as null. The
                // right button dismisses the dialog, stores "0" through SpUtils and shows a toast.
                // The SpUtils call takes no friend id.
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.clean_chat_content), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                SpUtils.putChatRecordStatus("0");
                                ToastUtils.showShort("聊天记录已清除");
                            }
                        }, null);
                break;
            case R.id.image:
                // Opens the person detail screen for the same friendId this screen was launched
                // with.
                PersonDetailActivity.launch(context, friendId);
                break;
            case R.id.tv_msg:
                break;
            case R.id.tv_top_chat:
                break;
        }
    }

    /**
     * Each field passes through CommonUtil.getString before use. The remark is shown when isEmpty
     * says it is set, otherwise the nickname. Example: remark "" and nickname "abc" gives
     * isEmpty("") true, so "abc" is shown.
     */
    public void showData(UserDetailResult.RowsBean rowsBean) {
        String imageurl = CommonUtil.getString(rowsBean.getImageurl());
        String remark = CommonUtil.getString(rowsBean.getRemark());
        String nickname = CommonUtil.getString(rowsBean.getNickname());

        if (isEmpty(remark)) {
            ivName.setText(nickname);
        } else {
            ivName.setText(remark);
        }

        // The stored image value becomes a URL through CommonUtil.getImgUrl and is loaded with a
        // rounded-corner transform.
        ILFactory.getLoader()
                .loadNet(image,
                        CommonUtil.getImgUrl(imageurl),
                        new ILoader
                                .Options(new GlideRoundTransform()));

    }

    /**
     * Returns true only for null or exactly "". A string of spaces counts as not empty, and a
     * non-String object is never empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof String && obj.equals("")) {
            return true;
        }
        return false;
    }
}
