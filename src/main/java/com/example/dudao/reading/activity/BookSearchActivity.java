/*
 * Book search screen made of three parts: a history panel of tappable chips, a text box whose
 * search key runs a query, and a paged result list. The result list replaces the history panel
 * once results or an error arrive. Both entry points, the keyboard search action and a history
 * chip, fetch page 1 through the presenter and set searchedQuery. Refresh, load-more and the
 * network retry all reuse searchedQuery. The presenter calls back into showData, setError,
 * setHistoryNoData and initSearchData to fill the views. Closing the soft keyboard clears the box
 * and its focus, which swaps the cancel text back to the back icon.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.SearchDataHistoryAdapter;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.reading.present.PresentBookSearch;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.FlowLayout;
import com.example.dudao.widget.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 搜索界面
 */
public class BookSearchActivity extends XActivity<PresentBookSearch> {
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.tv_serach_content)
    EditText tvSerachContent;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    @BindView(R.id.tv_search_history_title)
    TextView tvSearchHistoryTitle;
    @BindView(R.id.iv_search_history_delete)
    ImageView ivSearchHistoryDelete;
    @BindView(R.id.slv_search_history_data)
    ScrollView slvSearchHistoryData;
    private SearchDataHistoryAdapter searchDataHistoryAdapter;
    /**
     * params holds the current trimmed input. searchedQuery holds the query last searched or
     * tapped; refresh, load-more and retry all reuse it.
     */
    private String params;
    private String searchedQuery;
    /**
     * One StateView serves every error case. setError rewrites its message, and for some cases its
     * icon and retry button, each time.
     */
    private StateView errorView;
    /**
     * Built on the first delete tap and reused after that, so its buttons are wired only once.
     */
    private AlertDialog mDeleteDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        imgBgSerach.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.cancel));
        CommonUtil.editTextEnable(true, tvSerachContent);
        //编辑框输入数据
        tvSerachContent.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so "  abc " is searched as "abc". An input of only spaces becomes an
                // empty string.
                params = editable.toString().trim();
            }
        });
        tvSerachContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the search action even when the query is empty, so the keyboard
                // does not run its default action. Other actions return false and are left to the
                // system.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (Kits.Empty.check(params)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.input_nothing));
                    } else {
                        getP().saveSearchData(params);
                        // searchedQuery is set before the keyboard is hidden, because closing it
                        // clears the box and resets params through the watcher.
                        searchedQuery = params;
                        xRecyclerContentLayout.showLoading();
                        getP().getNovels(1, params);
                        hideSoftKeyBoard();
                    }
                    return true;
                }
                return false;
            }
        });

        //监听软键盘开关事件
        KeyboardUtils.registerSoftInputChangedListener(context, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the keyboard has closed. setText("") also resets params to
                // "" through the text watcher above; refresh and load-more use searchedQuery.
                if (height == 0) {
                    tvSerachContent.clearFocus();
                    tvSerachContent.setText("");
                }
            }
        });
        //获取焦点显示
        tvSerachContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While the box has focus, the right "cancel" text replaces the left back icon.
                // Losing focus swaps them back.
                if (b) {
                    topTvRight.setVisibility(View.VISIBLE);
                    topIvIconLeft.setVisibility(View.GONE);
                } else {
                    topIvIconLeft.setVisibility(View.VISIBLE);
                    topTvRight.setVisibility(View.GONE);
                }
            }
        });
        // The list is set up before history is requested, so the adapter and views exist before
        // the presenter's callbacks arrive.
        initRecycle();
        getP().getSearchData();
    }

    /**
     * 初始化列表信息
     */
    private void initRecycle() {
        //初始化Recyclerview
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The same adapter shows search results. An item tap with the ITEM_CLICK tag opens the
        // book's detail page by id, and other tags are ignored.
        if (searchDataHistoryAdapter == null) {
            searchDataHistoryAdapter = new SearchDataHistoryAdapter(context);
            searchDataHistoryAdapter.setRecItemClick(new RecyclerItemCallback<FictionRecommendationModel.RowsBean, SearchDataHistoryAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, FictionRecommendationModel.RowsBean model, int tag, SearchDataHistoryAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        BookDetailActivity.launch(context, model.getId());
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(searchDataHistoryAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);

        //上下拉监听
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always reloads page 1. Load-more passes the page number supplied by the recycler
        // view, and both use searchedQuery rather than the box's current text.
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                xRecyclerContentLayout.showLoading();
                getP().getNovels(1, searchedQuery);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getNovels(page, searchedQuery);
            }
        });

        // Hidden until showData or setError makes it visible, leaving the history panel in view at
        // start.
        xRecyclerContentLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the list and hides the history panel. Page 1 replaces the adapter's data, while any
     * other page, say 3, is appended. page and tag go to the recycler view for its paging state.
     */
    public void showData(List<FictionRecommendationModel.RowsBean> bookList, int page, int tag) {
        xRecyclerContentLayout.setVisibility(View.VISIBLE);
        setHistoryNoData();
        xRecyclerContentLayout.getRecyclerView().setPage(page, tag);
        xRecyclerContentLayout.showContent();
        if (page == 1) {
            searchDataHistoryAdapter.setData(bookList);
        } else {
            searchDataHistoryAdapter.addData(bookList);
        }
    }

    /**
     * The list is shown and history hidden even when error is null, in which case the error view
     * is left unchanged.
     */
    public void setError(NetError error) {
        xRecyclerContentLayout.setVisibility(View.VISIBLE);
        setHistoryNoData();
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                // Type 0 shows the no-books-found message and icon with the retry button hidden.
                case 0:
                    errorView.setMsg("没有找到相关书籍");
                    errorView.setIcon(R.drawable.meidingdan);
                    errorView.setRelodingVisibility(View.GONE);
                    xRecyclerContentLayout.showError();
                    break;
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // Retry reloads page 1 of searchedQuery. Each 204 error replaces the listener
                    // set before it.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            xRecyclerContentLayout.showLoading();
                            getP().getNovels(1, searchedQuery);
                        }
                    });
                    xRecyclerContentLayout.showError();
                    break;
                // Other types set only the message from the error, so the icon and retry button
                // keep whatever an earlier case left on the shared view.
                default:
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
            }
        }
    }

    @Override
    public PresentBookSearch newP() {
        return new PresentBookSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_search;
    }

    /**
     * 启动页面
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        // Without a stored user id, the login screen opens instead of the search screen.
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity).to(BookSearchActivity.class).launch();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.iv_search_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Only hides the keyboard. The keyboard listener then clears the box and its
                // focus, which brings the back icon back.
                hideSoftKeyBoard();
                break;
            case R.id.iv_search_history_delete:
                deletHistory(context);
                break;
        }
    }

    /**
     * 删除历史数据
     *
     * @param context
     */
    private void deletHistory(Context context) {
        if (mDeleteDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_history_delect, null);
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            TextView tv_cancle = view.findViewById(R.id.tv_cancle);
            mDeleteDialog = builder.create();
            mDeleteDialog.setView(view);
            // Cancelable, so the back key also closes the dialog without deleting.
            mDeleteDialog.setCancelable(true);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDeleteDialog != null) {
                        mDeleteDialog.dismiss();
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is asked to delete history before the dialog closes. This
                    // method does not change the history views itself.
                    getP().deleteHistoryData();
                    if (mDeleteDialog != null) {
                        mDeleteDialog.dismiss();
                    }
                }
            });
        }
        mDeleteDialog.show();
    }

    /**
     * 搜索历史数据为空显示
     */
    public void setHistoryNoData() {
        // Also called when results or an error arrive, so the history panel stays hidden while the
        // result list is shown.
        ivSearchHistoryDelete.setVisibility(View.GONE);
        slvSearchHistoryData.setVisibility(View.GONE);
        tvSearchHistoryTitle.setVisibility(View.GONE);
    }

    /**
     * 初始化搜索数据
     *
     * @param datalist
     */
    public void initSearchData(ArrayList<String> datalist) {
        // A fresh FlowLayout is built on each call and replaces the previous one. An empty list
        // leaves an empty panel.
        final FlowLayout flowLayout = new FlowLayout(context);
        int height = CommonUtil.getDimens(R.dimen.x30);
        int width = CommonUtil.getDimens(R.dimen.x12);
        int padding = CommonUtil.getDimens(R.dimen.x20);
        flowLayout.setPadding(padding, padding, padding, padding);
        flowLayout.setHorizontalSpacing(padding);
        flowLayout.setVerticalSpacing(padding);

        // A ScrollView accepts only one direct child, so the old layout must be removed before the
        // new one is added.
        slvSearchHistoryData.removeAllViews();
        slvSearchHistoryData.addView(flowLayout);

        for (final String historyString : datalist) {
            final TextView textView = new TextView(context);
            textView.setText(historyString);
            textView.setTextColor(CommonUtil.getColor(R.color.app_text_58_color));
            textView.setBackgroundResource(R.drawable.shape_rec_round_gray_search);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(13);
            // The variables named height and width act as horizontal (x30) and vertical (x12)
            // padding of each chip.
            textView.setPadding(height, width, height, width);
            flowLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-enabling every chip and then disabling the tapped one keeps exactly one
                    // chip, the last tapped, disabled.
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        flowLayout.getChildAt(i).setEnabled(true);
                    }
                    textView.setEnabled(false);
                    xRecyclerContentLayout.showLoading();
                    // searchedQuery is set so refresh and load-more continue with the tapped query.
                    // This query is not saved to history again.
                    params = historyString;
                    searchedQuery = historyString;
                    getP().getNovels(1, historyString);
                }
            });
        }
    }
}
