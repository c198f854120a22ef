/*
 * Builds a loading dialog whose content is an inflated layout with a looping image animation; the
 * dialog is returned unshown, and the caller must call show.
 */
package com.example.dudao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.dudao.R;

public class Z_PopuWindou {
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so sizing comes from the layout params passed to
        // setContentView below.
        View v = inflater.inflate(R.layout.log_activity, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.load_animation);
        // The animation starts before the dialog is shown, so it is already running when the view
        // appears.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);// 显示动画

        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);// 创建自定义样式dialog
        // The back key can cancel the dialog, but touches outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
}
