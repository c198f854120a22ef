/*
 * Dialog for sending a saved item to someone. It shows the avatar, name, nickname and the item's
 * kind, and takes an optional message. Values come in through constructors and chained setters,
 * and onCreate applies them once through initView and setData, so they must be set before the
 * first show. Both buttons call OnCloseListener with a confirm flag and the trimmed message; only
 * cancel dismisses.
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
import com.example.dudao.utils.CommonUtil;

public class SendCollectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String positiveName, negativeName;
    private String nikeName;
    private String nameString;
    private String avatarUrl;
    private OnCloseListener listener;   //点击事件
    /**
     * Kind code read by setData: "0", "1" and "2" map to fixed labels, and anything else,
     * including null, maps to 未知. Only the five-argument constructor sets it.
     */
    private String collectType;

    private TextView nike_name, name, titleTxt, submitTxt, cancelTxt;
    private TextView tvCollectType; //收藏类型
    private ImageView iv_head;
    /**
     * Has no initial value, so until the user edits the field the listener receives null as the
     * message.
     */
    private String leaveMessage;
    private EditText etLeaveMessage;

    public SendCollectDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SendCollectDialog(Context context, int themeResId, String nikeName) {
        super(context, themeResId);
        mContext = context;
        this.nikeName = nikeName;

    }

    public SendCollectDialog(Context context, int themeResId, String nikeName, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.nikeName = nikeName;
        this.listener = listener;

    }
    /**
     * The only constructor that sets both the listener and collectType.
     */
    public SendCollectDialog(Context context, int themeResId, String nikeName,String collectType, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.collectType=collectType;
        this.nikeName = nikeName;
        this.listener = listener;

    }

    protected SendCollectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public SendCollectDialog setTitle(String title) {
        this.title = title;

        return this;
    }

    public SendCollectDialog setPositiveButton(String name) {
        this.positiveName = name;

        return this;
    }

    public SendCollectDialog setNegativeButton(String name) {
        this.negativeName = name;

        return this;
    }

    /**
     * Read in setData during onCreate, so call it before the first show.
     */
    public SendCollectDialog setSendTo(String avatarUrl, String name) {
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

        setContentView(R.layout.dialog_send_collect);

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        tvCollectType=findViewById(R.id.tv_collect_type);
        iv_head = findViewById(R.id.iv_head);
        name = findViewById(R.id.name);
        nike_name = (TextView) findViewById(R.id.nike_name);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        etLeaveMessage=findViewById(R.id.et_leave_message);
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
        // Registered after the views are filled, so only user edits update leaveMessage, trimmed
        // each time.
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
        if (!TextUtils.isEmpty(avatarUrl)) {
            ILFactory.getLoader().loadNet(iv_head, avatarUrl, null);
        }
        // Example: collectType "1" gives 店铺, which String.format puts into the collect_type string
        // resource. The literal-first equals calls send a null code down the 未知 path without an
        // exception.
        String type="未知";
        if ("1".equals(collectType)){
            type="店铺";
        }else if ("0".equals(collectType)){
            type="商品";
        }else if ("2".equals(collectType)){
            type="视频";
        }
        tvCollectType.setText(String.format(CommonUtil.getString(R.string.collect_type),type));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm keeps the dialog open for the listener to close, while cancel notifies with
        // false and then always dismisses.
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
