/*
 * Shows an invoice form as a popup anchored to the bottom centre of a view, dims the host
 * activity's window while it is open, and hands the entered invoice details to a registered
 * listener. The constructor inflates the layout, binds the views, configures the popup and wires a
 * radio-group listener that relabels the name and number fields for a person or a company. show
 * dims the window to half opacity, and any dismissal, through hide or by touching outside,
 * restores full opacity through the dismiss listener. Confirming reads and validates the form and
 * reports the values and closes only when a listener is set.
 */
package com.example.dudao.shopping.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudao.R;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.PopWindowForNougat;

public class InvoicePopwindow {

	private final Context context;
	private final PopWindowForNougat mPop;
	private final Activity activity;
	@BindView(R.id.tv_top)
	TextView			mTvTop;
	@BindView(R.id.tv_type)
	TextView			mTvType;
	@BindView(R.id.rb_persion)
	RadioButton			mRbPersion;
	@BindView(R.id.rb_company)
	RadioButton			mRbCompany;
	@BindView(R.id.rb_goods_detail)
	RadioButton			mRbGoodsDetail;
	@BindView(R.id.rb_goods_type)
	RadioButton			mRbGoodsType;
	@BindView(R.id.rg_layout)
	RadioGroup			mRgLayout;
	@BindView(R.id.tv_num)
	TextView			mTvNum;
	@BindView(R.id.tv_name)
	TextView			mTvName;
	@BindView(R.id.et_name)
	EditText			mEtName;
	@BindView(R.id.et_num)
	EditText			mEtNum;
	/**
	 * Receives the confirmed invoice values; while it is null, confirming still validates but
	 * neither reports anything nor closes the popup.
	 */
	private InvoiceClickListener invoiceListener;

	public InvoicePopwindow(Activity context) {
		this.context = context;
		this.activity=context;
		View view = LayoutInflater.from(context).inflate(R.layout.invoke_ticket_pop_layout, null);
		// Binding must run before mRgLayout is used below, because the annotated view fields stay
		// null until then.
		ButterKnife.bind(this, view);
		mPop = new PopWindowForNougat(view,-1,-2,true);
		mPop.setBackgroundDrawable(new ColorDrawable(0));
		mPop.setOutsideTouchable(true);
		mPop.setAnimationStyle(R.style.popuAnimation);
		// Runs on every dismissal, so the dimming applied in show is undone however the popup
		// closes.
		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});

		mRgLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only the labels change; text already typed into the name and number fields is
				// kept when switching between person and company.
				if (group.getCheckedRadioButtonId() == R.id.rb_persion) {
					mTvName.setText("姓名：");
					mTvNum.setText("身份证号：");
				} else if (group.getCheckedRadioButtonId() == R.id.rb_company) {
					mTvName.setText("公司名称：");
					mTvNum.setText("税务登记号：");
				}
			}
		});
	}

	public boolean isShowing() {
		if (mPop == null) {
			return false;
		}
		return mPop.isShowing();
	}

	public void hide() {
		if (mPop != null) {
			mPop.dismiss();
		}
	}

	public void show(View view) {
		mPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
		setBackgroundAlpha(0.5f);
	}

	/**
	 * Changes the alpha of the host activity's whole window, not the popup's; 1f is fully opaque
	 * and 0.5f is half transparent.
	 */
	public void setBackgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
	@OnClick({R.id.tv_top, R.id.frame, R.id.iv_question, R.id.bt_sure})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			default:
				break;
			case R.id.tv_top:
				hide();
				break;
			case R.id.frame:
				hide();
				break;
			case R.id.iv_question:
				break;
			case R.id.bt_sure:
				// Inputs are trimmed before the checks below, so surrounding spaces are neither
				// validated nor passed on.
				String name = mEtName.getText().toString().trim();
				String num = mEtNum.getText().toString().trim();
				String type = mTvType.getText().toString().trim();
				// titleType and content stay empty strings when neither radio button of their pair
				// is checked, and are passed on that way.
				String titleType="";
				String content="";
				if (mRbPersion.isChecked()) {
					titleType="个人";
				}else if (mRbCompany.isChecked()) {
					titleType="公司";
				}
				if (mRbGoodsDetail.isChecked()) {
					content="商品明细";
				}else if (mRbGoodsType.isChecked()) {
					content="商品类别";
				}
				// Name is checked before number, so a tap shows at most one prompt; for example,
				// company checked, name filled and number blank gives only the tax-registration
				// prompt. Both checks return with the popup still open, and with neither title
				// radio checked they return without any prompt.
				if (StringUtils.isEmpty(name)) {
					if (mRbCompany.isChecked()) {
						ToastUtils.showShort("请输入公司名称");
					}else if (mRbPersion.isChecked()) {
						ToastUtils.showShort("请输入姓名");
					}
					return;
				}
				if (StringUtils.isEmpty(num)) {
					if (mRbCompany.isChecked()) {
						ToastUtils.showShort("请输入税务登记号");
					}else if (mRbPersion.isChecked()) {
						ToastUtils.showShort("请输入身份证号码");
					}
					return;
				}
				if (invoiceListener != null) {
					invoiceListener.getInvoice(type,titleType, name, num,content);
					hide();
				}
				break;
		}
	}

	/**
	 * Arguments arrive in the order: type label text, person-or-company title, name, number, then
	 * detail-or-category content.
	 */
	public interface InvoiceClickListener {
		void getInvoice(String type,String titleType, String name, String num,String content);
	}

	public void setGetShopTicketListener(InvoiceClickListener listener) {
		this.invoiceListener = listener;
	}
}
