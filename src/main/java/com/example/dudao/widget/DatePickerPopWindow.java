/*
 * Shows a full-width popup for choosing a day, an hour and a five-minute step, with the year,
 * month and second wheels hidden. The constructor takes the time five minutes ahead and splits it
 * into timeInt. It then inflates the layout in initWindow, and only after that configures the
 * wheels in initMDSFWheel, which reads timeInt and the day labels from TimeUtils.getDatePeriod(7).
 * On confirm the chosen values are joined into a string such as label-HH:mm and checked against
 * the current time. They then go, with the derived year, to the OnDateSelectedListener.
 */
package com.example.dudao.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.utils.TimeUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.wheelview.WheelView;
import com.example.dudao.widget.wheelview.adapter.ArrayWheelAdapter;
import com.example.dudao.widget.wheelview.adapter.NumericWheelAdapter;
import com.example.dudao.widget.wheelview.adapter.TimeMinuteWheelAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerPopWindow extends PopupWindow {
    // 上下文
    private Context context;

    // 时间改变监听器
    protected OnDateSelectedListener onDateSelectedListener;

    // 当前时间（年，月，日，时，分，秒）
    private int[] timeInt;

    private String[] monthDayList;
    // 当前时间
    private final Calendar calendar = Calendar.getInstance();

    private LayoutInflater mInflater;

    private View dateView;

    private TextView lblTitle;

    private TextView btnConfirm;

    private TextView btnCancle;

    private WheelView yearView;

    private WheelView monthView;

    private WheelView dayView;

    private WheelView hourView;

    private WheelView minView;

    private WheelView secView;

    private String startTime;

    public DatePickerPopWindow(Context context) {
        // Example: built at 14:32, startTime holds 14:37, so the hour wheel starts at 14 and the
        // minute wheel at item 37/5 = 7.
        calendar.add(Calendar.MINUTE, 5);
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        this.context = context;
        startTime = formatter.format(calendar.getTime());
        this.monthDayList = TimeUtils.getDatePeriod(7);
        // 设置开始时间
        setStartTime();
        // 初始化
        initWindow();
        // 初始化wheelview
        yearView.setVisibility(View.GONE);
        monthView.setVisibility(View.GONE);
        secView.setVisibility(View.GONE);
        initMDSFWheel();

    }

    private void initMDSFWheel() {

        // 初始化月日
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                context, monthDayList);
        dayView.setViewAdapter(adapter);
        dayView.setCyclic(false);

        // 初始化时
        NumericWheelAdapter houradapter = new NumericWheelAdapter(context, 0, 23,
                "%02d");
        houradapter.setLabel("时");
        hourView.setViewAdapter(houradapter);
        hourView.setCyclic(false);

        // 初始化分
        TimeMinuteWheelAdapter minadapter = new TimeMinuteWheelAdapter(context, 0,
                11, "%02d");
        // The minute wheel holds positions 0 to 11, and the confirm handler multiplies the
        // position by 5, so position 7 means minute 35 and the last position means 55.
        minadapter.setLabel("分");
        minView.setViewAdapter(minadapter);
        minView.setCyclic(false);

        dayView.setCurrentItem(0);
        hourView.setCurrentItem(timeInt[3]);
        // Integer division floors the minute to its five-minute slot, e.g. 37 gives item 7; minute
        // 0 gives item 0 in either branch.
        if (timeInt[4] == 0) {
            minView.setCurrentItem(0);
        } else {
            minView.setCurrentItem(timeInt[4] / 5);
        }
        dayView.setVisibleItems(7);
        hourView.setVisibleItems(7);
        minView.setVisibleItems(7);

        this.setContentView(this.dateView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable popup close on outside touches and the back key
        // on older platform releases.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        // 监听窗口的触摸事件
        this.dateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A click that reaches the root view, rather than a control with its own listener,
                // closes the popup without choosing anything.
                DatePickerPopWindow.this.dismiss();
            }
        });
        // The year follows the chosen day, counted from today; no wheel selects it.
        final Calendar listStart = Calendar.getInstance();
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the popup stays open.
                if (onDateSelectedListener != null) {
                    Calendar selectedDay = (Calendar) listStart.clone();
                    // Example: listStart on 30 December plus day item 3 is 2 January, so curYear
                    // is the next year.
                    selectedDay.add(Calendar.DAY_OF_MONTH, dayView.getCurrentItem());
                    int curYear = selectedDay.get(Calendar.YEAR);
                    // Hours under 10 gain a leading zero, and minute positions 0 and 1 become 00
                    // and 05; from position 2 on, the product already has two digits. Example: day
                    // label L, hour 9 and minute position 1 give L-09:05.
                    String dateTime = monthDayList[dayView.getCurrentItem()]+ "-"
                            + (hourView.getCurrentItem() < 10 ? "0"+hourView.getCurrentItem() : hourView.getCurrentItem()) + ":"
                            + (minView.getCurrentItem() < 2 ? "0"+minView.getCurrentItem() * 5 : minView.getCurrentItem() * 5);
                    // 判断所选时间是否大于当前时间
                    boolean isAfter = TimeUtils.isDateAfterNow(curYear + "年"
                            + dateTime);
                    // isDateAfterNow receives the year, 年 and dateTime. A choice that is not after
                    // now shows a toast saying the time can't be before now, and leaves the popup
                    // open.
                    if (isAfter) {

                        onDateSelectedListener.onDateSelectedEvent(dateTime, curYear);
                        DatePickerPopWindow.this.dismiss();
                    } else {
                        ToastUtils.showShort("选择时间不能为当前时间之前！");
                    }

                }

            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerPopWindow.this.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        lblTitle.setText(title);
    }

    // 设置默认开始时间
    private void setStartTime() {
        // 初始化当前时间
        timeInt = new int[] { 0, 0, 0, 0, 0, 0 };
        // Fixed offsets into yyyyMMddHHmmss: 0–4 year, 4–6 month, 6–8 day, 8–10 hour, 10–12
        // minute, 12–14 second. Of these, only the hour and minute are read by initMDSFWheel.
        timeInt[0] = Integer.valueOf(startTime.substring(0, 4));// 初始化当前年
        timeInt[1] = Integer.valueOf(startTime.substring(4, 6));// 初始化当前月
        timeInt[2] = Integer.valueOf(startTime.substring(6, 8));// 初始化当前日
        timeInt[3] = Integer.valueOf(startTime.substring(8, 10));// 初始化当前时
        timeInt[4] = Integer.valueOf(startTime.substring(10, 12));// 初始化当前分
        timeInt[5] = Integer.valueOf(startTime.substring(12, 14));// 初始化当前秒
    }

    private void initWindow() {
        this.mInflater = LayoutInflater.from(this.context);
        dateView = this.mInflater.inflate(R.layout.wheel_date_picker, null);

        LinearLayout ll_popup = (LinearLayout) dateView
                .findViewById(R.id.popupWindow);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.popupwindow_image_camera));
        lblTitle=dateView.findViewById(R.id.lblTitle);
        yearView =  dateView.findViewById(R.id.year);
        monthView =  dateView.findViewById(R.id.month);
        dayView =  dateView.findViewById(R.id.day);
        hourView = dateView.findViewById(R.id.times);
        minView = dateView.findViewById(R.id.min);
        secView = dateView.findViewById(R.id.sec);
        secView.setVisibility(View.GONE);
        btnConfirm =  dateView
                .findViewById(R.id.btnConfirm);
        btnCancle =  dateView.findViewById(R.id.btnCancle);
    }

    /**
     * curyear is the year of the chosen day, which can differ from the current year near the end
     * of the year.
     */
    public interface OnDateSelectedListener {
        /**
         * DateTimePicker时间修改事件
         *
         * @param dateTime
         *            －选择的时间
         */
        void onDateSelectedEvent(String dateTime, int curyear);
    }

    public void setDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }
}
