/*
 * Shows a three-tab message screen for comment, exchange and notice messages in a ViewPager whose
 * pages are inflated up front and held in a list. initData builds a random string, reads the user
 * id, and signs both with a stored key. onResume then passes that sign and random to the presenter
 * to clear the notice count and to fetch page 1 of each message type (types "1", "2" and "3", ten
 * rows each). Tab labels switch pages through MyOnClickListener, and MyOnPageChangeListener
 * recolors the labels and shows one cursor for the selected page, whether it was tapped or swiped
 * to. Only the comment page is given an adapter, a refresh and load-more listener, and loading and
 * error views.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.example.dudao.personal.adapter.CommentMsgAdapter;
import com.example.dudao.personal.model.resultmodel.MyMessageResult;
import com.example.dudao.personal.present.PMessagesCenter;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessagesCenterActivity extends XActivity<PMessagesCenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messages_center;
    }

    @Override
    public PMessagesCenter newP() {
        return new PMessagesCenter();
    }

    /**
     * Page size sent with every request; the same value is used for all three message types.
     */
    private static final int ROWS =10;
    private ListView lvProducts;
    private ListView lvStore;
    private ListView lvVideo;
    //评论消息
    private View CommentMsgView;
    //兑换消息
    private View exchangeMsgstoreView;
    //通知消息
    private View noticeMsgView;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.cursor2)
    ImageView cursor2;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.cursor3)
    ImageView cursor3;
    @BindView(R.id.vPager)
    ViewPager viewPager;
    /**
     * 存放要导入的布局
     */
    private ArrayList<View> views;
    private XRecyclerContentLayout lvCommentMsgs;
    private XRecyclerContentLayout lvExchangetMsgs;
    private XRecyclerContentLayout lvNoticeMsgs;

    /**
     * Page number for the first load and for refresh. Nothing here changes it, so onRefresh always
     * asks for page 1, while load-more uses the page supplied by the list.
     */
    private int PAGE = 1;
    private String userId;
    /**
     * random and sign are created once in initData and reused by every request for the life of the
     * activity, so onResume and the list listeners depend on initData having run first.
     */
    private String random;
    private String sign;
    private String videoId;
    private String storeId;
    private String goodId;

    private CommentMsgAdapter commentMsgAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This value is signed together with the user id and stored key below, and sign and random
        // are then sent on each presenter call.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers userId, the key from SpUtils.getPfkey and random, in that order;
        // changing the order or any part changes sign.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // initViewPager creates lvCommentMsgs, which getCommentMsgFail uses, so it must run before
        // any comment result is delivered.
        initView();
        initViewPager();
        initTextView();
    }

    /**
     * Created lazily in initCommentView and kept, so the same StateView is reused if
     * initCommentView runs again.
     */
    private StateView errorView;
    private void initView() {
        topTvTitleMiddle.setText("消息中心");
    }

    /**
     * Runs on every return to the screen, so leaving and coming back repeats the clear and all
     * three first-page fetches. With no network it only shows a toast and leaves the lists as they
     * were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(context)) {
            //清空消息通知
            getP().clearMsgNotice(sign, random);
            //获取评论消息，type为1
            getP().getCommnetMsg(context,PAGE,ROWS,"1","",sign, random);
            //获取兑换消息，pageSize= 10 ,type为2
            getP().getExchangeMsg(context,PAGE,ROWS,"2","",sign, random);
            //获取通知消息，pageSize= 10,type为3
            getP().getNoticeMsg(context,PAGE,ROWS,"3","",sign, random);

        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void initTextView() {
        tvProduct.setOnClickListener(new MyOnClickListener(0));
        tvStore.setOnClickListener(new MyOnClickListener(1));
        tvVideo.setOnClickListener(new MyOnClickListener(2));
        // Tab 0 is colored here by hand because the page listener is attached only after
        // setCurrentItem(0), so onPageSelected never ran for the first page.
        tvProduct.setTextColor(getResources().getColor(R.color.tv_yellow));
    }

    private void initViewPager() {
        views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the adapter adds each page to the pager itself in
        // instantiateItem.
        CommentMsgView = inflater.inflate(R.layout.comment_msg_listview, null);
        exchangeMsgstoreView = inflater.inflate(R.layout.exchange_msg_listview, null);
        noticeMsgView = inflater.inflate(R.layout.notice_msg_listview, null);
        // List order fixes the page indices: 0 comments, 1 exchange, 2 notices. These match the
        // tab indices given to MyOnClickListener and the cases in onPageSelected.
        views.add(CommentMsgView);
        views.add(exchangeMsgstoreView);
        views.add(noticeMsgView);
        viewPager.setAdapter(new MyViewPagerAdapter(views));
        viewPager.setCurrentItem(0);//设置当前页
        // Attached after setCurrentItem(0), so it only reacts to later page changes.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Each of these looks up its list by id inside its own inflated page view, so they must
        // follow the inflation above.
        initCommentView();
        initExchangeView();
        initNoticeView();
    }

    public void initCommentView() {
        lvCommentMsgs = CommentMsgView.findViewById(R.id.comment_msg_listview);
        // The adapter and its click callback are built once; a repeat call reuses them and only
        // re-attaches them to the list.
        if (commentMsgAdapter == null){
            commentMsgAdapter = new CommentMsgAdapter(context);
            commentMsgAdapter.setRecItemClick(new RecyclerItemCallback<MyMessageResult.RowsBean, CommentMsgAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyMessageResult.RowsBean model, int tag, CommentMsgAdapter.ViewHolder holder) {
                    // Only ITEM_CLICK events reach the switch on the message's type string.
                    if (TagUtils.ITEM_CLICK == tag) {
                        switch (CommonUtil.getString(model.getType())){
                            case "0" :
                                break;
                            case "1":
                                break;
                            case "2":
                                break;
                            case "3":
                                break;
                        }
                    }
                }
            });
        }
        lvCommentMsgs.getRecyclerView().setAdapter(commentMsgAdapter);
        lvCommentMsgs.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //获取评论消息，type为1
                getP().getCommnetMsg(context, PAGE, ROWS, "1", "", sign, random);
            }

            @Override
            public void onLoadMore(int page) {
                //获取评论消息，type为1
                getP().getCommnetMsg(context, page, ROWS, "1", "", sign, random);
            }
        });
        if (errorView == null)
            errorView = new StateView(context);
        lvCommentMsgs.errorView(errorView);
        lvCommentMsgs.loadingView(View.inflate(context, R.layout.view_loading,null));
        // The loading view stays until the list is switched to another state, for example by
        // showError in getCommentMsgFail.
        lvCommentMsgs.showLoading();
        lvCommentMsgs.getRecyclerView().useDefLoadMoreView();
    }

    public void initExchangeView() {
        lvExchangetMsgs = exchangeMsgstoreView.findViewById(R.id.exchange_msg_listview);

    }

    public void initNoticeView() {
        lvNoticeMsgs = noticeMsgView.findViewById(R.id.notice_msg_listview);

    }

    /**
     * 标题栏点击，左侧返回
     *
     * @param view
     */
    @OnClick({R.id.top_tv_title_middle, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        // Only the back icon acts, by closing the activity. A click on the title is received but
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * ViewPager适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)   //销毁Item
        {
            // Removes the page from the pager but keeps it in mListViews, so instantiateItem can
            // add the same view back when that page returns.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)  //实例化Item
        {
            // The page view itself is returned as the key, which is why isViewFromObject can
            // compare by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {

            // One tab turns yellow and one cursor shows per page: page 0 shows cursor1, page 1
            // cursor2, page 2 cursor3. Any other index changes nothing.
            switch (index) {
                case 0:
                    tvProduct.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvStore.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvVideo.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    cursor1.setVisibility(View.VISIBLE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 1:
                    tvProduct.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvStore.setTextColor(getResources().getColor(R.color.tv_yellow));
                    tvVideo.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.VISIBLE);
                    cursor3.setVisibility(View.GONE);
                    break;
                case 2:
                    tvProduct.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvStore.setTextColor(getResources().getColor(R.color.goods_detail_tab));
                    tvVideo.setTextColor(getResources().getColor(R.color.tv_yellow));
                    cursor1.setVisibility(View.GONE);
                    cursor2.setVisibility(View.GONE);
                    cursor3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 头标点击监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Page this tab label jumps to. When that changes the current page, the pager calls
         * onPageSelected, which does the recoloring.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar is prepared by the parent's initImmersionBar, so super is called first;
        // top_ll_parents is passed to titleBar before init applies the settings.
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }

    public static void launch(Activity activity) {
        // Starts this activity from the given activity through the Router, with no extras.
        Router.newIntent(activity).to(MessagesCenterActivity.class).launch();
    }

    /**
     * 获取评论消息失败
     * @param error
     */
    public void getCommentMsgFail(NetError error) {
        // Relies on lvCommentMsgs from initCommentView and replaces the loading or list content
        // with the StateView error view set there.
        lvCommentMsgs.showError();
    }

    /**
     * 获取评论消息model
     * @param model
     */
    public void getCommentMsgSucess(MyMessageResult model, int page, int totalPages) {
    }

    /**
     * 获取兑换消息
     * @param error
     */
    public void getExchangeMsgFail(NetError error) {
    }

    /**
     * 获取兑换消息
     * @param model
     */
    public void getExchangeMsgSucess(MyMessageResult model, int page, int totalPages) {
    }

    /**
     * 获取系统消息
     * @param error
     */
    public void getNoticeMsgFail(NetError error) {
    }

    /**
     * 获取系统消息
     * @param model
     */
    public void getNoticeMsgSucess(MyMessageResult model, int page, int totalPages) {
    }
}
