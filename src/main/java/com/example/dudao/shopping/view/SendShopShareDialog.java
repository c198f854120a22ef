/*
 * A dialog that shows who an item is being shared to (avatar, name, nickname), takes an optional
 * typed message and reports the user's choice to an OnCloseListener. The chained setters only
 * store values; onCreate inflates the layout and initView copies them into views, so setters must
 * run before the dialog is first shown. The message is tracked on each text change. Cancel reports
 * confirm=false and dismisses; submit reports confirm=true and leaves dismissal to the listener.
 */
package com.example.dudao.shopping.view;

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

public class SendShopShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView cancelTxt;
    private TextView submitTxt;
    /**
     * Set only by the constructors taking a theme; the other constructors leave it null, which
     * TextView.setText shows as empty text.
     */
    private String nikeName;

    private ImageView iv_head;
    private TextView name,nike_name;
    private String avatarUrl;
    private String nameString;
    private TextView titleTxt;

    private String title;
    private String positiveName;

    private String negativeName;

    /**
     * Set only by the four-argument constructor; without it cancel just dismisses and submit does
     * nothing.
     */
    private OnCloseListener listener;

    private EditText etLeaveMessage;
    /**
     * Stays null until the user edits the field, so a listener can receive null when nothing was
     * typed.
     */
    private String leaveMessage;

    public SendShopShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    public SendShopShareDialog(Context context, int theme,String nikeName) {
        super(context, theme);
        this.mContext = context;
        this.nikeName=nikeName;
    }

    public SendShopShareDialog(Context context, int theme,String nikeName, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.nikeName=nikeName;
        this.listener = listener;
    }

    protected SendShopShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Unlike Dialog.setTitle(CharSequence), this only stores the text for the layout's own title
     * view and returns the dialog for chaining.
     */
    public SendShopShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SendShopShareDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public SendShopShareDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public SendShopShareDialog setSendTo(String headImg, String name) {
        this.avatarUrl = headImg;
        this.nameString = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_shop_share);
        // Touches outside the dialog do not close it; closing goes through the buttons, where the
        // listener is told the outcome.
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

        nike_name.setText(nikeName);

        // Null or empty values keep the text already set in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

        setData();


        etLeaveMessage.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed on every change, so a message of only spaces is reported as an empty
                // string.
                leaveMessage = editable.toString().trim();
            }
        });
    }


    private void setData() {
        if (!TextUtils.isEmpty(nameString)) {
            name.setText(nameString);
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            // The avatar is loaded only when a URL was set; otherwise the layout's default image
            // stays.
            ILFactory.getLoader().loadNet(iv_head, avatarUrl, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false, leaveMessage);
                }
                dismiss();
                break;
            case R.id.submit:
                // Submit does not dismiss, so the listener must dismiss the dialog it receives,
                // for example after checking the message.
                if (listener != null) {
                    listener.onClick(this, true, leaveMessage);
                }
                break;
        }
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String invite);
    }
}
