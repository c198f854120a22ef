/*
 * Static shortcuts that each build, configure and show one dialog under a FragmentManager tag.
 * Most chain DialogCustom setters for title, content, image, button labels and listeners.
 * showPublicationReadingDialog and showSingleBookInfo instead build DialogCustomForBookCity with
 * type 0 and type 1, which route to its voice publishing and book info layouts. The methods return
 * nothing, so callers reach the dialog only through the listener arguments.
 */
package com.example.dudao.widget.bcdialog;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;

public class DialogUtils {
    /**
     * 显示通用提示两个按钮Dialog
     */
    public static void showContentDouble(FragmentManager fragmentManager, String content, String
            btnCancel, String btnConfirm, @NonNull AbstractCustomDialogFragment
                                                 .OnRightClickListener onRightClickListener, @NonNull
                                                 AbstractCustomDialogFragment.OnLeftClickListener onLeftClickListener) {
        // The @NonNull marks on the listeners are annotations only; nothing here checks them
        // before passing them on.
        DialogCustom.newInstance()
                .leftString(btnCancel)
                .contentString(content)
                .rightString(btnConfirm)
                .setOnRightClickListener(onRightClickListener)
                .setOnLeftClickListener(onLeftClickListener)
                .show(fragmentManager, "showContentDouble");
    }

    /*提示Dialog 单独显示中间按钮*/
    public static void showTitleContentSingle(FragmentManager fragmentManager, String title, String
            content, String confirm, @NonNull AbstractCustomDialogFragment
                                                      .OnRightClickListener onRightClickListener) {
        // The single middle button's text comes from confirm, and the only listener supplied is
        // the right one.
        DialogCustom.newInstance()
                .titleString(title)
                .contentString(content)
                .middleString(confirm)
                .setOnRightClickListener(onRightClickListener)
                .show(fragmentManager, "showTitleContentSingle");
    }

    /**
     * 提示Dialog 单独显示中间按钮
     */
    public static void showTitleImgContentSingle(FragmentManager fragmentManager, String imgUrlString, String title, String
            content, String confirm, @NonNull AbstractCustomDialogFragment
                                                         .OnRightClickListener onRightClickListener) {
        // Same chain as showTitleContentSingle with an image URL set first.
        DialogCustom.newInstance()
                .imgUrlString(imgUrlString)
                .titleString(title)
                .contentString(content)
                .middleString(confirm)
                .setOnRightClickListener(onRightClickListener)
                .show(fragmentManager, "showTitleImgContentSingle");
    }
    /**
     * 提示Dialog 显示两侧按钮
     */
    public static void showTitleContentDouble(FragmentManager fragmentManager, String title, String
            content, String btnCancel, String btnConfirm, @NonNull AbstractCustomDialogFragment
                                                          .OnLeftClickListener onLeftClickListener, @NonNull AbstractCustomDialogFragment.OnRightClickListener
                                                          onRightClickListener) {
        DialogCustom.newInstance()
                .titleString(title)
                .contentString(content)
                .leftString(btnCancel)
                .rightString(btnConfirm)
                .setOnLeftClickListener(onLeftClickListener)
                .setOnRightClickListener(onRightClickListener)
                .show(fragmentManager, "showTitleContentDouble");
    }
    /**
     * 提示Dialog 显示两侧按钮
     */
    public static void showTitleContentDoubleHasImg(FragmentManager fragmentManager, String imgUrlString, String title, String
            content, String btnCancel, String btnConfirm, @NonNull AbstractCustomDialogFragment
                                                          .OnLeftClickListener onLeftClickListener, @NonNull AbstractCustomDialogFragment.OnRightClickListener
                                                          onRightClickListener) {
        // Adds a gold title background to the showTitleContentDouble setup and is shown under that
        // same tag string, so a tag lookup cannot tell the two apart.
        DialogCustom.newInstance()
                .imgUrlString(imgUrlString)
                .titleString(title)
                .titleTextBgColor(CommonUtil.getColor(R.color.gold))
                .contentString(content)
                .leftString(btnCancel)
                .rightString(btnConfirm)
                .setOnLeftClickListener(onLeftClickListener)
                .setOnRightClickListener(onRightClickListener)
                .show(fragmentManager, "showTitleContentDouble");
    }
    /**
     * 显示语音发布并及朗读Dialog
     */
    public static void showPublicationReadingDialog(FragmentManager fragmentManager, String voiceLength,
                                                    DialogCustomForBookCity.OnPlayVoiceClickListener onPlayVoiceClickListener, DialogCustomForBookCity.OnSubmitClickListener onSubmitClickListener) {
        // Type 0 selects the voice publishing layout; voiceLength becomes its length text, and
        // submit reports whether the publish box is checked.
        DialogCustomForBookCity.newInstance(0)
                .voiceLength(voiceLength)
                .setOnPlayVoiceClickListener(onPlayVoiceClickListener)
                .setOnSubmitClickListener(onSubmitClickListener)
                .show(fragmentManager, "showPublicationReadingDialog");
    }

