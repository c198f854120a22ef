/*
 * Gift-a-book confirmation dialog that shows the recipient's avatar, name and a nickname, and
 * collects an optional message. Constructors and chained setters store text in fields. onCreate
 * inflates the layout and initView copies those fields into the views, so setters called after the
 * first show do not change what is displayed. Both buttons report to OnCloseListener with the
 * trimmed message text, and only cancel dismisses.
 */
package com.example.dudao.widget.bcdialog;

import android.app.Dialog;
import android.content.Context;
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

public class GiftBookDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String positiveName, negativeName;
    private String nikeName;
    private String nameString;
    private String avatarUrl;
    private OnCloseListener listener;   //点击事件

    private TextView nike_name, name, titleTxt, submitTxt, cancelTxt;
    private ImageView iv_head;
    /**
     * Starts empty, so a confirm before any typing reports an empty string rather than null.
     */
    private String leaveMessage = "";
    private EditText etLeaveMessage;

    public GiftBookDialog(Context context) {
        super(context);
        mContext = context;
    }

    public GiftBookDialog(Context context, int themeResId, String nikeName) {
        super(context, themeResId);
        mContext = context;
        this.nikeName = nikeName;

    }

    /**
     * The only constructor that sets the click listener; without it neither button reports
     * anything, and submit then does nothing.
     */
    public GiftBookDialog(Context context, int themeResId, String nikeName, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.nikeName = nikeName;
        this.listener = listener;

    }


    protected GiftBookDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public GiftBookDialog setTitle(String title) {
        this.title = title;

        return this;
    }

    public GiftBookDialog setPositiveButton(String name) {
        this.positiveName = name;

        return this;
    }

    public GiftBookDialog setNegativeButton(String name) {
        this.negativeName = name;

        return this;
    }

    /**
     * Read only in setData during onCreate, so it must be called before the dialog is first shown.
     */
    public GiftBookDialog setSendTo(String avatarUrl, String name) {
        this.avatarUrl = avatarUrl;
        this.nameString = name;

        return this;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_send_id_card);

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        iv_head = findViewById(R.id.iv_head);
        TextView type = (TextView) findViewById(R.id.type);
        name = findViewById(R.id.name);
        nike_name = (TextView) findViewById(R.id.nike_name);
        etLeaveMessage = (EditText) findViewById(R.id.et_leave_message);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // The type label is fixed text here, unlike SendCollectDialog, which formats it from a
        // code.
        type.setText("[赠送书籍]");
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
        setData();
        // Added after the views are filled, so leaveMessage tracks only what the user types,
        // trimmed after each edit.
        etLeaveMessage.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                leaveMessage = s.toString().trim();
            }
        });

    }

    private void setData() {
        if (!TextUtils.isEmpty(nameString)) {
            name.setText(nameString);
        }
        // Without an avatar URL the layout's own image stays.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ILFactory.getLoader().loadNet(iv_head, avatarUrl, null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm passes true and leaves the dialog open for the listener to close; cancel passes
        // false and then dismisses.
        if (id == R.id.submit) {
            if (null != listener) {
                listener.onClick(this, true, leaveMessage);
            }

        } else if (id == R.id.cancel) {
            if (null != listener) {
                listener.onClick(this, false, leaveMessage);
            }
            dismiss();

        }
    }
}
