/*
 * Activity that shows the wallet screen: a coin total and a paged list of coin detail records.
 * initData sets up the header and the list first, then asks the PWallet presenter for the total
 * and for page 1 of the details. The public callbacks then receive the results.
 * getCoinDetailSucess appends pages after the first and replaces the list for page 1, while
 * getCoinDetailFail chooses a reaction from the error type. The recycler's refresh and load-more
 * listeners request more pages of ROWS entries each.
 */
package com.example.dudao.travel.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.HelpCenterDetailActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.adapter.IconDetailAdapter;
import com.example.dudao.travel.model.resultModel.CionTotalResult;
import com.example.dudao.travel.model.resultModel.IconDetailResult;
import com.example.dudao.travel.present.PWallet;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 我的钱包显示界面
 */
public class MyWalletActivity extends XActivity<PWallet> {
	@BindView(R.id.top_iv_icon_right)
	ImageView mTopIvIconRight;
	@BindView(R.id.top_tv_title_middle)
	TextView mTopTvTitleMiddle;
	@BindView(R.id.top_ll_parents)
	LinearLayout mTopLlParents;
	@BindView(R.id.tv_coin_num)
	TextView mTvCoinNum;
	@BindView(R.id.xrecycler_layout)
	XRecyclerContentLayout mXrecyclerLayout;
	/**
	 * Page size sent with every detail request, converted to a decimal string.
	 */
	private static final int ROWS = 20;
	/**
	 * Page used for the first request and for pull-to-refresh; it is never reassigned here, so
	 * both always ask for page 1.
	 */
	private int page = 1;
	private IconDetailAdapter mAdapter;
	/**
	 * Shared by initRecyclerView, which installs it as the layout's error view, and
	 * getCoinDetailFail, which sets its message and retry button before showing it.
	 */
	private StateView errorView;  //错误状态显示view

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_wallet;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Views and the adapter are prepared before the requests, because the result callbacks use
		// mAdapter and the state views.
		initViews();
		initRecyclerView();
		//图书币总额
		getP().getCoinTotal();
		//图书币明细
		getP().getCoinDetail(page + "", ROWS + "");
	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		mTopTvTitleMiddle.setText("钱包");
		mTopLlParents.setBackgroundColor(CommonUtil.getColor(R.color.my_wwallet_bg));
		mTopIvIconRight.setVisibility(View.VISIBLE);
		mTopIvIconRight.setImageResource(R.drawable.assist);
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		//初始化rc
		mXrecyclerLayout.getRecyclerView().verticalLayoutManager(context);
		// The null checks keep one adapter instance if this method runs again.
		if (mAdapter == null) {
			mAdapter = new IconDetailAdapter(context);
		}
		mXrecyclerLayout.getRecyclerView().setAdapter(mAdapter);
		mXrecyclerLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Refresh requests page 1, so getCoinDetailSucess replaces the list rather than
				// appending to it.
				getP().getCoinDetail(page + "", ROWS + "");
			}

			@Override
			public void onLoadMore(int pageNum) {
				// Load-more requests the page number the recycler supplies, with the same page
				// size.
				getP().getCoinDetail(pageNum + "", ROWS + "");
			}
		});

		if (errorView == null) {
			errorView = new StateView(context);
		}
		mXrecyclerLayout.errorView(errorView);
		//自定义加载loading页面
		View loadingView = View.inflate(context, R.layout.view_loading, null);
		mXrecyclerLayout.loadingView(loadingView);
		// The loading view stays up until a success shows content, or a failure of type 0 or 204
		// shows the error view.
		mXrecyclerLayout.showLoading();
		mXrecyclerLayout.getRecyclerView().useDefLoadMoreView();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(R.id.top_ll_parents).init();
	}

	@Override
	public PWallet newP() {
		return new PWallet();
	}

	@OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.top_iv_icon_left:
				finish();
				break;
			case R.id.top_iv_icon_right:
				//跳转图书币界面
				if (BaseApplication.isNetworkAvailable(this)) {
					HelpCenterDetailActivity.launch(context, "图书币");
				} else {
					Toast.makeText(this, "当前没有可用网络！", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	//跳转到我的钱包界面
	public static void launch(Activity activity) {
		Router.newIntent(activity)
				.to(MyWalletActivity.class)
				.launch();
	}

	/**
	 * 获取图书币明细成功
	 */
	public void getCoinDetailSucess(IconDetailResult result, int page, int allpage) {
		//page:当前页    allpage:最大页码数
		mXrecyclerLayout.getRecyclerView().setPage(page, allpage);
		mXrecyclerLayout.showContent();
		if (page > 1) {
			mAdapter.addData(result.getRows());
		} else {
			mAdapter.setData(result.getRows());
		}

	}

	/**
	 * 获取图书币明细失败
	 */
	public void getCoinDetailFail(NetError netError) {
		// A null error is ignored, and the layout keeps whatever state it has.
		if (netError != null) {
			int type = netError.getType();
			switch (type) {
				case 0:       //(0):无数据
					errorView.setMsg(getString(R.string.tv_not_data));
					mXrecyclerLayout.showError();
					break;
				case -4:    //(-4):未登录
					LoginActivity.launch(context);  //回到登录界面
					break;
				case -5:    //(-5):异地登录
					// clearUserInfo and exitHx run before the dialog is shown, so they take effect
					// whether or not the user confirms.
					CommonUtil.clearUserInfo();
					CommonUtil.exitHx();
					//提示用户异地登录
					DialogUtils.showContentDouble(getSupportFragmentManager(),
							CommonUtil.getString(R.string.different_device_login),
							"",
							"",
							new AbstractCustomDialogFragment.OnRightClickListener() {
								@Override
								public void onRightClick(DialogFragment fragment) {
									// Confirming dismisses the dialog and opens MainActivity; no
									// listener is passed for the other button.
									fragment.dismiss();
									MainActivity.launch(context);  //回到主界面
								}
							}, null);
					break;
				case 204:    //(204):网络异常
					errorView.setMsg("网络异常");
					errorView.setButtonMsg("点击重试");
					errorView.setRelodingVisibility(View.VISIBLE);
					errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
						@Override
						public void onRelodingClick() {
							// Retry always requests page 1, not the page that failed, so a
							// successful retry replaces the list.
							getP().getCoinDetail("1", ROWS + "");
						}
					});
					mXrecyclerLayout.showError();
					break;
				default:   //解析异常
					// Any other type only shows a short toast, and the list keeps its current
					// state.
					ToastUtils.showShort(getString(R.string.resolving_error));
					break;
			}
		}
	}

	/**
	 * 获取图书币总额成功
	 */
	public void getTotalCoinSucess(CionTotalResult result) {
		// Shows the value that getCoins returns for the total request in the coin text view.
		mTvCoinNum.setText(result.getCoins());
	}

}
