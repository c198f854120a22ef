/*
 * Builds one of four dialog layouts for a fragment dialog, chosen by the "dialog_type" integer
 * that newInstance stores in the arguments bundle. Type 0 gives the voice publishing confirmation,
 * 2 the coin-received notice, 3 the coin-found notice, and any other value the single-book info
 * view. Chained setters fill fields declared here and inherited ones such as contentString and
 * imgUrlString. Those values are read only when onCreateDialogView builds the view, so they must
 * be set before the dialog is shown. Button clicks go to listeners held in these fields or
 * inherited ones, and confirm in the book and publishing views leaves dismissal to the listener.
 */
package com.example.dudao.widget.bcdialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.example.dudao.R;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.StringUtils;

public class DialogCustomForBookCity extends AbstractCustomDialogFragment {
    /**
     * Text shown in the content view of the type 2 and type 3 layouts; the other two layouts
     * ignore it.
     */
    private String coinNum;
    /**
     * Mirrors the publish checkbox in the type 0 view and is handed to OnSubmitClickListener when
     * submit is tapped.
     */
    private boolean isPublication;
    private OnPlayVoiceClickListener onPlayVoiceClickListener;
    private OnSubmitClickListener onSubmitClickListener;
    /*0-发布并朗读 2-领取成功 3-发现金币 其他-书籍信息*/
    private int dialogType = 0;
    private String bookName;
    private String bookAuthor;
    /**
     * Defaults to true; only the book info view reads it, and false greys out and disables its
     * submit text.
     */
    private boolean isRightButtonEnable = true;
    // 标题是否是spannable
    private boolean isTitleSpan;
    // 是否显示关闭
    private boolean isShowCloseView;
    // spanTitleColor
    int[] spanTitleColor;
    // spanTitle
    String[] spanTitleStrings;

    // 设置音频长度
    public DialogCustomForBookCity voiceLength(String content) {
        // Stored in the inherited contentString, which only the type 0 view displays, as its voice
        // length text.
        this.contentString = content;
        return this;
    }

    // 设置摩点
    public DialogCustomForBookCity coinNum(String content) {
        this.coinNum = content;
        return this;
    }

    public DialogCustomForBookCity showCloseView(boolean isShowCloseView) {
        this.isShowCloseView = isShowCloseView;
        return this;
    }

    public DialogCustomForBookCity setRightButtonEnable(boolean isRightButtonEnable) {
        this.isRightButtonEnable = isRightButtonEnable;
        return this;
    }

    // 设置书籍信息
    public DialogCustomForBookCity setBookInfo(String imgUrl, String name, String author) {
        this.imgUrlString = imgUrl;
        this.bookName = name;
        this.bookAuthor = author;
        return this;
    }

    public DialogCustomForBookCity titleSpan(String[] spanTitleStrings, int[] spanTitleColor) {
        // Span mode is switched on only when Kits.Empty.check does not report the string array
        // empty; otherwise the plain title path stays in effect. The color array is not checked,
        // and the book view indexes it at the same positions as the strings, so it needs at least
        // as many entries.
        if (!Kits.Empty.check(spanTitleStrings)) {
            this.isTitleSpan = true;
            this.spanTitleStrings = spanTitleStrings;
            this.spanTitleColor = spanTitleColor;
        }
        return this;
    }

    public DialogCustomForBookCity setOnPlayVoiceClickListener(OnPlayVoiceClickListener
                                                                                onPlayVoiceClickListener) {
        this.onPlayVoiceClickListener = onPlayVoiceClickListener;
        return this;
    }

