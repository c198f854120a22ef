/*
 * Concrete dialog built from the dialog_view_custom layout: an icon, title, message, left and
 * right buttons, and two divider lines. onCreateDialogView hides every part, fills default texts
 * where none was set, and loads the icon from a URL or an error resource. It then wires the button
 * clicks, applies colors and sizes that are not zero, and lastly makes the parts chosen by the
 * show flags visible. Obtain it from newInstance, chain setters, then show it.
 */
package com.example.dudao.widget.bcdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.utils.StringUtils;

/**
 * 自定义的Dialog：用来代替 AlertDialog
 */
public class DialogCustom extends AbstractCustomDialogFragment {

    /**
     * View references are null until onCreateDialogView has run.
     */
    private ImageView dialogIcon;
    private TextView dialogTitle;
    private TextView dialogMessage;
    private View dialogSplitHorizontal;
    private TextView dialogLeft;
    private TextView dialogRight;
    private View dialogSplitVertical;



    @Override
    protected View onCreateDialogView()
    {
        //根据传递过来的参数,动态设置对话框
        //导入layout，并设置
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_custom, null);

        //组件初始化,支持隐藏与显示
        dialogIcon = (ImageView) view.findViewById(R.id.dialog_icon);
        dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        dialogSplitHorizontal = view.findViewById(R.id.dialog_split_horizontal);
        dialogLeft = (TextView) view.findViewById(R.id.dialog_left);
        dialogRight = (TextView) view.findViewById(R.id.dialog_right);
        dialogSplitVertical = view.findViewById(R.id.dialog_split_vertical);

        //默认全局不显示
        dialogIcon.setVisibility(View.GONE);
        dialogTitle.setVisibility(View.GONE);
        dialogMessage.setVisibility(View.GONE);
        dialogSplitHorizontal.setVisibility(View.INVISIBLE);
        dialogLeft.setVisibility(View.GONE);
        dialogRight.setVisibility(View.GONE);
        dialogSplitVertical.setVisibility(View.INVISIBLE);

        //设置文本，未指定时使用默认文本
        if(!StringUtils.isEmpty(contentString)){
            dialogMessage.setText(contentString);
        }else {
            dialogMessage.setText("内容文本");
        }
        if(!StringUtils.isEmpty(titleString)){
            dialogTitle.setText(titleString);
        }else {
            dialogTitle.setText("提示");
        }
        if(!StringUtils.isEmpty(leftString)){
            dialogLeft.setText(leftString);
        }else {
            dialogLeft.setText("取消");
        }
        if(!StringUtils.isEmpty(rightString)){
            dialogRight.setText(rightString);
        }else {
            dialogRight.setText("确认");
        }
        //头像图片加载
        if(!StringUtils.isEmpty(imgUrlString)){
            ILFactory.getLoader().loadNet(
                    dialogIcon,
                    imgUrlString,
                    null
            );
        }else{
            ILFactory.getLoader().loadResource(
                    dialogIcon,
                    XDroidConf.IL_ERROR_RES,
                    null
            );
        }


        //添加点击事件
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(DialogCustom.this);
                }
            }
        });

        dialogLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
                // A left tap always closes the dialog, whether or not a listener is set.
                DialogCustom.this.dismiss();
            }
        });

        // 设置字体颜色等,支持设置后显示
        setTextColor();
        setTextBgColor();
        setTextSize();
        // Runs after styling and only makes parts visible; nothing here hides them again.
        setLayoutView();

        return view;
    }

    /**
     * 设置是否隐藏
     */
    private void setLayoutView() {
        // With neither a title nor a message set, the title shows its default text alone.
        if(!showTitle && !showMsg){
            dialogTitle.setVisibility(View.VISIBLE);//如果都不显示，则只显示标题的提示
        }
        //根据条件，设置布局的视图
        if(showTitle){
            dialogTitle.setVisibility(View.VISIBLE);
        }
        if(showMsg){
            dialogMessage.setVisibility(View.VISIBLE);
        }
        if(showHeadImg){
            dialogIcon.setVisibility(View.VISIBLE);
        }
        // With no button flags, the left button shows with its default text and no dividers. For
        // example, setting only titleString gives a title and a lone left button that dismisses.
        if(!showOkBtn && !showCancelBtn){
            dialogLeft.setVisibility(View.VISIBLE);//如果确认和取消都未设置，则只显示左侧按钮
        }
        //都显示
        if(showOkBtn && showCancelBtn){
            dialogSplitHorizontal.setVisibility(View.VISIBLE);
            dialogSplitVertical.setVisibility(View.VISIBLE);
            dialogLeft.setVisibility(View.VISIBLE);
            dialogRight.setVisibility(View.VISIBLE);
        }
        //只显示取消
        if(!showOkBtn && showCancelBtn){
            dialogSplitHorizontal.setVisibility(View.VISIBLE);
            dialogLeft.setVisibility(View.VISIBLE);
        }
        //只显示确认
        if(showOkBtn && !showCancelBtn){
            dialogSplitHorizontal.setVisibility(View.VISIBLE);
            dialogRight.setVisibility(View.VISIBLE);
        }
    }

    // 设置字体大小
    private void setTextSize() {
        // Zero means unset. TextView.setTextSize with a plain number uses scaled-pixel units.
        if (titleTextSize != 0) {
            dialogTitle.setTextSize(titleTextSize);
        }
        if (contentTextSize != 0) {
            dialogMessage.setTextSize(contentTextSize);
        }
        if (leftTextSize != 0) {
            dialogLeft.setTextSize(leftTextSize);
        }
        if (rightTextSize != 0) {
            dialogRight.setTextSize(rightTextSize);
        }
    }
    // 设置字体背景颜色
    private void setTextBgColor() {
        // The message has no background field, so only the title and button backgrounds can
        // change.
        if (titleTextBgColor != 0) {
            dialogTitle.setBackgroundColor(titleTextBgColor);
        }
        if (leftTextBgColor != 0) {
            dialogLeft.setBackgroundColor(leftTextBgColor);
        }
        if (rightTextBgColor != 0) {
            dialogRight.setBackgroundColor(rightTextBgColor);
        }
    }
    // 设置字体颜色
    private void setTextColor() {
        if (titleTextColor != 0) {
            dialogTitle.setTextColor(titleTextColor);
        }
        if (contentTextColor != 0) {
            dialogMessage.setTextColor(contentTextColor);
        }
        if (leftTextColor != 0) {
            dialogLeft.setTextColor(leftTextColor);
        }
        if (rightTextColor != 0) {
            dialogRight.setTextColor(rightTextColor);
        }
    }
    public DialogCustom setMidGreyLineGone() {
        // Acts only once the view is built. Called before the dialog is created it does nothing,
        // and the vertical divider still shows when both buttons do.
        if(dialogSplitVertical != null) {
            dialogSplitVertical.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The arguments Bundle stays empty; every setting lives in fields rather than in the
     * arguments.
     */
    public static DialogCustom newInstance() {
        Bundle args = new Bundle();
        DialogCustom fragment = new DialogCustom();
        fragment.setArguments(args);
        return fragment;
    }

}
