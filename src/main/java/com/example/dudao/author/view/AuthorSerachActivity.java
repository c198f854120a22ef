/*
 * Shows author search results in a three-column grid. launch stores the query under the
 * "strSerach" extra, initData reads it back, and initView asks the presenter for page 1 when the
 * network is up. The presenter reports back through setAuthorData, which replaces or appends
 * adapter rows depending on the page, or through showError, which picks a screen state from the
 * error type. Pull-to-refresh asks for page 1 again, load more asks for the page number the list
 * supplies, and the error view's retry repeats the page-1 request.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.example.dudao.R;
import com.example.dudao.author.adapter.AuthorAdapter;
import com.example.dudao.author.bean.resultmodel.AuthorResult;
import com.example.dudao.author.present.PAuthorSerach;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

/**
 * 作者搜索
 */

public class AuthorSerachActivity extends XActivity<PAuthorSerach> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_bg_serach)
    EditText etBgSerach;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lay_header)
    RelativeLayout layHeader;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    @BindView(R.id.rl_zj_sd)
    RelativeLayout rlZjSd;
    @BindView(R.id.rel_no_author)
    RelativeLayout relNoAuthor;

    /**
     * Fetched in initData and used by the click handler to hide the soft keyboard, so initData
     * must run before any click reaches onViewClicked.
     */
    InputMethodManager imm;
    /**
     * Page sent for the first request, for refresh and for retry; nothing here advances it,
     * because later pages come from onLoadMore's argument.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every request, passed as the string "30".
     */
    private static int ROWS = 30;   //每页的显示条数
    private String serachContent; //搜索内容
    private AuthorAdapter authorAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // This key must match the one launch writes; without the extra the query is null and is
        // passed on to the presenter as null.
        serachContent = getIntent().getStringExtra("strSerach");

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 初始化view
        initView();
        // The query is shown as the field's hint, not as editable text.
        etBgSerach.setHint(serachContent);
    }

    private void initView() {
        // 初始化recyclerView
        initRecyclerView();

        // Without a network only a toast is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The numbers become strings by concatenation, so PAGE 1 and ROWS 30 are sent as "1"
            // and "30".
            getP().getAuthor(PAGE + "", ROWS + "", serachContent,context);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    /**
     * Created once and reused; on each error showError sets its message and retry listener again
     * before showing it.
     */
    private StateView errorView;

    private void initRecyclerView() {
        // Lays the results out in rows of three columns.
        mXrecyclerLayout.getRecyclerView().gridLayoutManager(context, 3);

        // Keeps a single adapter, with its click callback, if this method runs again.
        if (authorAdapter == null) {
            authorAdapter = new AuthorAdapter(context);
            authorAdapter.setRecItemClick(new RecyclerItemCallback<AuthorResult.RowsBean, AuthorAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AuthorResult.RowsBean model, int tag, AuthorAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Passes the tapped row's fields to the detail screen as separate arguments.
                    AuthorDetailActivity.launch(context,
                            model.getId(),
                            model.getName(),
                            model.getTitle(),
                            model.getSynopsis(),
                            model.getAutograph(),
                            model.getBigheadimg(),
                            model.getHeadimg());
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(authorAdapter);
        mXrecyclerLayout.getRecyclerView().verticalDivider(R.color.transparent, R.dimen.y20);
        // Refresh always asks for page 1, while load more uses the page the list passes in, so
        // setAuthorData appends those rows because their page is above 1.
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getAuthor(PAGE + "", ROWS + "", serachContent,context);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getAuthor(page + "", ROWS + "", serachContent,context);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // Loading stays visible until setAuthorData or showError switches the layout to content or
        // to the error view.
        mXrecyclerLayout.showLoading();


        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(footer);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_author_serach;
    }

    @Override
    public PAuthorSerach newP() {
        return new PAuthorSerach();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the status-bar setup to the header layout.
        mImmersionBar.titleBar(R.id.lay_header).init();
    }

    /**
     * 启动该对象
     *
     * @param activity
     * @param serachContent
     */
    public static void launch(Activity activity, String serachContent) {
        // Router builds and starts the intent; the extra key must match the one initData reads.
        Router.newIntent(activity)
                .putString("strSerach", serachContent)
                .to(AuthorSerachActivity.class)
                .launch();
    }

    /**
     * 获取作家数据
     *
     * @param rows
     * @param page
     * @param totalPage
     * @param totalRow
     */
    public void setAuthorData(List<AuthorResult.RowsBean> rows, int page, int totalPage, int totalRow) {
        // A total of zero shows the no-author view and leaves the list and its adapter as they
        // were.
        if (totalRow == 0) {
            relNoAuthor.setVisibility(View.VISIBLE);
        } else {
            // Gives the list the current and total page counts before the rows are shown.
            mXrecyclerLayout.getRecyclerView().setPage(page, totalPage);
            mXrecyclerLayout.showContent();
            // Pages above 1 come from load more and are appended, and page 1 from a first load,
            // refresh or retry replaces the rows. For example, a refresh after three loaded pages
            // leaves only page 1's 30 rows.
            if (page > 1) {
                authorAdapter.addData(rows);
            } else {
                authorAdapter.setData(rows);
            }
        }
    }

    /**
     * 显示错误
     *
     * @param error
     */
    public void showError(NetError error) {
        // A null error is ignored and the screen stays as it was.
        if (error != null) {
            error.getMessage();
            switch (error.getType()) {
                // Type 0 empties the list and shows the empty content area instead of the error
                // view.
                case 0:
                    authorAdapter.clearData();
                    authorAdapter.notifyDataSetChanged();
                    mXrecyclerLayout.showContent();
                    break;
                case 204:
                    // Type 204 and the default branch set the same message and the same retry,
                    // which repeats the page-1 request.
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getAuthor(PAGE + "", ROWS + "", serachContent,context);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                case -4:
                    // 跳转登录
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // Type -5 clears the stored user data and calls exitHx before the dialog
                    // appears, so both happen whether or not the user confirms. Confirming
                    // dismisses the dialog and opens MainActivity.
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
                default:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            getP().getAuthor(PAGE + "", ROWS + "", serachContent,context);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.et_bg_serach, R.id.lay_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_bg_serach:
                // Tapping the search field hides the keyboard instead of opening it.
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            case R.id.tv_cancel:
                // Cancel brings back the back button in its own place and hides the keyboard.
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
        }
    }
}
