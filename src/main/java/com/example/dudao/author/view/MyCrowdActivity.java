/*
 * Shows the signed-in user's crowdfunding entries as a paged list, with an empty-state panel when
 * there are none. initData builds a one-time random value and a signature, then sets up the list.
 * Those two values are reused by every list request: onResume, pull-to-refresh, load-more and the
 * retry button. The presenter's results come back through setMyCrowdData, which replaces or
 * appends rows by page number. Failures come back through setError, which picks a reaction by
 * error type, such as clearing the list, opening login or showing a retry view.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.adapter.MyCrowdAdapter;
import com.example.dudao.author.bean.resultmodel.MyCrowdResult;
import com.example.dudao.author.present.PMyCrowd;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class MyCrowdActivity extends XActivity<PMyCrowd> {

    /**
     * First page number. It is used by onResume, refresh and retry, and setMyCrowdData treats page
     * 1 as "replace the list" rather than "append".
     */
    private static final int CURRENT_PAGE = 1;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 10;

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private MyCrowdAdapter myCrowdAdapter;
    private StateView errorView;

    /**
     * Read from the launch intent. It is not used in list requests and is only forwarded to
     * CrowdDetailActivity when a row is tapped.
     */
    private String authorId;
    /**
     * Generated once in initData and sent with every list request, paired with the sign field
     * below.
     */
    private String random;
    private String userId;
    /**
     * Signature over userId, pfKey and random, in that order. It is computed once, so every
     * request made by this screen carries the same sign and random.
     */
    private String sign;
    @BindView(R.id.rl_zj_zw)
    RelativeLayout relNoCrowd;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_crowd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        authorId = getIntent().getStringExtra("authorId");
        //生成随机数
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        String pfKey=SpUtils.getPfkey();
        // The signature needs random to exist already, so the random value must be created before
        // this line.
        sign = RSAUtils.getSign(new String[]{userId, pfKey, random});
        initview();
    }

    private void initview() {
        topTvTitleMiddle.setText("我的众筹");
        initRecycle();
    }

    @Override
    public PMyCrowd newP() {
        return new PMyCrowd();
    }

    /**
     * Adapter and error view are created only when still null, so a repeated call reuses them
     * instead of building new ones.
     */
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (myCrowdAdapter  == null) {
            myCrowdAdapter  = new MyCrowdAdapter(context);
            myCrowdAdapter .setRecItemClick(new RecyclerItemCallback<MyCrowdResult.RowsBean, MyCrowdAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyCrowdResult.RowsBean rowsBean, int tag, MyCrowdAdapter.ViewHolder holder) {
                    // Only ITEM_CLICK is handled, and any other tag from the adapter is ignored.
                    // The network check stops the detail screen from opening while offline and
                    // shows a toast instead.
                    switch (tag) {
                        case TagUtils.ITEM_CLICK:
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                CrowdDetailActivity.launch(context,rowsBean.getId(),authorId);
                            } else {
                                ToastUtils.showShort(R.string.no_network);
                            }
                            break;
                    }
                }
            });
        }

        xRecyclerContentLayout.getRecyclerView().setAdapter(myCrowdAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until setMyCrowdData calls showContent or setError calls
        // showContent or showError.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always reloads page 1. Load-more passes the page number supplied by the recycler
        // view, which setPage in setMyCrowdData keeps track of.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getMyCrowdList(context, CURRENT_PAGE, ROWS, sign, random);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getMyCrowdList(context, page, ROWS, sign, random);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }
    /**
     * Stores authorId under the "authorId" key, which initData reads back.
     */
    public static void launch(Activity context,String authorId) {
        Router.newIntent(context).putString("authorId",authorId)
                .to(MyCrowdActivity.class).launch();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Boolean hasNet = NetworkUtil.isNetworkAvailable(this);
        if (hasNet) {
            getP().getMyCrowdList(context, CURRENT_PAGE, ROWS, sign, random);
        }else {
            ToastUtils.showShort(R.string.no_network);
        }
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
     * A total of 0 hides the list and shows the relNoCrowd panel. Otherwise the page info is
     * recorded for load-more, and page 1 replaces the rows while later pages append them. Example:
     * pageNumber 2 of totalPage 3 adds up to 10 rows under the first 10.
     */
    public void setMyCrowdData(List<MyCrowdResult.RowsBean> rowsBeanList,int pageNumber,int totalPage,int total) {
        if (total == 0){
            relNoCrowd.setVisibility(View.VISIBLE);
            xRecyclerContentLayout.setVisibility(View.GONE);
        }else {
            relNoCrowd.setVisibility(View.GONE);
            xRecyclerContentLayout.setVisibility(View.VISIBLE);
            xRecyclerContentLayout.getRecyclerView().setPage(pageNumber, totalPage);
            xRecyclerContentLayout.showContent();
            if (pageNumber == 1) {
                myCrowdAdapter.setData(rowsBeanList);
            } else {
                myCrowdAdapter.addData(rowsBeanList);
            }
        }

    }

    /**
     * A null error is ignored. The error type decides the reaction: 0 empties the list but keeps
     * the content view, -4 opens login, -5 clears stored user data and asks the user to go back to
     * the main screen, 204 shows a retry button, and any other type shows the error message.
     */
    public void setError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int errorType = error.getType();
            switch (errorType) {
                case 0:

                    // notifyDataSetChanged follows clearData so the emptied list is redrawn.
                    myCrowdAdapter.clearData();
                    myCrowdAdapter.notifyDataSetChanged();
                    xRecyclerContentLayout.showContent();

                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    //异地登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    // Only a right-button listener is passed, and the left listener is null.
                    // Tapping the right button dismisses the dialog and opens MainActivity.
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "","",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            },null);
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // Retry reloads page 1 with the same sign and random as the first request.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getMyCrowdList(context, CURRENT_PAGE, ROWS, sign, random);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                default:
                    // Unlike case 204, this branch does not touch the retry button, so it keeps
                    // whatever state an earlier 204 error gave it.
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }
}
