/*
 * Shows centred toasts with an icon, a rounded background and white 14 sp text. All three methods
 * share one static Toast: the first call to any of them builds it and fixes its icon, background,
 * duration and context. Every later call, from any of the methods, only replaces the text and
 * shows it again. So the icon seen depends on which method ran first, not on the method called.
 */
package com.example.dudao.travel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dudao.R;

@SuppressLint({"ShowToast", "NewApi"})
public class ToastUtil {
    // Null until the first call to any method below; after that it is reused for every toast.
    public static Toast toast;

    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            // context and duration are used only here; on later calls they are ignored.
            toast = Toast.makeText(context, text, duration);
            //设置Toast显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            //获取Toast视图
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            //设置视图内图标大小一致
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.complete);
            // Index 0 puts the icon before the message text in the toast's layout.
            toastLayout.addView(image, 0);
            /**
             * setBackgroundDrawable()用于API21以下
             * setbackground()用于API21以上
             */
            toastLayout.setBackground(context.getDrawable(R.drawable.shape_toast_round_bg));
            // android.R.id.message is the text view inside the default toast layout that makeText
            // fills.
            TextView textView = toast.getView().findViewById(android.R.id.message);
            textView.setTextColor(Color.WHITE); //字体颜色
            textView.setTextSize(14);//字体大小
        } else {
            // Only the text changes; the icon, background and duration from the first build are
            // kept.
            toast.setText(text);
        }
        toast.show();
    }

    // Builds the shared toast the same way as showToast but with a different icon and background
    // drawable; this only takes effect if no toast exists yet.
    public static void showToasttk(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
            //设置Toast显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            //获取Toast视图
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            //设置视图内图标大小一致
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.tanhao);
            toastLayout.addView(image, 0);
            /**
             * setBackgroundDrawable()用于API21以下
             * setbackground()用于API21以上
             */
            toastLayout.setBackground(context.getDrawable(R.drawable.shape_toast_round_bj));
            TextView textView = toast.getView().findViewById(android.R.id.message);
            textView.setTextColor(Color.WHITE); //字体颜色
            textView.setTextSize(14);//字体大小
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    // Builds the shared toast with exactly the same icon and background as showToast, and shows
    // the single text it is given.
    public static void showTwoTextToast(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
            //设置Toast显示位置居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            //获取Toast视图
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            //设置视图内图标大小一致
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.complete);
            toastLayout.addView(image, 0);
            /*
              setBackgroundDrawable()用于API21以下
              setbackground()用于API21以上
             */
            toastLayout.setBackground(context.getDrawable(R.drawable.shape_toast_round_bg));
            TextView textView = toast.getView().findViewById(android.R.id.message);
            textView.setTextColor(Color.WHITE); //字体颜色
            textView.setTextSize(14);//字体大小
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
