/*
 * Popup that sets the host window's brightness and selects one of five reading backgrounds. On
 * construction it loads the saved brightness and the ReadBookControl instance, finds the views,
 * highlights the current background and wires its listeners. Dragging hpbLight applies brightness
 * to the Activity window at once. Tapping a circle stores a new background index in
 * readBookControl and reports it through OnChangeProListener. Brightness is saved to the "CONFIG"
 * preferences under "light" on dismiss and read again on each show.
 */
package com.example.dudao.widget.reading;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.CircleImageView;
import com.monke.mprogressbar.MHorProgressBar;
import com.monke.mprogressbar.OnProgressListener;

/**
 * Desc:设置亮度弹窗
 */

public class WindowLightPop extends PopupWindow {
    /**
     * Cast to Activity whenever brightness is read from or written to the window, so passing any
     * other Context throws ClassCastException.
     */
    private Context mContext;
    private View view;
    private ReadBookControl readBookControl;
    private MHorProgressBar hpbLight;
    private CircleImageView civBgGray;
    private CircleImageView civBgYellow;
    private CircleImageView civBgPink;
    private CircleImageView civBgGreen;
    private CircleImageView civBgBlack;
    /**
     * Brightness in the same scale as the system "screen_brightness" value; it is divided by 255
     * when applied to the window.
     */
    private int light;
    /**
     * The order of the steps matters: the listener is assigned before bindEvent, initData must run
     * before initView because updateBg uses readBookControl, and bindEvent needs the views found
     * in initView.
     */
    public WindowLightPop(Context context, @NonNull  OnChangeProListener changeProListener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.changeProListener = changeProListener;


        view = LayoutInflater.from(mContext).inflate(R.layout.view_pop_windowlight, null);
        setContentView(view);

        initData();
        initView();
        bindEvent();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));

        // Being focusable, together with the background set above, lets the back key or a tap
        // outside close the popup, which goes through dismiss and saves the brightness.
        setFocusable(true);
        setTouchable(true);

        this.setAnimationStyle(R.style.anim_pop_windowlight);
    }
    //亮度弹窗状态改变接口(目前改变背景状态)
    private  OnChangeProListener changeProListener;

    /**
     * Runs again from showAtLocation, so a brightness saved by an earlier dismiss is picked up
     * each time the popup opens.
     */
    private void initData() {
        light = getLight();
        readBookControl=ReadBookControl.getInstance();
    }
    private void initView(){
        hpbLight = view.findViewById(R.id.hpb_light);
        civBgGray = view.findViewById(R.id.color_0_green);
        civBgYellow = view.findViewById(R.id.civ_bg_yellow);
        civBgPink = view.findViewById(R.id.civ_bg_pink);
        civBgGreen = view.findViewById(R.id.civ_bg_green);
        civBgBlack = view.findViewById(R.id.civ_bg_black);
        updateBg(readBookControl.getTextDrawableIndex());

    }
    private void bindEvent(){
        hpbLight.setProgressListener(new OnProgressListener() {
            @Override
            public void moveStartProgress(float durProgress) {

            }

            @Override
            public void moveStopProgress(float durProgress) {

            }

            @Override
            public void setDurProgress(float durProgress) {

            }

            // Only live changes are acted on; the cast drops the fraction, so 127.8 becomes 127,
            // giving a window brightness of 127/255.
            @Override
            public void durProgressChange(float durProgress) {
                light = (int) durProgress;
                setScreenBrightness(light);

            }
        });

        // Each circle passes its fixed index to updateBg: 0 for civBgGray up to 4 for civBgBlack.
        civBgGray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBg(0);
                changeProListener.bgChange(readBookControl.getTextDrawableIndex());
            }
        });
        civBgYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBg(1);
                changeProListener.bgChange(readBookControl.getTextDrawableIndex());
            }
        });
        civBgPink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBg(2);
                changeProListener.bgChange(readBookControl.getTextDrawableIndex());
            }
        });
        civBgGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBg(3);
                changeProListener.bgChange(readBookControl.getTextDrawableIndex());
            }
        });
        civBgBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateBg(4);
                changeProListener.bgChange(readBookControl.getTextDrawableIndex());
            }
        });
    }
    //修改主题为夜间，改变OnClick中背景信息
    public void setNightMode(boolean flag) {
        if (flag) {
            updateBg(4);
            changeProListener.bgChange(readBookControl.getTextDrawableIndex());
        } else {
            updateBg(0);
            changeProListener.bgChange(readBookControl.getTextDrawableIndex());
        }
    }
    /**
     * Every border is first reset to the neutral color, so only the chosen circle stays
     * highlighted.
     */
    private void updateBg(int style) {
        int color = CommonUtil.getColor(R.color.color_c8c8c8);
        civBgGray.setBorderColor(color);
        civBgYellow.setBorderColor(color);
        civBgPink.setBorderColor(color);
        civBgGreen.setBorderColor(color);
        civBgBlack.setBorderColor(color);
        // Indexes 0 to 3 highlight their own circle; 4 and any other value fall to the default
        // branch and highlight civBgBlack, but the raw style, for example 7, is still what gets
        // stored.
        switch (style) {
            case 0:
                civBgGray.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
                break;
            case 1:
                civBgYellow.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
                break;
            case 2:
                civBgPink.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
                break;
            case 3:
                civBgGreen.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
                break;
            default:
                civBgBlack.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
                break;
        }
        // Stored even when the view has just been built, so the index read back by the listeners
        // is always the last one passed here.
        readBookControl.setTextDrawableIndex(style);
    }
    /**
     * Overrides brightness for this window only; for example 128 gives 128/255 ≈ 0.502.
     */
    public void setScreenBrightness(int value) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.screenBrightness = value * 1.0F / 255;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    //设置未调节亮度
    public void setScreenBrightness() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // A negative value removes the window override, so the system brightness applies again.
        lp.screenBrightness = -1;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    //获取当前亮度
    public int getScreenBrightness() {
        // Stays 0 when the system setting cannot be found.
        int value = 0;
        ContentResolver cr = mContext.getContentResolver();
        try {
            value = Settings.System.getInt(cr, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    private void saveLight() {
        // commit writes synchronously before dismiss continues.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("light", light);
        editor.commit();
    }

    private int getLight() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
        // Falls back to the current system brightness when no value has been saved yet.
        return sharedPreferences.getInt("light", getScreenBrightness());
    }

    @Override
    public void dismiss() {
        // Saved before the popup closes, so the next show restores the last slider value.
        saveLight();
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Runs after the popup is shown: it reloads the saved light and moves the slider to it
        // without applying it to the window.
        initData();
        hpbLight.setDurProgress(light);
    }
    // 初始化亮度
    public void initLight() {
        setScreenBrightness(light);
    }
    /**
     * The single callback carries the background index just stored in readBookControl.
     */
    public interface OnChangeProListener {
        void bgChange(int bg);
    }

}
