/*
 * Shows a searchable, paged list of social groups and lets the user join or leave a group from
 * each row. The presenter fetches pages and calls back into showData, showAttentData,
 * showCancelAttentData or showError. The search text lives in the shared field params, which is
 * used by every list fetch and by the hand-off to the search-results screen. One sign and random
 * pair, made in initData, is reused for every join and leave request. The header switches between
 * a back-button state and a keyboard state with a mask and cancel text, driven both by keyboard
 * events and by clicks.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.AllSocGroupAdapter;
import com.example.dudao.sociality.bean.resultmodel.SocialtyGroupResult;
import com.example.dudao.sociality.present.PSerachSocGroup;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.gyf.barlibrary.OnKeyboardListener;

import java.util.List;

public class SerachSocGroupActivity extends XActivity<PSerachSocGroup> {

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
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Created once in initRecycle and handed to the content layout to show when a load fails.
     */
    private StateView errorView;
    private AllSocGroupAdapter allSocGroupAdapter;
    //搜索参数
    private String params = "";
    /**
     * 加入（关注）社团-sign
     */
    private String sign;
    /**
     * 加入（关注）社团-random
     */
    private String random;
    /**
     * The first page number. showData also compares against it to choose between replacing the
     * list (page 1) and appending to it (any later page).
     */
    private static final int CURRENT_PAGE = 1;
    /**
     * Page size for every fetch, so load-more for page 3 asks for rows 21 to 30.
     */
    private static final int ROWS = 10;
    private String userId;
    /**
     * Holds only the most recent leave-confirmation dialog, which its own buttons dismiss.
     */
    private Dialog dialog;
    @BindView(R.id.iv_mb)
    ImageView ivMb;
    InputMethodManager imm;

    /**
     * Builds the request credentials before the views are set up. The sign covers userId, the
     * stored key and random together, so random and sign must always be regenerated as a pair.
     * Because userId is read once here, a later login is not reflected in the sign.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();

        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        initView();
    }

    /**
     *  刷新社团列表并清空搜索框。
     * */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, not only the first. It fetches page 1 with whatever
        // params holds at that moment.
        super.onResume();
        if (NetworkUtil.isNetworkAvailable(context)) {
            //获取全部社团
            getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(),params);

        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        // The clear is queued rather than done inline, so it runs after the fetch above has
        // already read params. Clearing the box then fires the text watcher, which resets params
        // to "".
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Main-thread handler whose only job is the queued clear of the search box, requested with
     * what == 1.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                etBgSerach.setText("");
            }
        }
    };



    private void initView() {

        CommonUtil.editTextEnable(true, etBgSerach);
        etBgSerach.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
               // Trimming means input made only of spaces leaves params as "", which the search
               // action below rejects.
               params = s.toString().trim();
            }
        });
        etBgSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is consumed; returning false lets other editor
                // actions take their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (Kits.Empty.check(params)) {
                        ToastUtils.showShort(com.example.dudao.utils.CommonUtil.getString(R.string.input_nothing));
                    } else {
                        // Results are shown on a separate screen, so this list keeps its current
                        // contents.
                        SerachSocGroupStepActivity.launch(context,params);
                        hideSoftKeyBoard();
                    }
                    return true;
                }
                return false;
            }
        });

        /**
         * 初始化RecyclerView 上拉刷新 下拉加载
         */
        initRecycle();

    }

    /**
     * 初始化RecyclerView 上拉刷新 下拉加载
     */
    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView()
                .verticalLayoutManager(context);

        // The null guard keeps a single adapter, and a single click callback, even if this method
        // runs again.
        if (allSocGroupAdapter == null) {
            allSocGroupAdapter = new AllSocGroupAdapter(context);
            allSocGroupAdapter.setRecItemClick(new RecyclerItemCallback<SocialtyGroupResult.RowsBean, AllSocGroupAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SocialtyGroupResult.RowsBean model, int tag, AllSocGroupAdapter.ViewHolder holder) {
                    if (TagUtils.ITEM_CLICK == tag) {
                        //跳转到社团详情界面
                        AssociationDetailsActivity.launch(context, model.getId(),model.getImgurl(),model.getIsjoin(),
                                model.getJointype(),model.getGrouptype());

                    } else if (30003 == tag) {
                        //关注
                        String isjoin = model.getIsjoin();
                        String groupId = model.getId();
                        // Join is sent only when isjoin is "0", always with type "2". Any other
                        // status opens the leave confirmation dialog instead of calling the server
                        // directly.
                        if ("0".equals(isjoin)) {
                            //未关注(调用加入社团接口)
                            getP().getAttention(context, sign, random, groupId, "2");

                        } else if ("2".equals("0")) {
                            ToastUtils.showShort("已是付费用户不能取消关注！");
                        } else {
                            //取消关注(调用退出接口)
                            popwindowCancelAttent(context, groupId);
                        }
                    }
                }
            });
        }
        // The loading view stays up until showData calls showContent, and the error view is shown
        // by the layout on failure.
        xRecyclerContentLayout.getRecyclerView().setAdapter(allSocGroupAdapter);
        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {

                        // Pull-to-refresh always restarts at page 1 with the current search text,
                        // so showData replaces the list.
                        getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(),params);

                    }

                    @Override
                    public void onLoadMore(int page) {
                        // The page number comes from the recycler view. It stops asking once the
                        // page and total passed to setPage in showData say no rows remain.
                        getP().getAllSocGroupData(context, page, ROWS, SpUtils.getUserId(),params);
                    }
                });
    }

    /**
     * The local tvCancel below shadows the header field of the same name, so inside this method it
     * means the dialog's cancel button. Touching outside does not close the dialog; only its two
     * buttons do.
     */
    private void popwindowCancelAttent(Activity context, String groupId) {

        dialog = new Dialog(context, R.style.popDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.comm_popwindow, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvContent.setText(R.string.tv_pop_cancel_attent);
        tvCancel.setText(R.string.tv_cancel);
        tvCancel.setTextColor(getResources().getColor(R.color.gold));
        tvConfirm.setText(R.string.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the leave request with the shared sign and random, then closes the dialog
                // without waiting for the reply. The list is reloaded later through
                // showCancelAttentData.
                getP().cancelAttention(context, sign, random, groupId);
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    @Override
    public PSerachSocGroup newP() {
        return new PSerachSocGroup();
    }


    /**
     * Puts the status-bar padding on the header and keeps the layout clear of the soft keyboard.
     * The listener keeps one rule: the mask and cancel text are visible exactly when the back
     * button is hidden.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.lay_header)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            ivMb.setVisibility(View.VISIBLE);
                            ivBack.setVisibility(View.GONE);
                            tvCancel.setVisibility(View.VISIBLE);

                        } else {
                            ivMb.setVisibility(View.GONE);
                            ivBack.setVisibility(View.VISIBLE);
                            tvCancel.setVisibility(View.GONE);
                        }
                    }
                }).init();
    }

    public static void launch(Activity context) {
        Router.newIntent(context)
                .to(SerachSocGroupActivity.class)
                .launch();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_serach_sco_group;
    }

    /**
     * Called by the presenter with one page of rows. For example, currentPage 1 replaces the
     * adapter data and currentPage 2 appends ten more rows. setPage must run first so the recycler
     * knows the new paging position.
     */
    public void showData(List<SocialtyGroupResult.RowsBean> rows, int currentPage, int totalCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(currentPage, totalCount);
        xRecyclerContentLayout.showContent();
        if (currentPage == CURRENT_PAGE) {
            allSocGroupAdapter.setData(rows);
        } else {
            allSocGroupAdapter.addData(rows);
        }
    }

    @OnClick({R.id.iv_back, R.id.et_bg_serach,R.id.lay_search,R.id.tv_cancel, R.id.iv_mb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_search:
                break;
            // Tapping the mask and tapping cancel do the same thing: restore the back-button state
            // and hide the keyboard using the manager fetched in initData.
            case R.id.iv_mb:
                ivMb.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            case R.id.tv_cancel:
                ivMb.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etBgSerach.getWindowToken(), 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Tapping the field enters the keyboard state directly, so the header also changes
            // when no keyboard event arrives.
            case R.id.et_bg_serach:
                ivMb.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs after a join succeeds. Reloading page 1 refreshes each row's isjoin, so the follow
     * control shows the new status.
     */
    public void showAttentData() {
        //获取全部社团
        getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(),params);
    }

    /**
     * Runs after a leave succeeds and reloads page 1 for the same reason.
     */
    public void showCancelAttentData() {
        //获取全部社团
        getP().getAllSocGroupData(context, CURRENT_PAGE, ROWS, SpUtils.getUserId(),params);
    }

    /**
     * A null error is ignored. Types with no case of their own show the error's message as a
     * toast.
     */
    public void showError(NetError error) {
        if(error != null){
            String msg = error.getMessage();
            switch (error.getType()) {
                case 204://没有网络异常
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4://登录失效
                    LoginActivity.launch(context);
                    break;
                case -5://不同设备登录
                    // Stored user data and the chat session are cleared before the dialog appears,
                    // so the user is already signed out whatever they choose. The right button
                    // then dismisses it and opens the main screen.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }

}
