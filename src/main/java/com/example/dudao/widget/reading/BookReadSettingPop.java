/*
 * Shows a full-width popup with two switch images, keep-screen-on and night reading, whose on/off
 * state is stored through SpUtils. Each tap flips the stored flag, swaps the image between swichon
 * and swichoff, then notifies the registered listener so the host can apply the change. The light
 * switch's image is read from storage when the popup is built; the night switch's image is set
 * only by taps or by setNightMode.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.dudao.R;
import com.example.dudao.utils.SpUtils;

public class BookReadSettingPop extends PopupWindow{
    private Context mContext;
    private View view;

    private ImageView ivLightButton; //长亮开关
    private ImageView ivNightButton; //夜间阅读

    /**
     * While this is null, taps do nothing at all: neither the stored flag nor the image changes.
     * The host must register a listener before the switches respond.
     */
    private OnSettingButtonClickListener onSettingButtonClickListener;

    public BookReadSettingPop(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;

        // The layout is inflated with a null parent, so its root layout params are dropped and the
        // popup's own width and height from the super call size it.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_pop_read_setting, null);

        setContentView(view);

        // Must follow the inflation above, because initView looks up the switches inside view.
        initView();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));

        // Focusable lets the popup receive key events such as back while it is shown.
        setFocusable(true);
        setTouchable(true);
        //添加pop弹窗打开关闭动画
        setAnimationStyle(R.style.anim_pop_windowlight);
    }

    private void initView() {
        ivLightButton = (ImageView) view.findViewById(R.id.iv_light_button);
        ivNightButton = (ImageView) view.findViewById(R.id.iv_night_button);
        ivLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSettingButtonClickListener != null){
                    // The flag is read from storage on every tap rather than cached, so each tap
                    // flips the value actually stored: for example, stored true writes false and
                    // shows swichoff.
                    if (SpUtils.getIsOpenLongLight()){
                        SpUtils.putIsOpenLongLight(false);
                        ivLightButton.setImageResource(R.drawable.swichoff);
                    }else {
                        SpUtils.putIsOpenLongLight(true);
                        ivLightButton.setImageResource(R.drawable.swichon);
                    }
                    // The listener is called after the flag is written, so it can read the new
                    // value from SpUtils.
                    onSettingButtonClickListener.onLightButtonClick();
                }
            }
        });
        ivNightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSettingButtonClickListener != null){
                    // Same flip as the light switch: stored false writes true and shows swichon.
                    if (SpUtils.getIsNightMode()){
                        SpUtils.putIsNightMode(false);
                        ivNightButton.setImageResource(R.drawable.swichoff);
                    }else {
                        SpUtils.putIsNightMode(true);
                        ivNightButton.setImageResource(R.drawable.swichon);

                    }
                    onSettingButtonClickListener.onNightButtonClick();
                }
            }
        });

        // Syncs the light image with the stored flag once, at build time.
        if (SpUtils.getIsOpenLongLight()){
            ivLightButton.setImageResource(R.drawable.swichon);
        }else {
            ivLightButton.setImageResource(R.drawable.swichoff);
        }
    }

    public void setOnSettingButtonClickListener(OnSettingButtonClickListener onSettingButtonClickListener) {
        this.onSettingButtonClickListener = onSettingButtonClickListener;
    }


    public interface OnSettingButtonClickListener{
        void onLightButtonClick();
        void onNightButtonClick();
    }


    /**
     * Only redraws the night switch and writes nothing to SpUtils, so the caller passes the mode
     * that is already stored or applied.
     */
    public void setNightMode(boolean isNight){
        if (isNight){
            ivNightButton.setImageResource(R.drawable.swichon);
        }else {
            ivNightButton.setImageResource(R.drawable.swichoff);
        }
    }
}
