/*
 * Shows one community group: a collapsing header with the group image, name, description and
 * follow state, above a paged list of posts loaded through the PAssociationDetails presenter.
 * initData reads the launch extras and builds a random value and an RSA sign once, and every
 * follow, unfollow, like and delete request reuses that pair. onResume reloads the group details
 * and page 1 of posts each time the screen returns. The public methods setUsersData,
 * showAssDtData, attentionSuccess, cancelAttentionSuccess and setError apply loaded results to the
 * views and fields; nothing in this class calls them. Two popups hang off the toolbar, one for
 * sharing the group and one for choosing what kind of post to publish.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.author.util.WebViewPopwindow;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.AssociationDetailHeadView;
import com.example.dudao.sociality.adapter.CommunityDtAdapter;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.bean.resultmodel.AssociationDtResult;
import com.example.dudao.sociality.present.PAssociationDetails;
import com.example.dudao.sociality.util.AppBarStateChangeListener;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Function:社团详情页
 */

public class AssociationDetailsActivity extends XActivity<PAssociationDetails> {

    /**
     * Page number used by pull-to-refresh and retry; onResume and getCommunityDtData pass the
     * literals 1 and 10, which equal PAGE and ROWS.
     */
    private static final int PAGE = 1;
    /**
     * Rows requested per page by every posts request this screen makes.
     */
    private static final int ROWS = 10;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_rl_parents)
    Toolbar topRlParents;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.collaps_layout)
    CollapsingToolbarLayout collapsLayout;
    @BindView(R.id.img_tuwen)
    ImageView imgTuwen;
    @BindView(R.id.sticky_header)
    RelativeLayout stickyHeader;
    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_socgroup_name)
    TextView tvSocgroupName;
    @BindView(R.id.iv_mb_s)
    ImageView ivMbS;
    private SocGroupDetailsAdapter socGroupDetailsAdapter;
    private String mGroupId;
    private String mImgUrl;
    /**
     * Follow state as last reported by setUsersData, or as flipped locally by attentionSuccess and
     * cancelAttentionSuccess, where "0" means not followed. It stays null until setUsersData runs,
     * and the follow toggle ignores clicks until then.
     */
    private String isJoin;
    private int groupMemberNum;
    private List<AssociationDetailResult.RowsBean.UsersBean> groupUsersList;
    private CommunityDtAdapter commentListAdapter;
    private List<AssociationDtResult.RowsBean> assdtList;
    private StateView errorView;
    private AssociationDetailHeadView headView;
    private IWXAPI api;
    private String mJoinType;
    private String mGrouptype;
    /**
     * Join state as passed in at launch; unlike isJoin it is never refreshed, and it is the value
     * the share popup forwards.
     */
    private String mIsJoin;
    private String groupName;
    private String desStr;
    private String groupUserNum;
    /**
     * random and sign are built once in initData and reused unchanged by every signed request from
     * this screen.
     */
    private String random;
    private String sign;
    private String userId;

    @Override
    public void initData(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this.context, "WX_APP_ID", false);
        api.registerApp("WX_APP_ID");
        mGroupId = getIntent().getStringExtra("groupId");
        mImgUrl = getIntent().getStringExtra("imgUrl");
        mIsJoin = getIntent().getStringExtra("isJoin");
        mJoinType = getIntent().getStringExtra("joinType");
        mGrouptype = getIntent().getStringExtra("grouptype");
        // random is one of the three values signed below, which is why each signed request sends
        // both random and sign.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The sign covers the user id, the value from SpUtils.getPfkey() and random, in that
        // order; userId is read only here, so the sign keeps the user that was logged in when the
        // screen opened.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // initView loads the header image and hooks the app bar; initRecycle then builds the list.
        // Both rely on the bound views already existing.
        initView();
        initRecycle();
    }

    private void initView() {
        //头部背景图片
        ILFactory.getLoader().loadNet(topBg, CommonUtil.getImgUrl(mImgUrl), null);
        initBar();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(this.context);
        // The adapter and its click handler are created only once, so a repeated initRecycle call
        // keeps the existing handler.
        if (null == commentListAdapter) {
            commentListAdapter = new CommunityDtAdapter(this.context);
            commentListAdapter.setRecItemClick(new RecyclerItemCallback<AssociationDtResult.RowsBean, CommunityDtAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, final AssociationDtResult.RowsBean model, int tag, CommunityDtAdapter.ViewHolder holder) {
                    // tag tells which part of the row was tapped: the row opens the post, delete
                    // asks for confirmation first, and like sends a request only when the post's
                    // like flag is "0", so an already liked post gets no unlike request.
                    if (TagUtils.ITEM_CLICK == tag) {
                        CommunityItemDetailsActivity.launch(context,model.getId(),model.getTargetId(),model.getType());
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.dialog_delete_content), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog ) {
                                dialog.dismiss();
                                // The delete request goes out only after the user confirms with
                                // the right-hand button of the dialog.
                                getP().deleteComment(context,sign,random,CommonUtil.getString(model.getId()));
                            }
                        },null);
                    } else if (TagUtils.ITEM_LIKE == tag) {
                        if ("0".equals(model.getIslike())) {
                            getP().setCommentLike(context,CommonUtil.getString(model.getId()),sign, random);
                        }

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentListAdapter);
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x15);

        // Pull-to-refresh always asks for PAGE 1, while load-more uses the page number the
        // recycler view supplies. Both go to the same presenter call, and showAssDtData uses the
        // page to decide whether to replace or append.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getCommunityDt(context, PAGE, ROWS, mGroupId);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getCommunityDt(context, page, ROWS, mGroupId);
            }
        });

        // errorView is reused across calls; setError fills in its message and retry button when a
        // request fails with a type other than 0, -4 or -5.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until showAssDtData or the type-0 branch of setError switches
        // to content, or until the default branch of setError shows the error view.
        xRecyclerContentLayout.showLoading();
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        xRecyclerContentLayout.getRecyclerView().loadMoreFooterView(footer);
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);
        //添加头布局
        headView = new AssociationDetailHeadView(context);
        xRecyclerContentLayout.getRecyclerView().addHeaderView(headView);
    }


    /**
     * Passes the follow state, member count, group id, name, member list and group type to the
     * header view, and does nothing if initRecycle has not yet created it.
     */
    private void setHeadData(List<AssociationDetailResult.RowsBean.UsersBean> groupUsersList) {
        if (headView != null) {
            headView.setData(this.context, isJoin,groupUserNum,mGroupId, groupName, groupUsersList,mGrouptype);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the publish and member screens, so the
        // group details (with the arguments 1 and 4 as given) and page 1 of posts both reload.
        // With no network only a toast appears and the views keep their last content.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getSocGroupDetails(1,4, SpUtils.getUserId(), mGroupId);
            getCommunityDtData();
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    public void getCommunityDtData() {
        getP().getCommunityDt(context,1, 10, mGroupId);
    }

    @Override
    public PAssociationDetails newP() {
        return new PAssociationDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_association_details;
    }

    private void initBar() {
        // The title shows in the toolbar only when the bar is fully collapsed and hides when it is
        // fully expanded; other states leave it as it was.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_rl_parents).init();
    }

    /**
     * Starts this screen. The five extra keys must match the ones initData reads, and any extra
     * left out reaches initData as null.
     */
    public static void launch(Activity activity, String groupId, String imgUrl,String isJoin,String joinType,String grouptype) {
        Router.newIntent(activity)
                .putString("groupId", groupId)
                .putString("imgUrl", imgUrl)
                .putString("isJoin", isJoin)
                .putString("joinType", joinType)
                .putString("grouptype", grouptype)
                .to(AssociationDetailsActivity.class).launch();
    }

    /**
     * Applies loaded group details. It caches the name, member count, description and follow state
     * for the header, the share popup and the member screens, then sets the texts and refreshes
     * the header. Any isJoin other than "0", such as "1" or "2", shows as followed.
     */
    public void setUsersData(AssociationDetailResult.RowsBean rows, List<AssociationDetailResult.RowsBean.UsersBean> users) {
        groupName = rows.getName();
        groupUsersList = users;
        groupUserNum = rows.getAffiliationscount();
        tvTitle.setText(rows.getName());
        tvSocgroupName.setText(rows.getName());
        tvDescription.setText(rows.getDescription());
        desStr = rows.getDescription();
        isJoin = rows.getIsjoin();
        //判断是否关注
        if (isJoin.equals("0")) {
            tvAttention.setText("关注");
        } else {
            tvAttention.setText("已关注");
        }
        setHeadData(groupUsersList);
    }

    //社团分享弹出框
    public class sharePopupWindows extends PopupWindow {

        /**
         * Share sheet that shows itself from its constructor, so creating an instance is all a
         * caller does. It fills the screen from the bottom of parent over a transparent
         * background.
         */
        public sharePopupWindows(Context context, View parent) {
            super();
            View view = View.inflate(context, R.layout.share_association_pop, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            RelativeLayout item_share_wechat0 = (RelativeLayout) view.findViewById(R.id.linearLayout00);
            RelativeLayout item_share_wechat1 = (RelativeLayout) view.findViewById(R.id.linearLayout01);
            RelativeLayout item_share_wechat2 = (RelativeLayout) view.findViewById(R.id.linearLayout02);
            RelativeLayout item_share_wechat3 = (RelativeLayout) view.findViewById(R.id.linearLayout03);

            Button pop_cancel = (Button) view.findViewById(R.id.pop_cancel);
            item_share_wechat0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the group to the in-app contact screen with its id, image,
                    // description, launch-time join state, join type, group type and name. Without
                    // network it only shows a toast and the sheet stays open.
                    if (NetworkUtils.isNetworkAvailable(AssociationDetailsActivity.this.context)) {
                        dismiss();
                        ChatContactActivity.launchGroup(AssociationDetailsActivity.this.context, "", 1, "1", mGroupId, mImgUrl, desStr, mIsJoin, mJoinType, mGrouptype, groupName);
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                }
            });
            pop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

    /**
     * The group name and the description both open the member screen with the same arguments.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.img_tuwen, R.id.tv_socgroup_name, R.id.tv_description, R.id.rel_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                new sharePopupWindows(context,imgShare);
                break;
            case R.id.img_tuwen:
                // The floating publish button hides while the chooser is open; the chooser's
                // dismiss listener and each of its options show it again.
                show_PopupWindow(imgTuwen, context);
                imgTuwen.setVisibility(View.GONE);
                break;
            case R.id.tv_socgroup_name:
                CommunityMemberDetailActivity.launch(context, mGroupId, groupUserNum, isJoin);
                break;
            case R.id.tv_description:
                CommunityMemberDetailActivity.launch(context, mGroupId, groupUserNum, isJoin);
                break;
            // Follow toggle: state "0" sends a follow request with type "2", any other state sends
            // an unfollow request. On success, attentionSuccess or cancelAttentionSuccess update
            // the text and reload the details.
            case R.id.rel_attention:
                if (isJoin == null) {
                    break;
                }
                if (isJoin.equals("0")) {
                    getP().attention(context, sign, random, mGroupId, "2");
                } else {
                    if("2".equals("0")){
                        ToastUtils.showShort("已是付费用户不能取消关注！");
                    }else{
                        getP().canaelAttention(context, sign, random, mGroupId);
                    }
                }
                break;
        }
    }

    /**
     * Full-screen chooser for publishing an article, a note or a reading, sized from the default
     * display. The activity window is dimmed to alpha 0.5 while it shows, and the dismiss listener
     * restores alpha 1 and the publish button, so every way of closing it, the back option
     * included, undoes both.
     */
    protected void show_PopupWindow(View parent, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_chice_publish, null);
        RelativeLayout layout_article = (RelativeLayout) view.findViewById(R.id.layout_article);
        RelativeLayout layout_note = (RelativeLayout) view.findViewById(R.id.layout_note);
        RelativeLayout layout_read = (RelativeLayout) view.findViewById(R.id.layout_read);
        RelativeLayout layout_back = (RelativeLayout) view.findViewById(R.id.rel_back_send);
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        final WebViewPopwindow popupWindow = new WebViewPopwindow(view,
                width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                imgTuwen.setVisibility(View.VISIBLE);
            }
        });
        layout_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                popupWindow.dismiss();
                imgTuwen.setVisibility(View.VISIBLE);
                // Article publishing passes type "0", notes "1" and readings "2", each together
                // with the group id and name.
                CommunityArticlePublishActivity.launch(AssociationDetailsActivity.this.context, mGroupId, groupName, "0");
                // assdtList is null until the first page arrives. Emptying it and the adapter
                // before leaving means that when this screen resumes, onResume reloads page 1 into
                // an empty list.
                if (assdtList != null) {
                    assdtList.clear();
                }
                commentListAdapter.notifyDataSetChanged();
                commentListAdapter.clearData();
            }
        });
        layout_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                popupWindow.dismiss();
                imgTuwen.setVisibility(View.VISIBLE);
                MyNoteActivity.launch(AssociationDetailsActivity.this.context, mGroupId, groupName, "1");
            }
        });
        layout_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                popupWindow.dismiss();
                imgTuwen.setVisibility(View.VISIBLE);
                ChiceReadsActivity.launch(AssociationDetailsActivity.this.context, mGroupId, groupName, "2");
            }
        });
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                popupWindow.dismiss();
                imgTuwen.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showAssDtData(final List<AssociationDtResult.RowsBean> assdtList, int page, int pageSize) {
        // Holds the most recently delivered page. The article entry of the publish popup clears
        // this list once at least one page has arrived.
        this.assdtList = assdtList;
        // Example: page 1 with 10 rows replaces the list, page 2 with 3 rows then appends for 13
        // rows in all, and a page 3 with no rows leaves those 13.
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageSize);
        // Content is shown before the rows are set, so even an empty later page takes the screen
        // out of the loading state.
        xRecyclerContentLayout.showContent();
        if (assdtList != null && assdtList.size() > 0) {
            // Page 1, from first load, refresh or retry, replaces the adapter contents, and later
            // pages append. A null or empty first page goes to setError with type 0, which clears
            // the whole list; an empty later page keeps the rows already shown.
            if (page == 1) {
                commentListAdapter.setData(this.assdtList);
            } else {
                commentListAdapter.addData(this.assdtList);
            }
        } else if (page == 1) {
            setError(new NetError("暂无数据",0));
        }
    }

    /**
     * Updates the follow text at once, then reloads the details, whose setUsersData overwrites
     * isJoin with the server value.
     */
    public void attentionSuccess() {
        isJoin = "1";
        tvAttention.setText("已关注");
        getP().getSocGroupDetails(1,4, SpUtils.getUserId(), mGroupId);
    }

    /**
     * Same pattern as attentionSuccess, setting the not-followed state "0" before the reload.
     */
    public void cancelAttentionSuccess() {
        isJoin = "0";
        tvAttention.setText("关注");
        getP().getSocGroupDetails(1,4, SpUtils.getUserId(), mGroupId);
    }

    /**
     * Handles a failed or empty result by type. Type 0 clears the list and shows empty content;
     * showAssDtData also sends it for an empty first page. Type -4 opens login, -5 drops the local
     * session and asks the user to return to MainActivity, and any other type shows the retry
     * view. A null error is ignored.
     */
    public void setError(NetError error) {
        if (error != null) {
            error.getMessage();
            switch (error.getType()) {
                case 0:
                    commentListAdapter.clearData();
                    commentListAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // Local user info and the Hx session are dropped before the dialog opens, so
                    // the user is logged out even without pressing its button.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(
                            getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null
                    );
                    break;
                default:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            // Retry repeats the page 1 request, the same call that pull-to-refresh
                            // makes.
                            getP().getCommunityDt(context,PAGE,ROWS,mGroupId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    /**
     * BaseAdapter that shows each member's avatar, circle-cropped, from the given list. The list
     * must be non-null, because getCount reads its size directly.
     */
    public static class SocGroupDetailsAdapter extends BaseAdapter {
        private List<AssociationDetailResult.RowsBean.UsersBean> list;
        private Context context;

        public SocGroupDetailsAdapter(Context context, List<AssociationDetailResult.RowsBean.UsersBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay with a member when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolde holde = null;
            AssociationDetailResult.RowsBean.UsersBean rows = list.get(position);
            // Inflated rows keep a ViewHolde in their tag so that recycled rows skip findViewById.
            // The image still reloads on every call, because a recycled row may now show a
            // different member.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.soc_group_details_photo, null);
                holde = new ViewHolde();
                holde.imgSocGroupPhoto = (ImageView) convertView.findViewById(R.id.img_my_join_group);
                convertView.setTag(holde);
            } else {
                holde = (ViewHolde) convertView.getTag();
            }
            ILFactory.getLoader().loadNet(holde.imgSocGroupPhoto, CommonUtil.getImgUrl(rows.getImageurl()), new ILoader.Options(new GlideCircleTransform(context)));
            return convertView;
        }
    }

    /**
     * Holder for the single avatar view of a SocGroupDetailsAdapter row.
     */
    private static final class ViewHolde {
        private ImageView imgSocGroupPhoto;
    }
}
