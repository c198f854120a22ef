/*
 * Shows a modal dialog for sharing a social item with a chosen recipient. It shows the recipient's
 * avatar and name, a nickname and a message box, then hands the button choice and the trimmed
 * message to an OnCloseListener. The title, button labels and recipient must be set through the
 * chained setters before the first show, since they are copied into the views only in onCreate.
 * Setting them later changes the fields but not the views on screen.
 */
package com.example.dudao.widget.bcdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.example.dudao.R;
import com.example.dudao.utils.AfterTextWatcher;

public class SendSocialtyShareDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    private String title;

    private TextView titleTxt;

    private String positiveName;

    private String negativeName;

    private TextView submitTxt;

    private TextView cancelTxt;

    private ImageView iv_head;

    private String avatarUrl;

    private String nameString;

    private String leaveMessage;

    private TextView name;

    private TextView nike_name;

    private String nikeName;

    private EditText etLeaveMessage;

    private OnCloseListener listener;

    /**
     * confirm is true for submit and false for cancel. leaveMessage stays null until the text
     * field changes, and after that holds trimmed text that may be empty.
     */
    public interface OnCloseListener{
        public void onClick(Dialog dialog, boolean confirm, String leaveMessage);
    }

    public SendSocialtyShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public SendSocialtyShareDialog(Context context, int themeResId, String nikeName) {
        super(context, themeResId);
        this.mContext = context;
        this.nikeName = nikeName;
    }

    /**
     * Only this constructor supplies a listener. Without one, submit has no effect and cancel just
     * closes the dialog.
     */
    public SendSocialtyShareDialog(Context context, int themeResId, String nikeName, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.nikeName = nikeName;
        this.listener = listener;
    }

    protected SendSocialtyShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Returns this for chaining. A null or empty title leaves the layout's own title text in
     * place.
     */
    public SendSocialtyShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SendSocialtyShareDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public SendSocialtyShareDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * Both values are applied only if non-empty. An empty url skips the image load and an empty
     * name keeps the default text.
     */
    public SendSocialtyShareDialog setSendTo(String url, String nameString) {
        this.avatarUrl = url;
        this.nameString = nameString;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_socailty_share);
        // Blocks closing by an outside touch, while back-key cancelling still depends on
        // cancelable.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        name = (TextView) findViewById(R.id.name);
        nike_name = (TextView) findViewById(R.id.nike_name);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);

        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        etLeaveMessage = (EditText) findViewById(R.id.et_leave_message);

        // Applied unconditionally, so a null nikeName shows an empty line.
        nike_name.setText(nikeName);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // Must come after the view lookups above, because setData writes into name and iv_head.
        setData();

        etLeaveMessage.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Updated after each edit, so the listener always receives the latest trimmed
                // content.
                leaveMessage = editable.toString().trim();
            }
        });

    }

    private void setData() {
        if (!TextUtils.isEmpty(nameString)) {
            name.setText(nameString);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ILFactory.getLoader().loadNet(iv_head, avatarUrl, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog stays open after submit; closing it is left to the listener.
            case R.id.submit:
                if (null != listener) {
                    listener.onClick(this, true, leaveMessage);
                }
                break;
            case R.id.cancel:
                if (null != listener) {
                    listener.onClick(this, false, leaveMessage);
                }
                // Cancel always closes the dialog, after notifying the listener if there is one.
                this.dismiss();
                break;
        }
    }
}
