/*
 * Shows a discussion group's settings screen: name, photo, description, linked group name, a
 * member grid and two locally stored toggles. initData builds a random value and a signature from
 * it, reads the group id from the intent's "bundle" extra, then wires the toggles and the grid.
 * Every onResume requests page 1 of up to 20 members. setUsersData receives the loaded group and
 * stores the owner id, group ids, description and member count that the click handlers read later,
 * so those handlers depend on it having run. The clear-history and toggle actions only write
 * SpUtils preferences, while dissolve, exit and member paging go through the presenter.
 */
package com.example.dudao.sociality.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.DiscussionMembersAdapter;
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.present.PDiscussionGroupMember;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.ToggleButton;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public methods after initView take in loaded data, completion and errors; the rest react to
 * lifecycle and clicks.
 */
public class DiscussionGroupMemberActivity extends XActivity<PDiscussionGroupMember> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_ql_name) //讨论组名称
            TextView tvQlName;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.tv_phote)
    TextView tvPhote;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_relevance) //关联群聊
            TextView tvRelevance;
    @BindView(R.id.tv_relevance_soc_group)
    TextView tvRelevanceSocGroup;
    @BindView(R.id.tv_group_jieshao) //群介绍
            TextView tvGroupJieshao;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.toggle_button_msg)
    ToggleButton toggleButtonMsg;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.tv_top_chat)
    TextView tvTopChat;
    @BindView(R.id.toggle_button_chat)
    ToggleButton toggleButtonChat;
    @BindView(R.id.rel_top_chat)
    RelativeLayout relTopChat;
    @BindView(R.id.tv_clear_msg)
    TextView tvClearMsg;
    @BindView(R.id.rel_clear_msg)
    RelativeLayout relClearMsg;
    @BindView(R.id.rel_delete)
    RelativeLayout relDelete;
    @BindView(R.id.img_group_member_more)
    ImageView imgGroupMemberMore;
    @BindView(R.id.tv_group_name)
    RelativeLayout tvGroupName;
    @BindView(R.id.rel_group_img)
    RelativeLayout relGroupImg;
    /**
     * Generated once per screen instance, 32 characters long, and sent alongside sign on every
     * request this screen makes.
     */
    private String random;
    /**
     * sign is computed once in initData over userId, the stored pf key and random, so random must
     * not change afterwards or the pair would no longer match.
     */
    private String userId, sign;
    private int mChatType;
    /**
     * Read from the bundle key "userId" even though it holds the group id; it is the id sent in
     * every presenter call and to both modify screens.
     */
    private String mGroupId;
    /**
     * Stays null until setUsersData runs; the name and description handlers check for null before
     * comparing it with the logged-in user.
     */
    private String owneruserId;
    /**
     * Holds the loaded members plus the trailing placeholder entries that setUsersData appends:
     * two for the owner, one for anyone else.
     */
    private List<DiscussionDetailResult.RowsBean.UsersBean> usersLists;
    /**
     * Filled from bean.getId(); passed as "newGroupId" to AddMemberActivity and to
     * DeleteMemberFromGroupActivity.
     */
    private String currentGroupId;
    private DiscussionMembersAdapter discussionMembersAdapter;
    /**
     * "1" makes the delete row dissolve the group; any other value, including null, makes it exit
     * instead.
     */
    private String isCreate;
    /**
     * memberNum keeps the affiliation count as a string so the "more" icon can later request
     * exactly that many members in one page.
     */
    private String groupPhoto, memberNum;
    /**
     * Filled from bean.getGroupId(); passed as "groupId" to the add and modify screens, separate
     * from currentGroupId.
     */
    private String nGroupId;
    private String mGroupName;
    private String groupDescription;

    @Override
    public PDiscussionGroupMember newP() {
        return new PDiscussionGroupMember();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before the signature, since the signature covers this value.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the extra, mGroupId stays null and requests go out without a group id.
        if (bundle != null) {
            mGroupId = bundle.getString("userId");
            mGroupName = bundle.getString("chatToName");
            mChatType = bundle.getInt("chatType");
        }
        initView();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the add, delete or modify screens reloads page 1
        // with 20 members.
        if (NetworkUtils.isNetworkAvailable(context)) {
            //参与者
            getP().getDiscussionGroupInfo(context, 1, 20, userId, mGroupId, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.discussion_member_activity;
    }

    private void initView() {
        topTvTitleMiddle.setText("讨论组成员");
        // "2" turns the toggle on and "3" turns it off; any other stored value leaves it in its
        // default state. The value is stored without any group key.
        if ("2".equals(SpUtils.getChatMsgNoDisturbing())) {
            toggleButtonMsg.setToggleOn();
        } else if ("3".equals(SpUtils.getChatMsgNoDisturbing())) {
            toggleButtonMsg.setToggleOff();
        }

        toggleButtonMsg.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    // The preference is written immediately on each toggle and no request is sent.
                    SpUtils.putChatMsgNoDisturbing("2");  //消息勿扰
                } else {
                    SpUtils.putChatMsgNoDisturbing("3");  //消息勿扰
                }
            }
        });

        // "toTop" means on and "false" means off, mirroring the listener below; other values leave
        // the toggle unchanged.
        if ("toTop".equals(SpUtils.getChatMsgIsNoTop())) {
            toggleButtonChat.setToggleOn();
        } else if ("false".equals(SpUtils.getChatMsgIsNoTop())) {
            toggleButtonChat.setToggleOff();
        }
        toggleButtonChat.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    SpUtils.putChatMsgIsNoTop("toTop"); //聊天列表置顶
                } else {
                    SpUtils.putChatMsgIsNoTop("false"); //聊天列表置顶
                }
            }
        });

        // Positions map onto usersLists including its placeholders. Owner with 3 members gives
        // size 5: position 4 opens delete, 3 opens add, 0 to 2 open a profile. A non-owner with 3
        // members gives size 4: position 3 opens add.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (owneruserId.equals(SpUtils.getUserId())) {
                    if (position == usersLists.size() - 1 && owneruserId.equals(SpUtils.getUserId())) {
                        DeleteMemberFromGroupActivity.launch(context, currentGroupId);
                    } else if (position == usersLists.size() - 2) {
                        Intent intent = new Intent(context, AddMemberActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", nGroupId);
                        bundle.putString("newGroupId", currentGroupId);
                        intent.putExtra("bundle", bundle);
                        // Request code 9; the refresh after adding comes from onResume reloading
                        // the list.
                        startActivityForResult(intent, 9);
                    } else if (position != usersLists.size() - 1 && position != usersLists.size() - 2) {
                        PersonDetailActivity.launch(context, usersLists.get(position).getUserId());
                    }
                } else {
                    if (position == usersLists.size() - 1) {
                        Intent intent = new Intent(context, AddMemberActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", nGroupId);
                        bundle.putString("newGroupId", currentGroupId);
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 9);
                    } else if (position != usersLists.size() - 1) {
                        PersonDetailActivity.launch(context, usersLists.get(position).getUserId());
                    }
                }
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    //分页后数据获取
    public void setUsersData(DiscussionDetailResult.RowsBean bean, List<DiscussionDetailResult.RowsBean.UsersBean> usersLists) {
        // The owner id decides both how many placeholders are appended and which click layout the
        // grid uses.
        owneruserId = CommonUtil.getString(bean.getOwneruserId());
        // The same empty bean instance is added twice, once for the add tile and once for the
        // delete tile. An empty or null list gets no placeholders.
        if (owneruserId.equals(userId)) {
            if (usersLists != null && usersLists.size() > 0) {
                DiscussionDetailResult.RowsBean.UsersBean usersBean = new DiscussionDetailResult.RowsBean.UsersBean();
                usersLists.add(usersBean);
                usersLists.add(usersBean);
            }
        } else {
            if (usersLists != null && usersLists.size() > 0) {
                DiscussionDetailResult.RowsBean.UsersBean usersBean = new DiscussionDetailResult.RowsBean.UsersBean();
                usersLists.add(usersBean);
            }
        }
        // The list passed in is kept and modified in place, so the caller's list also carries the
        // placeholders.
        this.usersLists = usersLists;
        currentGroupId = bean.getId();
        isCreate = bean.getIscreate();
        nGroupId = bean.getGroupId();
        groupDescription = bean.getDescription();
        groupPhoto = CommonUtil.getString(bean.getImgurl());
        memberNum = CommonUtil.getString(bean.getAffiliationscount());
        // The raw count is parsed, not the string copy. The icon shows when more members exist
        // than the 20 fetched in onResume: a count of 25 shows it, a count of 20 hides it.
        if (Integer.parseInt(bean.getAffiliationscount()) > 20) {
            imgGroupMemberMore.setVisibility(View.VISIBLE);
        } else {
            imgGroupMemberMore.setVisibility(View.GONE);
        }
        groupName.setText(bean.getName());
        tvGroupIntroduce.setText(bean.getDescription());
        // The group photo is loaded into ivPhoto with a circular crop.
        ILFactory.getLoader().loadNet(ivPhoto, CommonUtil.getImgUrl(CommonUtil.getString(bean.getImgurl())),
                new ILoader.Options(new GlideCircleTransform(context)));
        tvRelevanceSocGroup.setText(CommonUtil.getString(bean.getGroupName()));
        tvGroupIntroduce.setText(CommonUtil.getString(bean.getDescription()));
        // A new adapter is built on every call, so loading the full member list replaces the grid
        // contents.
        discussionMembersAdapter = new DiscussionMembersAdapter(context, usersLists, owneruserId);
        gridView.setAdapter(discussionMembersAdapter);
    }

    public void showDissolveGroup() {
        // The caller sees the same result after a dissolve or an exit.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns to the caller with RESULT_OK, the same result as showDissolveGroup.
     */
    public void showData() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.iv_photo, R.id.tv_group_introduce, R.id.rel_clear_msg, R.id.rel_delete, R.id.rel_group_img, R.id.img_group_member_more, R.id.tv_group_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.iv_photo: //跳转头像
                // No owner check here, unlike the name and description rows; the photo and the
                // photo row open the same screen.
                ModifyDiscussGroupHeadPortraitActivity.launch(context, groupPhoto, mGroupId, nGroupId);
                break;
            case R.id.rel_group_img://修改群头像
                ModifyDiscussGroupHeadPortraitActivity.launch(context, groupPhoto, mGroupId, nGroupId);
                break;
            case R.id.tv_group_introduce://群介绍
                if (NetworkUtils.isNetworkAvailable(context)) {

                    if (owneruserId != null && owneruserId.equals(SpUtils.getUserId())) {
                        // The trailing "2" selects description editing; the name row passes "1"
                        // for the same screen.
                        ModifyDisscussGroupNameActivity.launch(context, mGroupId, groupDescription, nGroupId, "2");
                    } else {
                        ToastUtils.showShort("不是群主不能修改群描述");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.rel_clear_msg://清空聊天记录
                // Confirming only sets the chat record status preference to "0" and shows a toast;
                // no request is sent and no messages are removed here.
                DialogUtils.showContentDouble(getSupportFragmentManager(),
                        CommonUtil.getString(R.string.clean_chat_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment fragment) {
                                fragment.dismiss();
                                SpUtils.putChatRecordStatus("0");
                                ToastUtils.showShort("聊天记录已清除");
                            }
                        }, null);
                break;

            case R.id.rel_delete://群主解散，成员退出
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The owner's create flag selects dissolve; other members exit with a JSON
                    // array naming only themselves.
                    if ("1".equals(isCreate)) {
                        getP().dissolveGroup(context, mGroupId, sign, random);
                    } else {
                        // With userId "u1" the request body is [{"userId":"u1"}]. If building the
                        // object throws, the array created here stays empty and "[]" is sent.
                        JSONArray array = new JSONArray();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("userId", userId);
                            array = new JSONArray();
                            array.put(jsonObject);
                        } catch (Exception e) {
                        }
                        getP().exitGroup(context, mGroupId, array.toString(), "0420", sign, random);
                    }

                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.img_group_member_more:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Loads every member in a single page: with memberNum "25" this requests page
                    // 1 with size 25 and replaces the grid through setUsersData.
                    getP().getDiscussionGroupInfo(context, 1, Integer.parseInt(memberNum), userId, mGroupId, sign, random);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;

            case R.id.tv_group_name:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (owneruserId != null && owneruserId.equals(SpUtils.getUserId())) {
                        // The name row uses the name that arrived with the intent, not the name
                        // that setUsersData later shows.
                        ModifyDisscussGroupNameActivity.launch(context, mGroupId, mGroupName, nGroupId, "1");
                    } else {
                        ToastUtils.showShort("不是群主不能修改群名称");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
        }
    }

    /**
     * A null error is ignored. Type -4 opens login. Type -5 clears the stored user, logs out of
     * the chat service and shows a dialog whose confirm opens MainActivity. Type 204 shows the
     * no-network toast, and any other type shows the error's own message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment fragment) {
                                    fragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }
}
