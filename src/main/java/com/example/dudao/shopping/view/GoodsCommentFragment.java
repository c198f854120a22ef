/*
 * Shows a pull-to-refresh, paged list of comments for one goods id, passed in through the fragment
 * arguments. initData sets up the recycler, adapter, error and loading views and shows the loading
 * state. onResumeLazy then reads the id and asks the PGoodsComment presenter for page 1, ten rows
 * at a time. The presenter reports back through setCommentData, showLikeSuccessData,
 * showDeleteSuccess and showError. The adapter's item-click tags trigger the like and delete
 * requests.
 */
package com.example.dudao.shopping.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.DetailCommentAdapter;
import com.example.dudao.shopping.model.resultModel.GoodsCommentResult;
import com.example.dudao.shopping.present.PGoodsComment;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class GoodsCommentFragment  extends XLazyFragment<PGoodsComment> {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Created once and reused. showError rewrites its message, icon and retry button for each
     * error type.
     */
    private StateView errorView;
    private DetailCommentAdapter commentAdapter;
    /**
     * Stays null until onResumeLazy reads the arguments, so the refresh and load-more handlers
     * skip requests while it is empty.
     */
    private String mGoodsId;

    @Override
    public void initData(Bundle savedInstanceState) {

        initRecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_recommend;
    }

    @Override
    public PGoodsComment newP() {
        return new PGoodsComment();
    }

    /**
     * Stores the id under "goodsId", the same key onResumeLazy reads back.
     */
    public static GoodsCommentFragment newInstance(String mGoodsId) {
        Bundle args = new Bundle();
        args.putString("goodsId", mGoodsId);
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Bundle data = getArguments();
        if (data != null) {
            mGoodsId = data.getString("goodsId");
            getP().getCommentData(1, 10, mGoodsId);
        }
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // Created only once, so a rebuilt view keeps the same adapter and click handling.
        if (commentAdapter == null) {
            commentAdapter = new DetailCommentAdapter(context);
            commentAdapter.setRecItemClick(new RecyclerItemCallback<GoodsCommentResult.RowsBean, DetailCommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GoodsCommentResult.RowsBean model, int tag, DetailCommentAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //点赞
                    if (30000 == tag) {
                        // With no stored user id, the like is not sent and the login screen opens
                        // instead.
                        if (StringUtils.isEmpty(SpUtils.getUserId())) {
                            LoginActivity.launch(context);
                        } else {
                            getP().getBookCommentLike(CommonUtil.getString(model.getId()));
                        }
                        //删除
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        // Passes the clicked position through the presenter so that
                        // showDeleteSuccess can remove that same row.
                        getP().getCommentDelete(CommonUtil.getString(model.getId()), position);
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(commentAdapter);
        // Refresh always restarts at page 1. Load-more asks for whatever page number the recycler
        // passes in, again ten rows per page.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mGoodsId)) {
                    getP().getCommentData(1, 10, mGoodsId);
                }
            }

            @Override
            public void onLoadMore(int page) {
                if (!StringUtils.isEmpty(mGoodsId)) {
                    getP().getCommentData(page, 10, mGoodsId);
                }
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        // The reused StateView may still be attached to an earlier parent, so it is detached
        // before being handed to the layout again.
        if (errorView.getParent() != null) {
            ((ViewGroup) (errorView.getParent())).removeView(errorView);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));

        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.line_bottom, R.dimen.y2);
        // Loading stays visible until setCommentData shows content or showError shows the error
        // view.
        xRecyclerContentLayout.showLoading();
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        xRecyclerContentLayout.getRecyclerView().loadMoreFooterView(footer);
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * Refetches page 1 after a like. Because setCommentData replaces the data when pages is 1, the
     * whole list is redrawn with fresh values.
     */
    public void showLikeSuccessData() {
        getP().getCommentData(1, 10, mGoodsId);
    }

    public void showDeleteSuccess(int position) {
        ToastUtils.showShort("删除评论成功");
        // Removes the row locally instead of reloading the list.
        commentAdapter.removeElement(position);
    }

    /**
     * type distinguishes the failing request: 1 makes the fallback toast report a failed delete. A
     * null error is ignored.
     */
    public void showError(NetError error, int type) {
        if (error != null) {
            switch (error.getType()) {
                // Offers a retry button that requests page 1 again for the current goods id.
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getCommentData(1, 10, mGoodsId);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                case 0:
                    // Error type 0 is shown as the empty state, using the no-comment message and
                    // icon.
                    errorView.setMsg(getString(R.string.no_comment_message));
                    errorView.setIcon(R.drawable.wupingjia);
                    xRecyclerContentLayout.showError();
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // Clears the stored user info and logs out of the chat service before the
                    // dialog shows.
                    CommonUtil.clearUserInfo();
                    //退出环信
                    CommonUtil.exitHx();
                    // Only the right button has a handler: it closes the dialog and opens
                    // MainActivity. The left listener is null.
                    DialogUtils.showContentDouble(getFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    if (1 == type) {
                        ToastUtils.showShort("删除评论失败");
                    } else {
                        ToastUtils.showShort(this.getString(R.string.resolving_error));
                    }
                    break;

            }
        }
    }

    /**
     * setPage is given pages and count before the content is shown. When pages is above 1 the rows
     * are appended, as for a load-more of page 2. When pages is 1 or less the list is replaced, as
     * after a refresh.
     */
    public void setCommentData(List<GoodsCommentResult.RowsBean> data, int pages, int count) {
        xRecyclerContentLayout.getRecyclerView().setPage(pages, count);
        xRecyclerContentLayout.showContent();
        if (pages > 1) {
            commentAdapter.addData(data);
        } else {
            commentAdapter.setData(data);
        }
    }
}
