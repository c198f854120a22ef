/*
 * Shows authors in a three-column paged grid, with a search box that opens a separate search
 * screen rather than filtering this list. initData builds the list and asks the PAuthor presenter
 * for the first page. setAuthorData and showError are the public entry points that render a page
 * or a failure. The search text is kept in params by a text watcher, reset on every resume and
 * sent with each page request. Keyboard visibility decides which header controls show.
 */
package com.example.dudao.author.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.author.adapter.AuthorAdapter;
import com.example.dudao.author.bean.resultmodel.AuthorResult;
import com.example.dudao.author.present.PAuthor;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.gyf.barlibrary.OnKeyboardListener;

import java.util.List;

/**
 * 描述:作者列表
 */
public class AuthorActivity extends XActivity<PAuthor> {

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

    @BindView(R.id.iv_mb)
    ImageView ivMb;
    @BindView(R.id.author_layout)
    RelativeLayout authorLayout;
    @BindView(R.id.rel_no_author)
    RelativeLayout relNoAuthor;
    /**
     * Page size, sent as the string "30" with every request.
     */
    private static int ROWS = 30;
    /**
     * Only read, never reassigned, so the first load, refresh and retry all ask for page "1".
     * Later pages use the number that onLoadMore receives.
     */
    private int PAGE = 1;
    /**
     * Current trimmed search text, passed to every getAuthor call; "" until something is typed.
     */
    private String params = "";

    private StateView errorView;
    private AuthorAdapter authorAdapter;
    InputMethodManager imm;


    @Override
    public void initData(Bundle savedInstanceState) {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();

    }


    // 清空搜索框
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only what == 1, the code onResume posts, clears the box. Setting empty text fires
            // the watcher, which resets params to "".
            if (msg.what == 1) {
                etBgSerach.setText("");
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing goes through the handler, so the box is emptied on a later pass of the main
        // loop, not inside onResume itself.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);

    }

    private void initView() {
        CommonUtil.editTextEnable(true, etBgSerach);
        // Trimming here means input of only spaces is stored as "" and is refused as empty by the
        // search action below.
        etBgSerach.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                params = s.toString().trim();
            }
        });

        etBgSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled and consumed. Returning false passes
                // any other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Kits.Empty.check(params)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.input_nothing));
                    } else {
                        // Once the search screen opens, params is cleared. The box text stays
                        // until the next onResume clears it.
                        AuthorSerachActivity.launch(context, params);
                        hideSoftKeyBoard();
                        params="";
                    }
                    return true;
                }
                return false;
            }
        });

        initRecyclerView();


        // First request: page "1", "30" rows, and params, which is still "" at this point.
        getP().getAuthor("" + PAGE, ROWS + "", params, context);

    }

    private void initRecyclerView() {

        mXrecyclerLayout.getRecyclerView().gridLayoutManager(context, 3);
        // The null check keeps one adapter and its click callback if this method runs again.
        if (authorAdapter == null) {
            authorAdapter = new AuthorAdapter(context);
            authorAdapter.setRecItemClick(new RecyclerItemCallback<AuthorResult.RowsBean, AuthorAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AuthorResult.RowsBean model, int tag, AuthorAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    AuthorDetailActivity.launch(context, model.getId(), model.getName(), model.getTitle(), model.getSynopsis(), model.getAutograph(), model.getBigheadimg(), model.getHeadimg());
                }
            });
        }

        mXrecyclerLayout.getRecyclerView().setAdapter(authorAdapter);
        mXrecyclerLayout.getRecyclerView().verticalDivider(R.color.transparent, R.dimen.x20);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh asks for page PAGE, which stays 1, so setAuthorData replaces the list
                // rather than appending.
                getP().getAuthor("" + PAGE, ROWS + "", params, context);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more uses the page number from the recycler view, and setAuthorData appends
                // any page above 1.
                getP().getAuthor("" + page, ROWS + "", params, context);
            }
        });

        if (errorView == null) {
            errorView = new StateView(context);
        }

        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays up until a later showContent or showError call replaces it.
        mXrecyclerLayout.showLoading();

        RecycleLoadMoreFooter loadMoreFooter = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(loadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);

    }



    @Override
    public PAuthor newP() {
        return new PAuthor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // lay_header is registered as the title bar. While the keyboard is up, the listener shows
        // the mask and the cancel view and hides back; it reverses this when the keyboard closes.
        mImmersionBar.titleBar(R.id.lay_header)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean show, int keyboardHeight) {
                        if (show) {
                            ivMb.setVisibility(View.VISIBLE);
                            ivBack.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.VISIBLE);
                        } else {
                            ivMb.setVisibility(View.GONE);
                            ivBack.setVisibility(View.VISIBLE);
                            tvCancel.setVisibility(View.GONE);
                        }
                    }
                })
                .init();

    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AuthorActivity.class)
                .launch();
    }


    /**
     * Takes one page of rows plus the page number and total, and passes both numbers to setPage.
     * Example: page 2 with 30 rows is appended to the adapter, while page 1 replaces the adapter's
     * data.
     */
    public void setAuthorData(List<AuthorResult.RowsBean> list, int page, int total) {
        if (list.size() > 0) {

            mXrecyclerLayout.setVisibility(View.VISIBLE);
            mXrecyclerLayout.getRecyclerView().setPage(page, total);
            mXrecyclerLayout.showContent();
            if (page > 1) {
                authorAdapter.addData(list);
            } else {
                authorAdapter.setData(list);
            }
        } else if (page > 1) {
            // An empty later page keeps the loaded list and stops further load-more.
            mXrecyclerLayout.getRecyclerView().setPage(page, page);
        } else {
            // An empty first page hides the whole list and shows the no-author view.
            mXrecyclerLayout.setVisibility(View.GONE);
            relNoAuthor.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Type 0 shows a no-author message without a retry button. Type 204 and every other type show
     * a network-error message with a retry button, which shows loading and requests page PAGE
     * again. A null error only makes the list layout visible.
     */
    public void showError(NetError err) {
        // Made visible first because an empty first page in setAuthorData may have hidden it.
        mXrecyclerLayout.setVisibility(View.VISIBLE);
        if (err != null) {
            switch (err.getType()) {
                case 0:
                    errorView.setMsg("没有搜所到相关作家");
                    errorView.setRelodingVisibility(View.GONE);
                    mXrecyclerLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            mXrecyclerLayout.showLoading();
                            getP().getAuthor("" + PAGE, ROWS + "", params, context);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                default:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            mXrecyclerLayout.showLoading();
                            getP().getAuthor("" + PAGE, ROWS + "", params, context);
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
            }
        }
    }


    /**
     * Clicks on et_bg_serach and lay_search are routed here too, but they fall to default and do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.et_bg_serach, R.id.lay_search, R.id.tv_cancel, R.id.iv_mb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_cancel:
            // Cancel and the mask reset the header the same way the keyboard-hidden branch in
            // initImmersionBar does. They then hide the keyboard using the search box's window
            // token.
            case R.id.iv_mb:
                //隐藏键盘
                ivMb.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }
}
