/*
 * Displays shipment tracking for one order: the goods image, status, carrier, tracking number,
 * phone, and a list of tracking messages. launch starts the activity with the order id and image
 * path as extras. initData sets the title and puts the list container into its loading state, and
 * each onResume reads the extras, loads the image and requests data from the presenter. Results
 * arrive through setData, which fills the header and shows either the messages or an empty-state
 * message, and through setError, which branches on the error type. The error view created in
 * initRecycle is shared by both result paths.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.LogisticsDescAdapter;
import com.example.dudao.shopping.model.resultModel.LogisticsModel;
import com.example.dudao.shopping.present.PLogisticsForLook;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

public class LogisticsForLookActivity extends XActivity<PLogisticsForLook> {

	@BindView(R.id.logistics_iv_goods_logo)
	ImageView				mLogisticsIvGoodsLogo;
	@BindView(R.id.tv_status)
	TextView				mTvStatus;
	@BindView(R.id.tv_company)
	TextView				mTvCompany;
	@BindView(R.id.tv_ordernum)
	TextView				mTvOrdernum;
	@BindView(R.id.tv_telephone)
	TextView				mTvTelephone;
	@BindView(R.id.logistics_recycle_desc)
	XRecyclerContentLayout	mLogisticsRecycleDesc;
	@BindView(R.id.top_tv_title_middle)
	TextView				topTvTitleMiddle;
	/**
	 * Set on every onResume and reused by the retry handler in setError, so a retry requests the
	 * same order.
	 */
	private String			orderID;
	private StateView				errorView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_logistics_for_look;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		topTvTitleMiddle.setText("物流详情");
		initRecycle();
	}

	@Override
	public PLogisticsForLook newP() {
		return new PLogisticsForLook();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(R.id.top_ll_parents).init();
	}

	/**
	 * The extra keys here must match the ones read in onResume; an empty order id means no data is
	 * requested.
	 */
	public static void launch(Activity context, String orderid, String imagePath) {
		Router.newIntent(context).to(LogisticsForLookActivity.class).putString("order_id", orderid).putString("goods_logo", imagePath).launch();
	}

	@OnClick(R.id.top_iv_icon_left)
	public void onViewClicked() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the activity requests the tracking data and loads
		// the image again.
		orderID = getIntent().getStringExtra("order_id");
		String goods_logo = getIntent().getStringExtra("goods_logo");
		if (!StringUtils.isEmpty(orderID)) {
			getP().getData(orderID);
		}
		if (!StringUtils.isEmpty(goods_logo)) {
			ILFactory.getLoader().loadNet(mLogisticsIvGoodsLogo, goods_logo, null);
		}

	}

	/**
	 * A null model and a null or empty message list both end in the same error state with the
	 * no-information text; the header fields are filled only when the model is present, each
	 * passed through CommonUtil.getString first.
	 */
	public void setData(LogisticsModel data) {
		if (data != null) {
			mTvStatus.setText(CommonUtil.getString(data.getStatus()));
			mTvOrdernum.setText(CommonUtil.getString(data.getLogisticsno()));
			mTvCompany.setText(CommonUtil.getString(data.getCompany()));
			mTvTelephone.setText(CommonUtil.getString(data.getPhone()));

			List<LogisticsModel.MessageBean> datas = data.getMessages();
			if (datas != null && datas.size() > 0) {
				mLogisticsRecycleDesc.showContent();
				logisticsDescAdapter.setData(datas);
			} else {
				errorView.setMsg("暂无物流信息");
				mLogisticsRecycleDesc.showError();
			}
		} else {
			errorView.setMsg("暂无物流信息");
			mLogisticsRecycleDesc.showError();
		}

	}

	/**
	 * A null error is ignored and leaves the list in whatever state it was in, such as the initial
	 * loading view.
	 */
	public void setError(NetError error) {
		if (error != null) {

			switch (error.getType()) {
				case 0://没有数据
					errorView.setMsg("暂无物流信息");
					mLogisticsRecycleDesc.showError();
					break;
				case -4:
					LoginActivity.launch(this);
					break;
				// Clears stored user info and calls exitHx before showing the dialog; its right
				// button dismisses the dialog and opens MainActivity, and no left-button handler
				// is given.
				case -5:
					CommonUtil.clearUserInfo();
					CommonUtil.exitHx();
					DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
						@Override
						public void onRightClick(DialogFragment dialog) {
							dialog.dismiss();
							MainActivity.launch(LogisticsForLookActivity.this);
						}
					}, null);
					break;
				// Replaces the error view's text and button label, makes its reload button
				// visible, and wires it to request the same order again through the presenter.
				case 204://网络异常
					errorView.setMsg("网络异常");
					errorView.setButtonMsg("点击重试");
					errorView.setRelodingVisibility(View.VISIBLE);
					errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
						@Override
						public void onRelodingClick() {
							getP().getData(orderID);
						}
					});
					mLogisticsRecycleDesc.showError();
					// Returns instead of breaking; with nothing after the switch, both end the
					// method the same way.
					return;
				default:
					ToastUtils.showShort(getString(R.string.resolving_error));
					break;
			}
		}
	}

	/**
	 * Created once in initRecycle and reused afterward; setData hands each non-empty message list
	 * to it.
	 */
	private LogisticsDescAdapter logisticsDescAdapter;

	/**
	 * Must run before setData or setError, because both use the errorView and adapter created
	 * here; initData calls it. The list starts in its loading view and stays there until a result
	 * switches it to content or error. Pull-to-refresh is disabled, so a retry can only come from
	 * the error view's button.
	 */
	private void initRecycle() {
		mLogisticsRecycleDesc.getRecyclerView().verticalLayoutManager(context);
		if (logisticsDescAdapter == null) {
			logisticsDescAdapter = new LogisticsDescAdapter(context);
		}
		mLogisticsRecycleDesc.getRecyclerView().setAdapter(logisticsDescAdapter);
		if (errorView == null) {
			errorView = new StateView(context);
		}
		mLogisticsRecycleDesc.errorView(errorView);
		View view = View.inflate(context, R.layout.view_loading, null);
		mLogisticsRecycleDesc.loadingView(view);
		mLogisticsRecycleDesc.showLoading();
		mLogisticsRecycleDesc.getRecyclerView().setRefreshEnabled(false);
	}

}
