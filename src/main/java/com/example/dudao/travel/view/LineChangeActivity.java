/*
 * Shows a paged list of lines and lets the user start or switch to one. Pages come from the
 * PLineChange presenter, which calls back showLinesData on success and setError on failure. A tap
 * checks the network and the saved line id. Depending on the row's status, the tap closes this
 * screen or opens a confirm popup that asks the presenter to start or change the line. On success,
 * startLineSuccess sends a broadcast, saves the line id, opens TourMapActivity with the returned
 * map info and finishes this screen.
 */
package com.example.dudao.travel.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.adapter.LinesAdapter;
import com.example.dudao.travel.model.resultModel.LinesResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.present.PLineChange;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.RecycleLoadMoreFooter;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * getP() returns the presenter created once by newP.
 */
public class LineChangeActivity extends XActivity<PLineChange> {
    /**
     * Sent as a string page size with every list request.
     */
    private static final int ROWS = 10;//页面加载的行数
    @BindView(R.id.top_iv_icon_left)
    ImageView mTopIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView mTopTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView mTopIvIconRight;
    @BindView(R.id.top_tv_right)
    TextView mTopTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout mTopLlParents;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private StateView errorView;
    /**
     * Never changed in this class, so the first load, pull-to-refresh and the error retry all
     * request page 1.
     */
    private int page = 1;
    private LinesAdapter mAdapter;
    /**
     * Holds the most recently created popup; the cancel and confirm buttons dismiss whichever one
     * this field refers to.
     */
    private PopupWindow windows;