    public DialogCustomForBookCity setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
        return this;
    }

    @Override
    protected View onCreateDialogView() {
        // Requires arguments set by newInstance, since getArguments() is used without a null
        // check. Example: newInstance(1) matches none of 0, 2 or 3, so it builds the book info
        // view.
        dialogType = getArguments().getInt("dialog_type", dialogType);
        if (dialogType == 0) {
            return setReadingSubmitView();
        } else if (2 == dialogType) {
            return setReceiveSuccess();
        } else if (3 == dialogType) {
            return setFindCoinSuccess();
        } else {
            return setSingleBookInfoView();
        }
    }

    private View setReceiveSuccess() {
        View dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_receive_success, null);
        final TextView tvContent = (TextView) dialogRootView.findViewById(R.id.dialog_content);
        final Button btnConfirm = (Button) dialogRootView.findViewById(R.id.dialog_confirm);
        // Without coinNum the layout's own text stays; the confirm button only dismisses and calls
        // no listener.
        if (!StringUtils.isEmpty(coinNum)) {
            tvContent.setText(coinNum);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogRootView;
    }

    private View setFindCoinSuccess() {
        View dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_find_coin_success, null);
        final TextView tvContent = (TextView) dialogRootView.findViewById(R.id.dialog_content);
        final Button btnConfirm = (Button) dialogRootView.findViewById(R.id.dialog_confirm);
        // Same flow as setReceiveSuccess over a different layout: coinNum replaces the content
        // text when non-empty, and confirm just dismisses.
        if (!StringUtils.isEmpty(coinNum)) {
            tvContent.setText(coinNum);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogRootView;
    }

    private View setSingleBookInfoView() {
        View dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_book_info, null);
        final TextView tvTitle = (TextView) dialogRootView.findViewById(R.id.dialog_title);
        final ImageView imgBook = (ImageView) dialogRootView.findViewById(R.id.book_info_img);
        final TextView tvName = (TextView) dialogRootView.findViewById(R.id.book_info_name);
        final TextView tvAuthor = (TextView) dialogRootView.findViewById(R.id.book_info_author);
        final TextView tvCancel = (TextView) dialogRootView.findViewById(R.id.dialog_cancel);
        final TextView tvSubmit = (TextView) dialogRootView.findViewById(R.id.dialog_submit);
        final ImageView ivClose = (ImageView) dialogRootView.findViewById(R.id.iv_close);
        // The close icon is hidden unless showCloseView(true) was called; its click only
        // dismisses, with no listener call.
        if (isShowCloseView) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // Span mode builds the title from string and color pairs in order, so string i is drawn
        // with spanTitleColor[i], and the title's visibility is left as the layout sets it. Plain
        // mode hides the title when titleString is empty.
        if (isTitleSpan) {
            SpanUtils spanUtils = SpanUtils.with(tvTitle);
            for (int i = 0; i < spanTitleStrings.length; i++) {
                spanUtils.append(spanTitleStrings[i]).setForegroundColor(spanTitleColor[i]);
            }
            spanUtils.create();
        } else {

            if (!StringUtils.isEmpty(titleString)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(titleString);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!StringUtils.isEmpty(bookName)) {
            tvName.setText(bookName);
        }
        if (!StringUtils.isEmpty(bookAuthor)) {
            tvAuthor.setText(bookAuthor);
        }
        // Without an image URL the loader shows the XDroidConf.IL_ERROR_RES resource instead.
        if (!StringUtils.isEmpty(imgUrlString)) {
            ILFactory.getLoader().loadNet(imgBook, imgUrlString, null);
        } else {
            ILFactory.getLoader().loadResource(imgBook, XDroidConf.IL_ERROR_RES, null);
        }
        // Button labels fall back to 确认 and 取消 when the inherited rightString or leftString is
        // empty.
        if (!StringUtils.isEmpty(rightString)) {
            tvSubmit.setText(rightString);
        } else {
            tvSubmit.setText("确认");
        }
        if (!StringUtils.isEmpty(leftString)) {
            tvCancel.setText(leftString);
        } else {
            tvCancel.setText("取消");
        }
        // Disabling keeps clicks from reaching the submit listener below, and the gray background
        // marks the state.
        if (!isRightButtonEnable) {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.color.gray);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the left listener first, then dismisses whether or not a
                // listener is set.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not dismiss. The right listener receives this dialog and must close
                // it itself, so with no listener the button has no effect.
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(DialogCustomForBookCity.this);
                }
            }
        });
        return dialogRootView;
    }

    /*语音发布确认*/
    private View setReadingSubmitView() {

        View dialogRootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publication_reading, null);

        final LinearLayout layoutPlayVoice = (LinearLayout) dialogRootView.findViewById(R.id.dialog_ll_publication_play_voice);
        final TextView tvVoiceLength = (TextView) dialogRootView.findViewById(R.id.dialog_tv_voice_length);
        final CheckBox cbIsPublication = (CheckBox) dialogRootView.findViewById(R.id.dialog_rb_publication_is_public);
        final TextView tvCancel = (TextView) dialogRootView.findViewById(R.id.dialog_cancel);
        final TextView tvSubmit = (TextView) dialogRootView.findViewById(R.id.dialog_submit);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                }
                dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the book view, submit does not dismiss; the listener gets the dialog plus
                // the current isPublication flag.
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onSubmitClick(DialogCustomForBookCity.this, isPublication);
                }
            }
        });
        layoutPlayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayVoiceClickListener != null) {
                    onPlayVoiceClickListener.onPlayVoiceClick();
                }
            }
        });
        if (!StringUtils.isEmpty(contentString)) {
            tvVoiceLength.setText(contentString);
        }
        // Registered before setChecked(false), so if the layout starts the box checked, the reset
        // is reported and isPublication becomes false.
        cbIsPublication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void
            onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                isPublication = isChecked;
            }
        });
        cbIsPublication.setChecked(false);
        return dialogRootView;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(DialogFragment dialog, boolean is_publication);
    }

    /**
     * Only the type goes into the arguments bundle. Every other setting lives in fields and is
     * applied by chained calls on the returned instance.
     */
    public static DialogCustomForBookCity newInstance(int dialogType) {
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", dialogType);
        DialogCustomForBookCity fragment = new DialogCustomForBookCity();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnPlayVoiceClickListener {
        void onPlayVoiceClick();
    }
}
