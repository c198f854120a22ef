/*
 * A confirm dialog whose text, button labels, title visibility and button mode are stored by
 * chained setters and applied once, when onCreate inflates dialog_commom and initView binds the
 * views. The setters therefore need to run before the dialog is first shown. Taps on the confirm,
 * cancel or single-confirm button all go to one onClick, which reports the choice to the optional
 * OnCloseListener and then dismisses.
 */
package com.example.dudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudao.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private OnCloseListener listener;
    private String content;//内容
    private String positiveName;//确定文字
    private String negativeName;//取消文字
    private String title;//标题
    private boolean titleIsVisible;//标题是否可见（默认不可见）
    private boolean isSingleSubmit;//是否单击确定（默认双击）
    private Context mContext;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView submit_single;
    private LinearLayout ll_submit_double;
    private TextView cancelTxt;

    /**
     * content stays null here, and a TextView shows null as empty text.
     */
    public CommonDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**

     * @param content 显示内容
     */
    public CommonDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content=content;
    }

    //参数分别是：上下文，主题，提示内容，点击事件监听器
    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content=content;
        this.listener = listener;
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's title view rather than the window title. It returns this so calls can chain.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * 标题是否可见（默认不可见）
     * **/
    public CommonDialog setTitleIsVisible(boolean titleIsVisible) {
        this.titleIsVisible = titleIsVisible;
        return this;
    }

    /**
     * 是否仅点击确定（默认双击）
     * **/
    public CommonDialog setSingleSubmit(boolean isSingleSubmit) {
        this.isSingleSubmit = isSingleSubmit;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);//点击外边Dialog不消失
        initView();
    }
    private void initView() {
        //声明中各控件
        contentTxt=(TextView)findViewById(R.id.content);
        titleTxt=(TextView)findViewById(R.id.title);
        submitTxt=(TextView)findViewById(R.id.submit);
        ll_submit_double=(LinearLayout)findViewById(R.id.ll_submit_double);
        submit_single=(TextView)findViewById(R.id.submit_single);
        cancelTxt=(TextView)findViewById(R.id.cancel);

        //控件赋值
        contentTxt.setText(content);//要显示的字符串
        // Empty or null labels keep the button text defined in the layout.
        if (!TextUtils.isEmpty(positiveName))
            submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName))
            cancelTxt.setText(negativeName);
        // The text is set only when the title is non-empty. The visibility set here is then
        // replaced by the titleIsVisible check that follows, so setTitle alone leaves the title
        // hidden until setTitleIsVisible(true) is called.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }else titleTxt.setVisibility(View.GONE);

        //设置控件是否显示
        if (titleIsVisible)
            titleTxt.setVisibility(View.VISIBLE);
        else
            titleTxt.setVisibility(View.GONE);
        // Single mode hides the two-button row and shows submit_single; the default false shows
        // confirm and cancel.
        if (isSingleSubmit){
            ll_submit_double.setVisibility(View.GONE);
            submit_single.setVisibility(View.VISIBLE);
        }else {
            ll_submit_double.setVisibility(View.VISIBLE);
            submit_single.setVisibility(View.GONE);
        }
        setOnClick();
    }
    //设置确定取消按钮的回调
    private void setOnClick(){
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        submit_single.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Both confirm buttons report true and cancel reports false, and each one dismisses
        // whether or not a listener is set. A back-key cancel does not pass through here, so the
        // listener is not called in that case.
        switch (v.getId()){
            case R.id.submit:
                if (listener!=null){
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
            case R.id.cancel:
                if (listener!=null){
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
            case R.id.submit_single:
                if (listener!=null){
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * dialog is the CommonDialog itself; confirm is true for either confirm button.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }

}
