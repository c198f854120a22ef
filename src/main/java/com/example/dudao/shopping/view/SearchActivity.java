/*
 * Runs the search entry screen. It reads a mode, a source-screen tag and a shop id from its
 * Intent, focuses the search box, raises the keyboard after a short delay and asks the PSearch
 * presenter for saved history. showHistoryData fills the history area with tappable chips from a
 * list, and hideHistoryView hides that area. Submitting the keyboard's search action saves the
 * term through the presenter. That action, like tapping a chip, opens GoodsSearchActivity with the
 * term and the three Intent values. The isOnCreate flag makes history load once at first start and
 * again on every later resume.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.shopping.present.PSearch;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.FlowLayout;

import java.util.ArrayList;

/**
 * @描述：搜索
 */
public class SearchActivity extends XActivity<PSearch> {
    @BindView(R.id.ed_search)
    AppCompatEditText mEdSearch;
    @BindView(R.id.app_search_cancel)
    TextView mAppSearchCancel;
    @BindView(R.id.top_ll_parents)
    LinearLayout mTopLlParents;
    @BindView(R.id.tv_search_recorder)
    TextView mTvSearchRecorder;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.frame_history)
    FrameLayout mFrameHistory;
    /**
     * Set in setSearchListener. Later hide calls check it for null, since it stays null until
     * then.
     */
    private InputMethodManager mSoftManager;
    private String content;
    /**
     * Text size in sp of each history chip.
     */
    private static final int FLAG_SERRTH = 13;
    /**
     * Delay in milliseconds before the keyboard is requested.
     */
    private static final int FLAG_THREE_H = 300;
    /**
     * Flags passed to hideSoftInputFromWindow.
     */
    private static final int FLAG_ZERO = 0;
    /**
     * Intent extra keys shared by launch and initData, so the values written in launch are the
     * ones read back.
     */
    public static final String TAG_MODE = "TAG_MODE";
    public static final String WHICH_ACTIVITY = "WHICH_ACTIVITY";
    public static final String SHOP_ID = "SHOP_ID";
    private String whichAc;
    private String tagMode;
    private String shopId;
    /**
     * True only between initData and the first onResume. This keeps onResume from loading history
     * again right after initData has done so.
     */
    boolean isOnCreate = false;
    /**
     * Built on the first clear-history tap and reused after that.
     */
    private AlertDialog mDeleteDialog;
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves its field null, and the value is passed on to GoodsSearchActivity
        // as it is.
        tagMode = getIntent().getStringExtra(TAG_MODE);
        whichAc = getIntent().getStringExtra(WHICH_ACTIVITY);
        shopId = getIntent().getStringExtra(SHOP_ID);
        isOnCreate = true;
        setSearchListener();
        showHistory(isOnCreate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public PSearch newP() {
        return new PSearch();
    }

    private void setSearchListener() {
        mSoftManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEdSearch.setFocusable(true);
        mEdSearch.setFocusableInTouchMode(true);
        mEdSearch.requestFocus();
        // The keyboard request is posted to the main thread 300 ms later, after the focus request
        // above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSoftManager.showSoftInput(mEdSearch, InputMethodManager.SHOW_FORCED);
            }
        }, FLAG_THREE_H);
        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and other actions return false for
                // default handling. An empty or all-space entry shows a toast instead of
                // searching, but the action is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = mEdSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(R.string.search_input_empty);
                    } else {
                        searchPoems(content, false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void showHistory(boolean isOnCreate) {
        // On the first call the box is always emptied. Later calls empty it only when it holds
        // nothing but spaces, so real typed text survives a resume.
        if (TextUtils.isEmpty(mEdSearch.getText().toString().trim()) || isOnCreate) {
            mEdSearch.setText("");
        }
        mEdSearch.setHint(R.string.search_hint);
        getP().getHistoryData();
    }

    /**
     * 隐藏历史记录
     */
    public void hideHistoryView() {
        mIvClearHistory.setVisibility(View.GONE);
        mFrameHistory.setVisibility(View.GONE);
        mTvSearchRecorder.setText("");
    }

    /**
     * 历史数据显示
     */
    public void showHistoryData(ArrayList<String> mList) {
        // Each call rebuilds the area: the old flow layout is removed before a new one is added,
        // so repeated calls never stack chips. An empty list still shows the header and the clear
        // icon above an empty flow.
        mIvClearHistory.setVisibility(View.VISIBLE);
        mTvSearchRecorder.setText(R.string.search_history_recoder);
        mFrameHistory.setVisibility(View.VISIBLE);
        FlowLayout flowLayout = new FlowLayout(context);
        int horizontalPadding = CommonUtil.getDimens(R.dimen.x30);
        int verticalPadding = CommonUtil.getDimens(R.dimen.x12);
        int spacing = CommonUtil.getDimens(R.dimen.x20);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setVerticalSpacing(spacing);
        mFrameHistory.removeAllViews();
        mFrameHistory.addView(flowLayout);
        for (String historyItem : mList) {
            TextView tv = new TextView(context);
            tv.setText(historyItem);
            tv.setTextColor(CommonUtil.getColor(R.color.app_text_58_color));
            tv.setBackgroundResource(R.drawable.shape_rec_round_gray_search);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(FLAG_SERRTH);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            flowLayout.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chip searches pass isHistory true, so a term taken from history is not saved
                    // again.
                    content = ((TextView) v).getText().toString().trim();
                    searchPoems(content, true);
                }
            });
        }
    }

    /**
     * 搜索并显示结果
     *
     * @param content
     */
    private void searchPoems(String content, boolean isHistory) {
        // Hides the keyboard and empties the box before opening results, so the box is blank on
        // return.
        mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), FLAG_ZERO);
        mEdSearch.setText("");
        if (!isHistory) {
            // Only typed searches are saved.
            getP().saveHistoryData(content);
        }
        GoodsSearchActivity.launch(context, content, whichAc, tagMode, shopId);
    }

    @OnClick({R.id.app_search_cancel, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_search_cancel:
                // The keyboard is hidden only if setSearchListener has already fetched the
                // manager.
                finish();
                if (null != mSoftManager) {
                    mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), FLAG_ZERO);
                }
                break;
            case R.id.iv_clear_history:
                //弹出对话框询问是否清空
                showReminderDialog(context);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mSoftManager) {
            mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), FLAG_ZERO);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isOnCreate) {
            showHistory(isOnCreate);
        }
        isOnCreate = false;
    }

    /**
     * 提醒框展示
     *
     * @param context
     */
    private void showReminderDialog(Context context) {
        // The dialog is built once. Its confirm button asks the presenter to delete history and
        // then closes, while cancel only closes.
        if (mDeleteDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_history_delect, null);
            TextView mTvSure = (TextView) layout.findViewById(R.id.tv_sure);
            TextView mTvCancel = (TextView) layout.findViewById(R.id.tv_cancle);
            mDeleteDialog = builder.create();
            mDeleteDialog.setView(layout);
            mDeleteDialog.setCancelable(true);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mDeleteDialog) {
                        mDeleteDialog.dismiss();
                    }
                }
            });
            mTvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().deleteHistoryData();
                    if (null != mDeleteDialog) {
                        mDeleteDialog.dismiss();
                    }
                }
            });
        }
        mDeleteDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, back included, hides the keyboard before the normal key handling runs.
        if (null != mSoftManager) {
            mSoftManager.hideSoftInputFromWindow(mEdSearch.getWindowToken(), FLAG_ZERO);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses top_ll_parents as the title bar for the immersive status bar and switches to dark
        // status bar text.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 页面启动
     *
     * @param activity
     * @param whichAc
     */
    public static void launch(Activity activity, String whichAc, String tagMode, String shopId) {
        // Writes the three extras under the keys that initData reads back.
        Router.newIntent(activity)
                .putString(WHICH_ACTIVITY, whichAc)
                .putString(TAG_MODE, tagMode)
                .putString(SHOP_ID, shopId)
                .to(SearchActivity.class).launch();
    }
}
