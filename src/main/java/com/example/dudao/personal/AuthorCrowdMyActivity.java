/*
 * Shows the signed-in user's crowdfunding items in a paged, refreshable list, and turns server
 * errors into screen states. initData builds the signature pair and sets up the list. onResume
 * rebuilds the pair and requests page 1, while the refresh, load-more and retry listeners reuse
 * whatever pair is current when they fire. Results arrive through the public setMyCrowdData and
 * setError methods, which switch between the empty-state layout, the list content and the error
 * view. A page-1 result replaces the adapter data and later pages are appended.
 */
package com.example.dudao.personal;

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
import com.example.dudao.author.view.CrowdDetailActivity;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.present.PMyAuthorCrowd;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class AuthorCrowdMyActivity extends XActivity<PMyAuthorCrowd> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    /**
     * Created once in initRecycle and kept across calls, so its data and item-click listener
     * survive a second setup.
     */
    private MyCrowdAdapter myCrowdAdapter;
    /**
     * Treated as the first page: refreshes and retries request it, and a result for it replaces
     * the list instead of appending.
     */
    private static final int CURRENT_PAGE = 1;
    /**
     * Page size sent with every list request.
     */
    private static final int ROWS = 10;
    /**
     * sign and random travel together in every request; sign is computed from the user id, a
     * stored key and random, so the two must always be rebuilt as a pair.
     */
    private String sign;
    private String random;
    private String userId;
    /**
     * Created once and reused; setError rewrites its message and retry button according to the
     * error type.
     */
    private StateView errorView;
    @BindView(R.id.rl_zj_zw)
    RelativeLayout relNoCrowd;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value and the sign built from it are made here and again on every resume.
        // Every request, refresh, load-more and retry below uses the latest pair.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // Signs the user id, the stored key and the new random in that order; changing the order
        // or the members changes the sign sent with each request.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // No request is sent here; the first load comes from onResume.
        initview();
    }

    private void initview() {
        topTvTitleMiddle.setText("我的众筹");
        initRecycle();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (myCrowdAdapter == null) {
            myCrowdAdapter = new MyCrowdAdapter(context);
            myCrowdAdapter.setRecItemClick(new RecyclerItemCallback<MyCrowdResult.RowsBean, MyCrowdAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MyCrowdResult.RowsBean model, int tag, MyCrowdAdapter.ViewHolder holder) {
                    // 30000: click tag for a crowd item
                    if (TagUtils.ITEM_CLICK == tag) {
                        // Opens the detail screen with the item's id and article id only when a
                        // network is available; otherwise it only shows a toast.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            CrowdDetailActivity.launch(context, model.getId(), model.getArticleId());
                        } else {
                            ToastUtils.showShort(R.string.no_network);
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(myCrowdAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        // The loading view stays until a result calls showContent or an error calls showError.
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always goes back to page 1, while load-more sends the page number that the list
        // supplies.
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
    public int getLayoutId() {
        return R.layout.activity_my_crowd;
    }

    @Override
    public PMyAuthorCrowd newP() {
        return new PMyAuthorCrowd();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AuthorCrowdMyActivity.class).launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh random and sign are made on every resume, so a reload after returning to this
        // screen never reuses the previous pair.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // Reloads page 1 each time the screen comes back, for example after returning from
        // CrowdDetailActivity, and that result replaces the list.
        if (NetworkUtil.isNetworkAvailable(this)) {
            getP().getMyCrowdList(context, CURRENT_PAGE, ROWS, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A totalCount of 0 shows the empty layout and hides the list whatever rowsBeans holds.
     * Otherwise the current and total page are passed to the list before the rows are applied:
     * currentPage 1 replaces the adapter data, while currentPage 2 or higher appends to it.
     */
    public void setMyCrowdData(List<MyCrowdResult.RowsBean> rowsBeans, int currentPage, int totalPage, int totalCount) {
        if (totalCount == 0) {
            relNoCrowd.setVisibility(View.VISIBLE);
            xRecyclerContentLayout.setVisibility(View.GONE);
        } else {
            relNoCrowd.setVisibility(View.GONE);
            xRecyclerContentLayout.setVisibility(View.VISIBLE);
            xRecyclerContentLayout.getRecyclerView().setPage(currentPage, totalPage);
            xRecyclerContentLayout.showContent();
            if (currentPage == CURRENT_PAGE) {
                myCrowdAdapter.setData(rowsBeans);
            } else {
                myCrowdAdapter.addData(rowsBeans);
            }
        }
    }

    public void setError(NetError error) {
        // A null error does nothing and leaves the current state showing.
        if (null != error) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                // Type 0 shows the no-data text in the error view and sets no retry listener.
                case 0:
                    errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                    xRecyclerContentLayout.showError();
                    break;
                // Type 204 adds a retry button. Its listener requests page 1 with the sign and
                // random fields as they are at click time, not as they were when the error
                // arrived.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getMyCrowdList(context, CURRENT_PAGE, ROWS, sign, random);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Type -4 opens the login screen and leaves the list state unchanged.
                case -4:
                    LoginActivity.launch(context);
                    break;
                // Type -5 clears the stored user info and calls exitHx before showing a two-button
                // dialog. The right button dismisses the dialog and opens MainActivity; the left
                // listener is null.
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
                // Any other type shows the error's own message in the error view.
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }
}
