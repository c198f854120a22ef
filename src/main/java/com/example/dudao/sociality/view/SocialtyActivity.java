/*
 * Runs the social-group screen. On each resume, if the network is up, it asks the PSocialty
 * presenter for four things: create-group permission, a page of recommended groups, the first
 * joined chat groups and the joined social groups. The public show* methods and isNoCreateGroup
 * take those results and update the views. The random value and sign are computed once in initData
 * and reused for every request. Taps on list items open ChatActivity or
 * AssociationDetailsActivity, and the header buttons all route through onViewClicked.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.MyCreateGroupAdapter;
import com.example.dudao.sociality.adapter.MyJoinGroupAdapter;
import com.example.dudao.sociality.adapter.MyJoinSocGroupAdapter;
import com.example.dudao.sociality.adapter.RecommendSocGroupAdapter;
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.present.PSocialty;
import com.example.dudao.widget.RecyclerViewForScrollView;
import com.example.dudao.sociality.util.SocialtyItemDecoration;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class SocialtyActivity extends XActivity<PSocialty> {


    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.layout_isno_create_group)
    RelativeLayout layoutIsnoCreateGroup;
    @BindView(R.id.g_View)
    XRecyclerView recommendGridView;
    @BindView(R.id.grid_view)
    MyGridView myJoinGridView;
    @BindView(R.id.tv_my_group_more)
    TextView tvMyGroupMore;
    @BindView(R.id.layout_no_join_group)
    RelativeLayout layoutNoJoinGroup;
    @BindView(R.id.layout_no_join_soc_group)
    RelativeLayout layoutNoJoinSocGroup;
    @BindView(R.id.layout_my_join_group1)
    RelativeLayout layoutMyJoinGroup1;
    @BindView(R.id.layout_no_join_soc_group1)
    RelativeLayout layoutNoJoinSocGroup1;
    @BindView(R.id.grid_view_sco)
    RecyclerViewForScrollView myJoinSocGridView;

    private List<MyJoinSocialtyGroupResult.RowsBean> myJionSocGrouplists;
    protected MyJoinSocGroupAdapter myJionSocGroupAdapter;
    private MyJoinGroupAdapter mMyJoinGroupAdapter;
    private RecommendSocGroupAdapter mRecommendSocGroupAdapter;
    private MyCreateGroupAdapter mMyCreateGroupAdapter;
    /**
     * random, userId and sign are set once in initData and are not refreshed on later resumes, so
     * every request made by this activity carries the same random and sign pair.
     */
    private String random;
    private String userId;
    private String sign;
    /**
     * Request sizes used in onResume are page 1 with 10 recommended groups, 5 joined chat groups
     * and 50 joined social groups. TAG_FIVE is also the ChatActivity request code and the
     * threshold for the "more" link. TAG_TWO is both the chat type extra and the second argument
     * of the item decoration.
     */
    private static final int CURRENT_PAGE = 1;
    private static final int PAGES = 10;
    private static final int TAG_FIVE = 5;
    private static final int TAG_ZERO = 0;
    private static final int TAG_TWO = 2;
    private static final int TAG_PAGES = 50;


    @Override
    public int getLayoutId() {
        return R.layout.activity_socialty;
    }

    @Override
    public PSocialty newP() {
        return new PSocialty();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A random value is requested with arguments false and 32, then signed together with the
        // stored user id and pfkey; the presenter calls receive the resulting sign and random
        // together.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        String pfkey = SpUtils.getPfkey();
        sign = RSAUtils.getSign(userId, pfkey, random);
        imgBgSerach.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {
        initRecommendGroup();
        // The clicked position is used as an index into myJoinGrouplists, the list last passed to
        // showMyJoinGroupDatas, which is read at click time rather than captured here.
        myJoinGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", myJoinGrouplists.get(position).getId());//群(临时群或群组)ID
                intent.putExtra("chatToName", myJoinGrouplists.get(position).getName());//群(临时群或群组)名称
                // chatType 2 and mode "0" travel as extras, and the chat screen is started with
                // request code 5.
                intent.putExtra("chatType", TAG_TWO);
                intent.putExtra("groupType", myJoinGrouplists.get(position).getGrouptype());
                intent.putExtra("mode", "0");
                startActivityForResult(intent,TAG_FIVE);
            }
        });

    }
    /**
     * myJoinGrouplists is set in showMyJoinGroupDatas and read by the grid click listener;
     * myCreateGrouplist is what MyCreateGroupAdapter is built from.
     */
    List<MyJoinGroupResult.RowsBean> myJoinGrouplists;
    List<MyCreateGroupResult.RowsBean> myCreateGrouplist;
    //初始化推荐群
    private void initRecommendGroup() {
        recommendGridView.horizontalLayoutManager(context);
        // The adapter and its click callback are created only once. showRecommendSocGroupData
        // later feeds this same adapter, so it must exist before the first results arrive.
        if (mRecommendSocGroupAdapter == null) {
            mRecommendSocGroupAdapter = new RecommendSocGroupAdapter(context);
            mRecommendSocGroupAdapter.setRecItemClick(new RecyclerItemCallback<SocialtyGroupResult.RowsBean, RecommendSocGroupAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SocialtyGroupResult.RowsBean model, int tag, RecommendSocGroupAdapter.ViewHolder holder) {
                    //jump to 群详情
                    AssociationDetailsActivity.launch(context, model.getId(), model.getImgurl(),
                            model.getIsjoin(), model.getJointype(), model.getGrouptype());
                }
            });
        }
        // A transparent divider of size x10 spaces the horizontal recommended items apart.
        recommendGridView.verticalDivider(R.color.transparent,R.dimen.x10);
        recommendGridView.setAdapter(mRecommendSocGroupAdapter);
    }

    /**
     * Starts this screen through the Router with no extras.
     */
    public static void launch(Activity from){
        Router.newIntent(from)
                .to(SocialtyActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersive status bar with top_ll_parents as the title bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All four requests run on every resume, so coming back from the chat, create or search
        // screens reloads the lists. Without a network only a toast appears, and the views keep
        // their earlier contents.
        if (NetworkUtils.isNetworkAvailable(context)){
            getP().getCreateGroupPermission(sign, random, context);
            getP().getRecommendGroup(SocialtyActivity.CURRENT_PAGE+"", SocialtyActivity.PAGES+"", "", sign, random, context);
            // Counts are passed as strings, e.g. "1" and "5" here, with an empty third argument as
            // in the other list calls.
            getP().getMyJoinGroup((CURRENT_PAGE)+"",(TAG_FIVE)+"","",sign,random,context);
            getP().getMyJoinSocGroup(CURRENT_PAGE+"", TAG_PAGES+"","",sign,random,context);
        }else {
            ToastUtils.showShort(R.string.no_network);
        }
    }
    public void isNoCreateGroup(String isCreaterData){
        // Only the exact string "0" hides the create-group block; null or any other value shows
        // it.
        if ("0".equals(isCreaterData)){
            //指定不显示
            layoutIsnoCreateGroup.setVisibility(View.GONE);
        }else{
            //申请了能创建群组
            layoutIsnoCreateGroup.setVisibility(View.VISIBLE);
        }
    }


    public void showRecommendSocGroupData(List<SocialtyGroupResult.RowsBean> recommendGroupDatas){
        //推荐好友群
        mRecommendSocGroupAdapter.setData(recommendGroupDatas);
    }
    /**
     * size is passed separately from the data. For example, size 7 shows the "more" link (7 > 5),
     * size 5 hides it, and size 0 shows the empty-state block in place of the group block. This
     * method and showMyJoinGroupDatas drive the same views and the same grid, so whichever runs
     * last decides what myJoinGridView shows.
     */
    public void showMyCreataGroupData(MyCreateGroupResult myCreateGroupResult,int size){
        if (size > TAG_FIVE){
            tvMyGroupMore.setVisibility(View.VISIBLE);
        }else{
            tvMyGroupMore.setVisibility(View.GONE);
        }
        if(size == 0){

            layoutNoJoinGroup.setVisibility(View.VISIBLE);
            layoutMyJoinGroup1.setVisibility(View.GONE);
        }else{
            layoutNoJoinGroup.setVisibility(View.GONE);
            layoutMyJoinGroup1.setVisibility(View.VISIBLE);

        }
        // The adapter is built once from myCreateGrouplist and then reattached on every call.
        if (mMyCreateGroupAdapter == null){
            mMyCreateGroupAdapter= new MyCreateGroupAdapter(context,myCreateGrouplist);
        }
        myJoinGridView.setAdapter(mMyCreateGroupAdapter);
    }

    public void showMyJoinSocGroupData(List<MyJoinSocialtyGroupResult.RowsBean> myJionSocGrouplists,int size){
        this.myJionSocGrouplists = myJionSocGrouplists;
        if(size == 0){
            layoutNoJoinSocGroup.setVisibility(View.VISIBLE);
            layoutNoJoinSocGroup1.setVisibility(View.GONE);
        }else{
            layoutNoJoinSocGroup.setVisibility(View.GONE);
            layoutNoJoinSocGroup1.setVisibility(View.VISIBLE);
        }
        // Nested scrolling is turned off so the grid scrolls with its enclosing scroll view
        // instead of on its own.
        myJoinSocGridView.setNestedScrollingEnabled(false);
        myJoinSocGridView.setLayoutManager(new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false));
        // The item decoration is added only when the adapter is first created; adding one on every
        // call would stack extra spacing after each resume.
        if (myJionSocGroupAdapter == null) {
            myJionSocGroupAdapter = new MyJoinSocGroupAdapter(context);
            myJoinSocGridView.addItemDecoration(new SocialtyItemDecoration(CommonUtil.getDimens(R.dimen.x16), TAG_TWO));
        }
        myJionSocGroupAdapter.setData(myJionSocGrouplists);
        myJoinSocGridView.setAdapter(myJionSocGroupAdapter);
        // The click callback is set again on each call and opens group details with the clicked
        // row's id, image, join state, join type and group type.
        myJionSocGroupAdapter.setRecItemClick(new RecyclerItemCallback<MyJoinSocialtyGroupResult.RowsBean, MyJoinSocGroupAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyJoinSocialtyGroupResult.RowsBean model, int tag, MyJoinSocGroupAdapter.ViewHolder holder) {
                AssociationDetailsActivity.launch(context, model.getId(), model.getImgurl(),
                        model.getIsjoin(), model.getJointype(), model.getGrouptype());
            }
        });
    }

    /**
     * A null error is ignored. For -5, stored user info is cleared, CommonUtil.exitHx runs, and a
     * two-button dialog appears whose right button dismisses it and opens MainActivity. For -4,
     * the login screen opens, and for 204 the no-network toast is shown. Any other type shows the
     * error message as a toast.
     */
    public void showError(NetError error) {
        if (error != null) {
            final String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                //账号在其他设备登录
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment fragment) {
                            fragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                //需要重新登录
                case -4:
                    LoginActivity.launch(context);
                    break;
                // default sits before case 204, but switch matching does not depend on order, so
                // 204 still reaches its own branch.
                default:
                    ToastUtils.showShort(msg);
                    break;
                //无网络
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
            }
        }
    }
    /**
     * Both tv_recommend_more and tv_serach_content open the same search screen, while
     * tv_my_group_more opens the discussion group list.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.tv_immediately_create, R.id.tv_recommend_more, R.id.tv_serach_content,R.id.tv_my_group_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_immediately_create:
                CreateGroupActivity.launch(context);
                break;
            case R.id.tv_recommend_more:
                //搜索
                SerachSocGroupActivity.launch(context);
                break;
            case R.id.tv_serach_content:
                SerachSocGroupActivity.launch(context);
                break;
            case R.id.tv_my_group_more:
                CheckMoreDiscussGroupActivity.launch(context);
                break;
        }
    }

    /**
     * rows is stored before the adapter is built, so the grid click listener indexes the same list
     * this adapter shows. Unlike showMyCreataGroupData, a new adapter is created on every call.
     */
    public void showMyJoinGroupDatas(List<MyJoinGroupResult.RowsBean> rows,int size) {
        this.myJoinGrouplists = rows;
        if (size > TAG_FIVE){
            tvMyGroupMore.setVisibility(View.VISIBLE);
        }else{
            tvMyGroupMore.setVisibility(View.GONE);
        }
        if(size == 0){
            layoutNoJoinGroup.setVisibility(View.VISIBLE);
            layoutMyJoinGroup1.setVisibility(View.GONE);
        }else{
            layoutNoJoinGroup.setVisibility(View.GONE);
            layoutMyJoinGroup1.setVisibility(View.VISIBLE);

        }

        mMyJoinGroupAdapter = new MyJoinGroupAdapter(context,rows);
        myJoinGridView.setAdapter(mMyJoinGroupAdapter);
    }
}
