/*
 * Shows one community group's member grid and chat settings, driven by the group id, member total
 * and join flag passed in the launch intent. initData reads those extras, asks the presenter for
 * page 1 with 20 members, then sets up visibility, toggles and listeners. setUsersData stores the
 * member list and builds the grid adapter, and grid item clicks index into that stored list, so it
 * must have run first. The two toggles read and write SpUtils values that take no group id. The
 * "more" icon asks for page 1 again with a page size equal to the full member total.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.sociality.adapter.SocGroupMemAdapter;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.present.PCommunityMemberDetail;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.ToggleButton;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class CommunityMemberDetailActivity extends XActivity<PCommunityMemberDetail> {
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.group_name)
    TextView tvgroupName;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.img_group_member_more)
    ImageView imgGroupMemberMore;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.toggle_button_msg)
    ToggleButton toggleButtonMsg;
    @BindView(R.id.toggle_button_chat)
    ToggleButton toggleButtonChat;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.rel_top_chat)
    RelativeLayout relTopChat;
    @BindView(R.id.rel_clear_msg)
    RelativeLayout relClearMsg;
    @BindView(R.id.line5)
    View line5;
    private SocGroupMemAdapter socGroupMemAdapter;
    /**
     * Set only by setUsersData; a grid position is used directly as an index into this list.
     */
    private List<AssociationDetailResult.RowsBean.UsersBean> usersLists;
    private String mGroupId;
    /**
     * Kept as the raw intent string and parsed with Integer.parseInt in two places, so a
     * non-numeric extra throws NumberFormatException.
     */
    private String mGroupUserTotalNum;
    private String isJoin;//是否已经加入 0：未加入

    @Override
    public void initData(Bundle savedInstanceState) {
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupUserTotalNum = getIntent().getStringExtra("groupUserNum");
        isJoin = getIntent().getStringExtra("isJoin");
        // The page size of 20 matches the threshold in initView that decides whether the "more"
        // icon is needed.
        getP().getSocGroupMembers(context, 1, 20, mGroupId);
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("社群成员");
        // With a total of "35", 35 > 20 shows the icon; with "20" it stays hidden, because the
        // first request already returned every member.
        if (Integer.parseInt(mGroupUserTotalNum) > 20) {
            imgGroupMemberMore.setVisibility(View.VISIBLE);
        } else {
            imgGroupMemberMore.setVisibility(View.GONE);
        }
        if (isJoin.equals("0")) {//如果未加入社群，则隐藏消息相关的View
            relMessage.setVisibility(View.GONE);
            relTopChat.setVisibility(View.GONE);
            relClearMsg.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
        } else {
            relMessage.setVisibility(View.VISIBLE);
            relTopChat.setVisibility(View.VISIBLE);
            relClearMsg.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
        }
        // "2" means the toggle is on and "3" means off; any other stored value leaves the toggle
        // in its default state.
        if ("2".equals(SpUtils.getChatMsgNoDisturbing())) {
            toggleButtonMsg.setToggleOn();
        } else if ("3".equals(SpUtils.getChatMsgNoDisturbing())) {
            toggleButtonMsg.setToggleOff();
        }
        toggleButtonMsg.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    SpUtils.putChatMsgNoDisturbing("2");
                } else {
                    SpUtils.putChatMsgNoDisturbing("3");
                }
            }
        });
        // Only "toTop" and "false" move the toggle; any other stored value leaves it unchanged.
        if ("toTop".equals(SpUtils.getChatMsgIsNoTop())) {
            toggleButtonChat.setToggleOn();
        } else if ("false".equals(SpUtils.getChatMsgIsNoTop())) {
            toggleButtonChat.setToggleOff();
        }
        toggleButtonChat.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                //"toTop": 置顶,"false": 不置顶
                if (on) {
                    SpUtils.putChatMsgIsNoTop("toTop");
                } else {
                    SpUtils.putChatMsgIsNoTop("false");
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long viewId) {
                // The adapter is built from the same list, so grid positions and list indices line
                // up.
                PersonDetailActivity.launch(context, usersLists.get(position).getUserId());
            }
        });
    }

    @Override
    public PCommunityMemberDetail newP() {
        return new PCommunityMemberDetail();
    }


    @Override
    public int getLayoutId() {
        return R.layout.community_member_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes the top bar to the immersion bar so that its layout allows for the status bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * 社群成员页面
     *
     * @param at
     * @param groupId      社群id
     * @param groupUserNum 群成员总数
     * @param isJoin       是否已加入社群 0：未加入
     */
    public static void launch(Activity at, String groupId, String groupUserNum, String isJoin) {
        // These extra keys must match the ones read in initData, or the activity gets null values.
        Router
                .newIntent(at)
                .putString("groupId", groupId)
                .putString("groupUserNum", groupUserNum)
                .putString("isJoin", isJoin)
                .to(CommunityMemberDetailActivity.class)
                .launch();
    }

    /**
     * All three clickable ids come here; the binding class forwards their clicks to this method.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.img_group_member_more, R.id.rel_clear_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.img_group_member_more://查看更多
                // With a total of "45", this reloads page 1 with size 45, which fetches every
                // member in one request instead of paging.
                getP().getSocGroupMembers(context, 1, Integer.parseInt(mGroupUserTotalNum), mGroupId);
                break;
            case R.id.rel_clear_msg:
                // Only a right-button action is supplied; the left listener is null, so that
                // button does nothing beyond what the dialog itself does.
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.clean_chat_content), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                // The dialog is closed before the record status is written and the
                                // confirmation toast is shown.
                                dialogFragment.dismiss();
                                //"0"：删除聊天记录
                                SpUtils.putChatRecordStatus("0");
                                ToastUtils.showShort("聊天记录已清除");
                            }
                        }, null);
                break;
            default:
                break;
        }
    }

    /**
     * Each call replaces the stored list and builds a new adapter, so a "more" reload rebuilds the
     * grid instead of appending to it.
     */
    public void setUsersData(AssociationDetailResult.RowsBean rowsBean, List<AssociationDetailResult.RowsBean.UsersBean> usersLists) {
        this.usersLists = usersLists;
        tvgroupName.setText(rowsBean.getName());
        tvGroupIntroduce.setText(rowsBean.getDescription());
        socGroupMemAdapter = new SocGroupMemAdapter(context, usersLists);
        gridView.setAdapter(socGroupMemAdapter);
    }
}
