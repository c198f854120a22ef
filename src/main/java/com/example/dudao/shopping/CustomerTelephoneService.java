/*
 * Lets the user call a customer service number from an activity. callPhone checks for a SIM card
 * and, when one is present, shows a confirmation dialog that displays the number. Confirming asks
 * for CALL_PHONE through the activity's RxPermissions and starts a direct call intent once the
 * permission is granted; cancelling just closes the dialog. The dialog is built once and kept in a
 * field, so later calls reuse it.
 */
package com.example.dudao.shopping;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.example.dudao.R;
import com.example.dudao.sociality.util.ToolsUtil;
import com.example.dudao.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * @des 拨打客服电话
 */

public class CustomerTelephoneService {
    /**
     * Number shown in the dialog and dialed; it is fixed at construction.
     */
    private final String mTelephone;
    /**
     * Must be an XActivity, because the confirm button casts it to reach getRxPermissions.
     */
    private final Activity mActivity;
    /**
     * Null until the first callCostomer call, then reused.
     */
    private Dialog dialog;

    public CustomerTelephoneService(Activity mActivity, String mTelephone) {
        this.mActivity = mActivity;
        this.mTelephone = mTelephone;
    }

    /**
     * 拨打客服电话
     */
    public void callPhone() {
        // Without a SIM card no dialog is shown; a short toast says the phone cannot place the
        // call.
        boolean b = ToolsUtil.hasSimCard(mActivity);
        if (b) {
            callCostomer(mTelephone);
        }else {
            ToastUtils.showShort("该手机没有SIM卡，无法拨打电话！");
        }

    }

    /**
     * 拨打客服电话
     */
    private void callCostomer(final String customerTel) {
        // Views and listeners are set up only on the first call. The listeners capture
        // customerTel, which here is always mTelephone.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.setAddressDialog);
            View v = LayoutInflater.from(mActivity).inflate(
                    R.layout.call_costomer_pop, null);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(false);
            // btn_pop_go_set confirms the call and btn_pop_cancle cancels it; the local variable
            // names do not reflect these roles.
            Button mycotie_history = (Button) v
                    .findViewById(R.id.btn_pop_go_set);
            Button before_order = (Button) v.findViewById(R.id.btn_pop_cancle);
            TextView mTvPhone = (TextView) v.findViewById(R.id.tv_phone);
            mTvPhone.setText(customerTel);

            mycotie_history.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission, so
                    // it is asked first; a refusal dials nothing.
                    ((XActivity) mActivity).getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                // 设定动作：系统默认的拨号动作
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                // 设定拨打电话号码
                                intent.setData(Uri.parse("tel:" + customerTel));
                                // 关联Activity
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                    // The dialog is closed as soon as the permission request is issued, without
                    // waiting for the answer.
                    dialog.dismiss();

                }
            });
            before_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Runs on every call, whether the dialog was just built or is being reused.
        dialog.show();
    }
}
