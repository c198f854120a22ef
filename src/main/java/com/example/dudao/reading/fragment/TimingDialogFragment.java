/*
 * Shows a bottom dialog for picking a timer: one of four preset durations, a custom
 * minutes-and-seconds duration taken from two wheels, or no timer. Clicks on the option rows set
 * timeType and chooseValue (in seconds) and then call upDataChoose, which moves the single
 * highlighted icon. The wheel listeners keep minValue and secValue current, and they recompute
 * chooseValue only while custom mode (type 5) is active. The host registers a dismiss listener,
 * and when it fires the host can read getTimeType and getChooseValue. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.example.dudao.reading.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.wheelview.OnWheelChangedListener;
import com.example.dudao.widget.wheelview.WheelView;
import com.example.dudao.widget.wheelview.adapter.NumericWheelAdapter;

public class TimingDialogFragment extends DialogFragment {
    @BindView(R.id.iv_choose_icon)
    ImageView ivChooseIcon;
    @BindView(R.id.iv_five_min)
    ImageView ivFiveMin;
    @BindView(R.id.iv_ten_min)
    ImageView ivTenMin;
    @BindView(R.id.iv_fifteen_min)
    ImageView ivFifteenMin;
    @BindView(R.id.iv_thirty_min)
    ImageView ivThirtyMin;
    /**
     * Icon that marks custom mode; the same view is also the click target that selects type 5.
     */
    @BindView(R.id.tv_custom_time)
    ImageView tvCustomTime;
    Unbinder unbinder;

    /**
     * Minutes wheel, 0 through 720, configured in initView.
     */
    @BindView(R.id.min)
    WheelView min;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    /**
     * Seconds wheel, 0 through 60, configured in initView.
     */
    @BindView(R.id.sec)
    WheelView sec;
    private Window window;

    /**
     * minValue and secValue are fields rather than wheel reads, so they outlive the views and
     * restore the wheel positions when initView runs again on the same instance.
     */
    private int minValue = 0;
    private int secValue = 0;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private int timeType;//1五分钟 2十分钟 3十五分钟 4三十分钟 5自定义 0不选择
    private int chooseValue = 0; // 以秒作为单位返回给主界面  例：timeType1 对于的就是 5*60;  自定义对应的是minValue * 60 + secValue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar has to be dropped before the dialog receives its content view, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with no parent, so its root size is not used; the window is sized
        // in onStart instead.
        View view = inflater.inflate(R.layout.dialog_timing_framlayout, null);
        KnifeKit.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        // initView touches the bound views, so it has to come after binding.
        initView();
        return view;
    }

    /**
     * The listener is stored here and called from onDismiss; it may stay null.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    private void initView() {
        // Both adapters start at 0, so a wheel index equals the number shown and newValue can be
        // stored directly. "%02d" pads single digits, so 5 displays as "05".
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(getContext(), 0, 12 * 60, "%02d");
        numericWheelAdapter1.setLabel("分");
        min.setViewAdapter(numericWheelAdapter1);
        min.setCyclic(false);
        min.setVisibleItems(7);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(getContext(), 0, 60, "%02d");
        numericWheelAdapter2.setLabel("秒");
        sec.setViewAdapter(numericWheelAdapter2);
        sec.setCyclic(false);
        sec.setVisibleItems(7);

        // The label is updated in every mode, but chooseValue changes only in custom mode. For
        // example, with the minutes wheel at 3 and seconds at 20 in type 5, chooseValue becomes 3
        // * 60 + 20 = 200.
        min.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minValue = newValue;
                String str = String.format(CommonUtil.getString(R.string.choose_time_closed),
                        minValue, secValue);
                tvChooseTime.setText(str);
                // In the other modes the wheels only change the label, so a preset's value such as
                // 600 is not overwritten by wheel movement.
                if (timeType == 5) {
                    chooseValue = minValue * 60 + secValue;
                }
            }
        });

        sec.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                secValue = newValue;
                String str = String.format(CommonUtil.getString(R.string.choose_time_closed),
                        minValue, secValue);
                tvChooseTime.setText(str);
                if (timeType == 5) {
                    chooseValue = minValue * 60 + secValue;
                }
            }
        });
        // Reapplies the highlight for the current timeType and restores the wheel positions, so a
        // recreated view shows the last choice. The listeners are attached before setCurrentItem
        // is called.
        upDataChoose(timeType);
        min.setCurrentItem(minValue);
        sec.setCurrentItem(secValue);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the dialog has already closed when the host's listener receives the
        // event.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public int getChooseValue() {
        return chooseValue;
    }

    public int getTimeType() {
        return timeType;
    }

    /**
     * Window size and placement are set here, once the dialog window exists. On a screen 1920 px
     * high, the dialog spans the full width, sits at the bottom and is 1440 px tall.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.anim_pop_windowlight);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        window.setAttributes(params);
    }

    /**
     * Arguments are an empty Bundle; all state lives in fields set by clicks.
     */
    public static TimingDialogFragment newInstance() {
        Bundle args = new Bundle();
        TimingDialogFragment fragment = new TimingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views and click listeners bound in onCreateView. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Presets set chooseValue directly and clear the custom label. Custom mode keeps the label and
     * sets chooseValue from the current wheel positions. iv_close dismisses without changing the selection.
     */
    @OnClick({R.id.iv_close, R.id.ll_five_min, R.id.ll_ten_min, R.id.ll_fifteen_min, R.id.ll_thirty_min, R.id.tv_custom_time, R.id.rl_choose_nothing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_five_min:
                timeType = 1;
                // Presets clear the custom label so it no longer shows a wheel time that is not in
                // effect.
                tvChooseTime.setText("");
                chooseValue = 5 * 60;
                upDataChoose(timeType);
                break;
            case R.id.ll_ten_min:
                timeType = 2;
                tvChooseTime.setText("");
                chooseValue = 10 * 60;
                upDataChoose(timeType);
                break;
            case R.id.ll_fifteen_min:
                timeType = 3;
                tvChooseTime.setText("");
                chooseValue = 15 * 60;
                upDataChoose(timeType);
                break;
            case R.id.ll_thirty_min:
                timeType = 4;
                tvChooseTime.setText("");
                chooseValue = 30 * 60;
                upDataChoose(timeType);
                break;
            case R.id.tv_custom_time:
                timeType = 5;
                // Custom takes the wheels' current values, so a custom choice of 0 minutes 0
                // seconds gives chooseValue 0 with timeType 5, which is told apart from "no timer"
                // only by timeType.
                chooseValue = minValue * 60 + secValue;
                upDataChoose(timeType);
                break;
            case R.id.rl_choose_nothing:
                // No timer: type 0 with chooseValue 0 and an empty label.
                timeType = 0;
                tvChooseTime.setText("");
                chooseValue = 0;
                upDataChoose(timeType);
                break;
        }
    }

    /**
     * For types 0 to 5, exactly one of the six icons gets the dingshixuanze drawable and the other
     * five get dingshiweixuanze. Type 0 highlights ivChooseIcon. Any other value leaves all icons
     * unchanged.
     */
    private void upDataChoose(int type) {
        switch (type) {
            case 1:
                ivChooseIcon.setImageResource(R.drawable.dingshiweixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshixuanze);
                ivTenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshiweixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshiweixuanze);
                break;
            case 2:
                ivChooseIcon.setImageResource(R.drawable.dingshiweixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshiweixuanze);
                ivTenMin.setImageResource(R.drawable.dingshixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshiweixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshiweixuanze);
                break;
            case 3:
                ivChooseIcon.setImageResource(R.drawable.dingshiweixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshiweixuanze);
                ivTenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshiweixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshiweixuanze);
                break;
            case 4:
                ivChooseIcon.setImageResource(R.drawable.dingshiweixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshiweixuanze);
                ivTenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshiweixuanze);
                break;
            case 5:
                ivChooseIcon.setImageResource(R.drawable.dingshiweixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshiweixuanze);
                ivTenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshiweixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshixuanze);
                break;
            case 0:
                ivChooseIcon.setImageResource(R.drawable.dingshixuanze);
                ivFiveMin.setImageResource(R.drawable.dingshiweixuanze);
                ivTenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivFifteenMin.setImageResource(R.drawable.dingshiweixuanze);
                ivThirtyMin.setImageResource(R.drawable.dingshiweixuanze);
                tvCustomTime.setImageResource(R.drawable.dingshiweixuanze);
                break;
        }
    }
}
