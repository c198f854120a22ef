/*
 * Shows a paged, searchable list of books the user can choose from, and adds a tapped book through
 * the presenter. initData builds the list, asks the presenter for page 1 and wires the search box.
 * The presenter answers through showData or setError. The params field holds the current search
 * text and is shared by the initial load, search, refresh, load-more, retry and cancel paths, so
 * every request uses whatever the box last contained. Opening the screen and tapping a row both
 * open login instead when SpUtils.getUserId() is empty.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.dudao.guide.adapter.ChooseBookAdapter;
import com.example.dudao.guide.model.BookListForChooseResult;
import com.example.dudao.guide.present.PresentChooseBook;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;

import java.util.List;

public class ChooseBookActivity extends XActivity<PresentChooseBook> {


  @BindView(R.id.layout_app_x_recycler_content)
  XRecyclerContentLayout xRecyclerContentLayout;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  /**
   * Created once and reused as the error layout; setError rewrites its message, button and retry
   * action for each failure.
   */
  private StateView errorView;
  private ChooseBookAdapter chooseBookAdapter;
  /**
   * Updated on every text change, not only on submit, so a pull-to-refresh after typing without
   * submitting already filters by the new text.
   */
  private String params = "";

  @Override
  public void initData(Bundle savedInstanceState) {
    initRecycle();
    // The first page loads with an empty filter because nothing has been typed yet.
    getP().getCanChooseBookList(1, params);
    etSearch.addTextChangedListener(new AfterTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        params = editable.toString();
      }
    });
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 进行相关的搜索操作
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // Blank text only shows a toast; the current list stays and no request is sent.
          if (StringUtils.isEmpty(params)) {
            ToastUtils.showShort(CommonUtil.getString(R.string.input_nothing));
          } else {
            hideSoftKeyBoard();//先隐藏键盘
            getP().getCanChooseBookList(1, params);
          }
        }
        // Returning true for every action consumes it, including actions other than search.
        return true;
      }
    });
    etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasfocuse) {
        // While the box has focus, the cancel button replaces the back icon; losing focus swaps
        // them back.
        if (hasfocuse){
          tvCancel.setVisibility(View.VISIBLE);
          ivBack.setVisibility(View.GONE);
        }else{
          tvCancel.setVisibility(View.GONE);
          ivBack.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void initRecycle() {
    xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
    // Guarded so that a repeated call reuses the existing adapter and its click callback instead
    // of replacing them.
    if (chooseBookAdapter == null) {
      chooseBookAdapter = new ChooseBookAdapter(context);
      chooseBookAdapter.setRecItemClick(new RecyclerItemCallback<BookListForChooseResult.RowsBean, ChooseBookAdapter.ViewHolder>() {
        @Override
        public void onItemClick(int position, BookListForChooseResult.RowsBean rowsBean, int action, ChooseBookAdapter.ViewHolder holder) {
          // Tapping a row while no user id is stored opens login and adds nothing.
          if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(context);
            return;
          }
          getP().addBook(context, rowsBean);
        }
      });
    }

    xRecyclerContentLayout.getRecyclerView().setAdapter(chooseBookAdapter);

    if (errorView == null) {
      errorView = new StateView(context);
    }
    xRecyclerContentLayout.errorView(errorView);
    xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    // Loading stays visible until showData or setError switches the layout to content or error.
    xRecyclerContentLayout.showLoading();
    xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
    xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
    xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
      @Override
      public void onRefresh() {
        getP().getCanChooseBookList(1, params);
      }

      @Override
      public void onLoadMore(int page) {
        // The page number from the recycler view is passed straight through with the current
        // search text.
        getP().getCanChooseBookList(page, params);
      }
    });
  }

  /**
   * start is the page number: page 1 replaces the rows and any later page is appended. For
   * example, start 1 with 10 rows shows those 10, and a following start 2 with 10 rows shows 20.
   */
  public void showData(List<BookListForChooseResult.RowsBean> dataList, int start, int total) {

    // Passing start and total lets the recycler view decide whether another page can be loaded.
    xRecyclerContentLayout.getRecyclerView().setPage(start, total);
    xRecyclerContentLayout.showContent();
    if (dataList != null && dataList.size() > 0) {
      if (start == 1) {
        chooseBookAdapter.setData(dataList);
      } else {
        chooseBookAdapter.addData(dataList);
      }
    } else if (start == 1) {
      // A null or empty first page is handled as type 0. This clears the whole list. An empty
      // later page keeps the rows already shown.
      setError(new NetError("暂无数据", 0));
    }
  }


  /**
   * Chooses what to show from the error type; a null error changes nothing.
   */
  public void setError(NetError error) {
    if (error != null) {
      error.getMessage();
      int errorType = error.getType();
      switch (errorType) {
        // Type 0 is not shown as an error: the list is emptied and the content layout stays
        // visible.
        case 0://暂无数据
          chooseBookAdapter.clearData();
          chooseBookAdapter.notifyDataSetChanged();
          xRecyclerContentLayout.showContent();
          break;
        // Types -5 and -4 call clearUserInfo and exitHx, and their retry button opens login rather
        // than reloading the list.
        case -5:
          CommonUtil.clearUserInfo();
          CommonUtil.exitHx();
          errorView.setMsg("网络异常");
          errorView.setButtonMsg("点击重试");
          errorView.setRelodingVisibility(View.VISIBLE);
          errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
            @Override
            public void onRelodingClick() {
              LoginActivity.launch(context);
            }
          });
          xRecyclerContentLayout.showError();
          break;
        case -4:
          CommonUtil.exitHx();
          CommonUtil.clearUserInfo();
          errorView.setMsg("网络异常");
          errorView.setButtonMsg("点击重试");
          errorView.setRelodingVisibility(View.VISIBLE);
          errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
            @Override
            public void onRelodingClick() {
              LoginActivity.launch(context);
            }
          });
          xRecyclerContentLayout.showError();
          break;
        // Type 204 leaves user info alone, and its retry reloads page 1 with the current search
        // text.
        case 204:
          errorView.setMsg("网络异常");
          errorView.setButtonMsg("点击重试");
          errorView.setRelodingVisibility(View.VISIBLE);
          errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
            @Override
            public void onRelodingClick() {
              getP().getCanChooseBookList(1, params);
            }
          });
          xRecyclerContentLayout.showError();
          break;
        // Other types only change the message before showing the error view.
        default:
          errorView.setMsg("操作失败,请稍后重试");
          xRecyclerContentLayout.showError();
          break;
      }
    }
  }

  @Override
  public PresentChooseBook newP() {
    return new PresentChooseBook();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar
            .titleBar(R.id.top_ll_parents)
            .keyboardEnable(true)
            .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_choose_book;
  }

  /**
   * Login is checked before routing, so this screen opens only when a user id is stored.
   */
  public static void launch(Activity activity) {
    if (TextUtils.isEmpty(SpUtils.getUserId())) {
      LoginActivity.launch(activity);
    } else {
      Router.newIntent(activity).to(ChooseBookActivity.class).launch();
    }
  }


  @OnClick({R.id.tv_custom_creat, R.id.tv_cancel, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
      case R.id.tv_cancel:
        tvCancel.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        // Clearing the text fires the text watcher, which sets params to empty before the reload
        // below, so cancel reloads the unfiltered first page.
        etSearch.setText("");
        hideSoftKeyBoard();
        getP().getCanChooseBookList(1, params);
        break;
      case R.id.tv_custom_creat:
        AddCustomBookActivity.launch(context, "1");
        break;
    }
  }
}