    /**
     * 显示单本书信息
     */
    public static void showSingleBookInfo(FragmentManager fragmentManager, String title, String confirm, String imgUrl, String bookName, String authorName, @NonNull
            AbstractCustomDialogFragment.OnLeftClickListener onLeftClickListener, @NonNull AbstractCustomDialogFragment.OnRightClickListener
                                                  onRightClickListener) {
        // Type 1 is not 0, 2 or 3, so DialogCustomForBookCity falls through to the book info
        // layout. No left label is set, so cancel reads 取消, and confirm becomes the submit label,
        // or 确认 when empty. Submit does not dismiss, so onRightClickListener must close the
        // dialog.
        DialogCustomForBookCity.newInstance(1)
                .setBookInfo(imgUrl, bookName, authorName)
                .titleString(title)
                .rightString(confirm)
                .setOnLeftClickListener(onLeftClickListener)
                .setOnRightClickListener(onRightClickListener)
                .show(fragmentManager, "showSingleBookInfo");
    }

    /**
     * 显示通用提示两个按钮Dialog
     */
    public static void showContentDoubleBG(FragmentManager fragmentManager, String content, String
            btnCancel, String btnConfirm, @NonNull AbstractCustomDialogFragment
                                                   .OnRightClickListener onRightClickListener, int leftBg, int rightBg) {
        // The left button gets a null listener. Both buttons use white text from
        // CommonUtil.getColor, with the caller's leftBg and rightBg as their fourth argument.
        // Shares the showContentDouble tag.
        DialogCustom.newInstance()
                .contentString(content)
                .setLeftButton(btnCancel, 0, CommonUtil.getColor(R.color.white), leftBg, null)
                .setRightButton(btnConfirm, 0, CommonUtil.getColor(R.color.white), rightBg, onRightClickListener)
                .show(fragmentManager, "showContentDouble");
    }

     /**
     * 显示通用提示两个按钮Dialog 线条
     */
    public static void showContentDoubleAndBg(FragmentManager fragmentManager, String content, String
            btnCancel, String btnConfirm, @NonNull AbstractCustomDialogFragment
                                                      .OnRightClickListener onRightClickListener, @NonNull AbstractCustomDialogFragment.OnLeftClickListener onLeftClickListener) {
        // Removes the middle grey line before setting content. The left button gets black text
        // over grey_line and the right white text over tv_yellow, both with 18 as the second
        // argument. Also shown under the showContentDouble tag.
        DialogCustom.newInstance().setMidGreyLineGone()
                .contentString(content)
                .setLeftButton(btnCancel, 18, CommonUtil.getColor(R.color.black), CommonUtil.getColor(R.color.grey_line), onLeftClickListener)
                .setRightButton(btnConfirm, 18, CommonUtil.getColor(R.color.white), CommonUtil.getColor(R.color.tv_yellow), onRightClickListener)
                .show(fragmentManager, "showContentDouble");

    }
}