    @Override
    public int getLayoutId() {
        return R.layout.activity_line_change;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).statusBarDarkFont(false).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化View
        initViews();
        //初始化RecyclerView
        initRecyclerView();
        //获取线路列表数据
        getP().getLinesData(page+"", ROWS+"");

    }

    @Override
    public PLineChange newP() {
        return new PLineChange();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        mTopTvTitleMiddle.setText(getString(R.string.road_line));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){
        mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click handler are created only once, even if this method runs again.
        if (mAdapter == null) {
            mAdapter = new LinesAdapter(context);
            mAdapter.setRecItemClick(new RecyclerItemCallback<LinesResult.RowsBean, LinesAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, LinesResult.RowsBean model, int tag, LinesAdapter.ViewHolder holder) {
                    // Only taps that carry the ITEM_CLICK tag are handled; other tags do nothing.
                    if(TagUtils.ITEM_CLICK == tag){
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            String linestatus = model.getLinestatus();//当前选中的线路
                            // With no saved line id, the start popup opens whatever the row's
                            // status is. Otherwise status "0" closes this page, "1" and "2" open
                            // switch popups that differ only in layout, and any other status does
                            // nothing.
                            if(TextUtils.isEmpty(SpUtils.getLineId())){
                                showPopupWindowone(holder.itemView,model.getId());
                            }else {
                                if ("0".equals(linestatus)) {
                                    finish();
                                } else if ("1".equals(linestatus)) {
                                    showPopupWindowthree(holder.itemView,model.getId());                                 } else if ("2".equals(linestatus)) {
                                    showPopupWindowtwo(holder.itemView,model.getId());
                                }
                            }

                        } else {
                            // Without network no popup opens; only a short toast is shown.
                            ToastUtils.showShort(R.string.net_error);
                        }

                    }
                }

                @Override
                public void onItemLongClick(int position, LinesResult.RowsBean model, int tag, LinesAdapter.ViewHolder holder) {

                }
            });

        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
        mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh uses the field page, which is always 1, so the list reloads from the
                // start.
                getP().getLinesData(page+"", ROWS+"");
            }

            @Override
            public void onLoadMore(int page) {
                // This page is the parameter supplied by the list for the next page to load, and
                // it hides the field of the same name.
                getP().getLinesData(page+"", ROWS+"");
            }
        });
        // Created once; setError fills its message, button and retry action before showing it.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        mXrecyclerLayout.errorView(errorView);
        mXrecyclerLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showLinesData shows the content or setError shows the error
        // view.
        mXrecyclerLayout.showLoading();

        RecycleLoadMoreFooter recycleLoadMoreFooter = new RecycleLoadMoreFooter(context);
        mXrecyclerLayout.getRecyclerView().loadMoreFooterView(recycleLoadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
    }
    /**
     * 此处获取线路列表数据成功并显示列表
     *
     * @param result
     * @param page
     */
    public void showLinesData(LinesResult result, int page, int totalPage) {
        // Passing page and totalPage lets the list decide whether load-more is still possible.
        // Example: page 1 of 3 replaces the rows, page 2 appends up to ROWS more.
        mXrecyclerLayout.getRecyclerView().setPage(page, totalPage);
        mXrecyclerLayout.showContent();
        if (page > 1) {
            mAdapter.addData(result.getRows());
        } else {
            mAdapter.setData(result.getRows());
        }
    }
    /**
     * A null err is ignored. The error type chooses the screen: 0 and 204 show the error view, and
     * only 204 adds a retry button. -4 opens login, -5 clears the user and shows a dialog, and any
     * other type shows a toast chosen by operationState.
     */
    public void setError(int operationState, NetError err) {
        if (err != null) {
            int type = err.getType();
            switch (type) {
                //没有数据
                case 0:
                    errorView.setMsg(getString(R.string.tv_not_data));
                    mXrecyclerLayout.showError();
                    break;
                //获取数据异常，通用异常
                case 204:
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    // Retry requests page 1 again; the loading view is not shown again first.
                    errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                        @Override
                        public void onRelodingClick() {
                            //重新获取线路列表
                            getP().getLinesData(page+"", ROWS+"");
                        }
                    });
                    mXrecyclerLayout.showError();
                    break;
                //需要重新登录的异常
                case -4:
                    // Only the login screen opens; this list stays as it was.
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // User info is cleared and exitHx runs before the dialog shows. Its right
                    // button dismisses the dialog and opens MainActivity; the other listener is
                    // null.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                default:
                    //操作异常
                    if (1 == operationState) {
                        ToastUtils.showShort("线路开启失败，请重新尝试！");
                    } else if (2 == operationState) {
                        ToastUtils.showShort("线路切换失败，请重新尝试！");
                    } else {
                        //解析异常
                        ToastUtils.showShort(getString(R.string.resolving_error));
                    }
                    break;
            }
        }
    }


    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        // Only the left title icon is bound, and it closes this screen.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }
    /**
     * 启动线路切换页面
     * @param activity
     */
    public static void launch(Activity activity) {
        // Opens this screen with no extras; the list loads itself in initData.
        Router.newIntent(activity).to(LineChangeActivity.class).launch();

    }
    /**
     *开启地图
     */
    private void startLineMap(String id){
        //请求启动线路开启
        getP().startLine(id);
    }


    /**
     * 线路切换
     * @param id
     */
    private void changeLineMap(String id){
        //请求线路切换
        getP().changeLine( id);
    }


    /**
     * 如果没有开启路线
     * @param parent 布局
     */
    private void showPopupWindowone(View parent,String id) {
        // Opens a full-screen focusable popup for starting a line. While it is open the activity
        // window is dimmed, and the dismiss listener restores it for any way the popup closes.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ckm_xl, null);
        windows = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        windows.showAtLocation(parent, Gravity.CENTER, 0, 0);
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.setOutsideTouchable(true);
        windows.showAsDropDown(parent);
        windows.setFocusable(true);
        windows.update();
        windows.setAnimationStyle(R.style.AnimationFade);
        // This translucent ColorDrawable replaces the empty background set earlier and is the one
        // kept.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        windows.setBackgroundDrawable(dw);
        // 设置背景色透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup to 70 % opacity; onDismiss sets it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景色不透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 取消
        view.findViewById(R.id.relativeLayout_02).setOnClickListener(new View.OnClickListener() {
            // relativeLayout_02 only closes the popup; relativeLayout_01 below confirms.
            @Override
            public void onClick(View v) {
                windows.dismiss();
            }
        });
        // 开启路线
        view.findViewById(R.id.relativeLayout_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked again on confirm, because it may have dropped since the tap.
                // Without network the popup stays open and a long toast is shown.
                if (BaseApplication.isNetworkAvailable(LineChangeActivity.this)) {
                    windows.dismiss();
                    // The outcome arrives later in startLineSuccess, or in setError with
                    // operationState 1.
                    startLineMap(id);//启动路线
                } else {
                    Toast.makeText(getApplicationContext(),
                            "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 如果已经开启路线
     * @param parent 布局
     */
    private void showPopupWindowthree(View parent,String id) {
        // Same popup setup and dimming as showPopupWindowone but with the pop_ckm_three layout;
        // confirm asks the presenter to change the line.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ckm_three, null);
        windows = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        windows.showAtLocation(parent, Gravity.CENTER, 0, 0);
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.setOutsideTouchable(true);
        windows.showAsDropDown(parent);
        windows.setFocusable(true);
        windows.update();
        windows.setAnimationStyle(R.style.AnimationFade);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        windows.setBackgroundDrawable(dw);
        // 设置背景色透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景色不透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 取消
        view.findViewById(R.id.relativeLayout_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windows.dismiss();
            }
        });
        // 切换路线
        view.findViewById(R.id.relativeLayout_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isNetworkAvailable(LineChangeActivity.this)) {
                    windows.dismiss();
                    // The outcome arrives later in startLineSuccess, or in setError with
                    // operationState 2.
                    changeLineMap(id);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 线路状态为2时的切换提示
     * @param parent 布局
     */
    private void showPopupWindowtwo(View parent,String id) {
        // Identical to showPopupWindowthree except for the pop_ckm_two layout; confirm also
        // changes the line.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ckm_two, null);
        windows = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, true);
        windows.showAtLocation(parent, Gravity.CENTER, 0, 0);
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.setOutsideTouchable(true);
        windows.showAsDropDown(parent);
        windows.setFocusable(true);
        windows.update();
        windows.setAnimationStyle(R.style.AnimationFade);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        windows.setBackgroundDrawable(dw);
        // 设置背景色透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景色不透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 取消
        view.findViewById(R.id.relativeLayout_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windows.dismiss();
            }
        });
        // 切换路线
        view.findViewById(R.id.relativeLayout_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.isNetworkAvailable(LineChangeActivity.this)) {
                    windows.dismiss();
                    changeLineMap(id);//切换路线
                } else {
                    Toast.makeText(getApplicationContext(),
                            "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 路线开启或切换成功后回调
     * @param mapInfo 地图信息
     */
    public void startLineSuccess(MapInfo mapInfo){
        // Only status "1" with non-null rows counts as success. Otherwise nothing happens: the
        // popup is already closed and this page stays open.
        if ("1".equals(mapInfo.getStatus())&&mapInfo.getRows()!=null){
            //发送关闭Activity广播
            Intent intent = new Intent("finish.map.activity");
            sendBroadcast(intent);
            // Saving the id makes later taps skip the start popup and use the status branches
            // instead.
            SpUtils.putLineId(mapInfo.getRows().getId());
            TourMapActivity.launchData(context,mapInfo);
            // Finishing after launching the map removes this list from the back stack.
            finish();
        }
    }
}
