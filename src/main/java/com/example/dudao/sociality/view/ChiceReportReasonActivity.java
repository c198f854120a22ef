/*
 * Lets the user tick one or more report reasons from a fixed list, add an optional description of
 * up to 200 characters, and submit the report through the presenter. initData makes a random value
 * and a signature, reads the target id and mode from the launching intent, and asks the presenter
 * for report-notice rows. The presenter answers through showNoticeData or noNoticeData, and the
 * guidelines click later reads what they stored. Checkbox listeners in ReasonAdapter keep
 * reasonlist in step with the ticked rows. The submit click joins that list with semicolons and
 * sends it to one of two presenter calls chosen by mode; reportCuccess and showError are the
 * presenter's callbacks afterwards.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.bean.resultmodel.ReportNoticeResult;
import com.example.dudao.sociality.present.PChiceReportReason;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyListView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description:选取举报理由的Activity
 */

public class ChiceReportReasonActivity extends XActivity<PChiceReportReason> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.lv_reason)
    MyListView lvReason;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_repor_guidelines)
    TextView tvReporGuidelines;
    @BindView(R.id.tv_summite)
    TextView tvSummite;
    /**
     * The seven labels shown as checkable rows; the label text itself, not an index, is what gets
     * submitted.
     */
    String reasons[] = {"标题夸张","低俗色情","内容与社群不符","广告软文", "涉嫌违法犯罪","重复内容","其他问题"};
    List<String> strlist = new ArrayList<>();  //ListView数据集
    /**
     * Filled in the order the boxes are ticked; unticking removes the first equal string.
     */
    List<String> reasonlist = new ArrayList<>();  //已选中的理由
    private ReasonAdapter reasonAdapter;
    private NoticeAdapter noticeAdapter;
    String strReason;
    private String reportId;  //举报帖子id
    private String cMode;   //"0"为社群举报，其他为有声举报
    /**
     * All three are set once in initData and reused for every submit from this screen.
     */
    private String userId, sign, random;
    /**
     * Stays null until the presenter calls showNoticeData; NoticeAdapter shows zero rows for null.
     */
    private List<ReportNoticeResult.RowsBean> reportNoticeLists; //举报须知内容
    /**
     * Set only by noNoticeData; 1 makes the guidelines click show a toast instead of the popup,
     * and the default 0 opens the popup.
     */
    private int mtype;



    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value is signed together with the user id and stored key, so the submit must
        // send this same random alongside sign.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        // Keys must match the ones put by launch; cMode is later compared with "0" to choose the
        // submit call.
        reportId = getIntent().getStringExtra("reportId");
        cMode = getIntent().getStringExtra("mode");
        strlist.addAll(Arrays.asList(reasons));  //将字符串数组转化为list
        // The notice request goes out before the views are set up; its answer arrives
        // asynchronously through showNoticeData or noNoticeData.
        getP().getReportNotice();
        initView();
        strReason = new String();

    }

    private void initView() {
        topTvTitleMiddle.setText("选择理由");
        // The adapter works directly on strlist, which holds the seven labels copied just above in
        // initData.
        reasonAdapter = new ReasonAdapter(context, strlist);
        lvReason.setAdapter(reasonAdapter);
        reasonAdapter.notifyDataSetChanged();
        etDescription.addTextChangedListener(mTextWatcher);

    }

    @Override
    public PChiceReportReason newP() {
        return new PChiceReportReason();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    /**
     * 启动页
     *
     * @param from
     * @param reportId 要举报帖子的id
     * @param mode     模式，"0"为社群举报，其他为有声举报
     */
    public static void launch(Activity from, String reportId, String mode) {

        // Puts the two extras under the keys initData reads back, then starts this activity from
        // the given one.
        Router.newIntent(from)
                .putString("reportId", reportId)
                .putString("mode", mode)
                .to(ChiceReportReasonActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chice_report_reason;
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_repor_guidelines, R.id.tv_summite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_repor_guidelines:     //举报须知
                // mtype is 1 only after noNoticeData(1); any other value, including never set,
                // opens the notice popup.
                if (mtype == 1) {
                    ToastUtils.showToast(context, "暂无举报须知", 1500);
                } else {
                    show_PopupWindow(findViewById(R.id.tv_repor_guidelines), context);
                }

                break;
            case R.id.tv_summite:    //提交
                String content = etDescription.getText().toString().trim();
                // With nothing ticked, only a toast is shown and no request is sent.
                if (reasonlist.size() == 0) {
                    ToastUtils.showToast(context, "请选择举报须知", 1000);
                } else {
                    // Reset so a second press of submit does not append to the previous result.
                    strReason = "";
                    // Each reason is prepended with a trailing semicolon when more than one is
                    // ticked; for ticks A then B this gives "A;" then "B;A;", so the order is
                    // reversed.
                    for (int i = 0; i < reasonlist.size(); i++) {
                        if (reasonlist.size() == 1) {
                            strReason = reasonlist.get(i);
                        } else {
                            strReason = reasonlist.get(i) + ";" + strReason;
                        }

                    }
                    //去掉末尾多余的分号
                    if (reasonlist.size() > 1) {
                        // Drops the last semicolon, e.g. "B;A;" becomes "B;A"; a single reason
                        // never gets one.
                        strReason = strReason.substring(0, strReason.length() - 1);
                    }

                    // Mode "0" sends a group report; every other mode value sends the other report
                    // type with the same arguments.
                    if (cMode.equals("0")) {
                        getP().submitGroupReport(context, sign, random, reportId, strReason, content);
                    } else {
                        getP().submitAloudReport(context, sign, random, reportId, strReason, content);
                    }
                }
                break;
        }

    }

    /**
     * Caches a reason row's label and checkbox in the row's tag so recycled rows skip
     * findViewById.
     */
    public class ViewHolde {
        public TextView tvReason;
        public CheckBox checkBox;
    }

    //开启popwindow弹窗
    private void show_PopupWindow(View v, Context mContext) {

        // Inflates the notice popup and fills its list from the rows saved by showNoticeData.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_report_guidelines, null);

        ListView lvNotice = (ListView) contentView.findViewById(R.id.lv_notice);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);

        noticeAdapter = new NoticeAdapter(context, reportNoticeLists);
        lvNotice.setAdapter(noticeAdapter);


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The popup spans the full display width and wraps its content's height.
        int width = wm.getDefaultDisplay().getWidth();

        final PopupWindow popupWindow = new PopupWindow(contentView, width, WindowManager.LayoutParams.WRAP_CONTENT);
        //使其聚集
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        //设置窗口的背景的不透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is shown; the dismiss listener
        // restores 1.0.
        lp.alpha = .5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //设置可以点击
        popupWindow.setOutsideTouchable(true);
        //进入退出的动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.fade);

        // The anchor only supplies the window; the popup sits at the bottom edge with no offset.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Adapter over the reason labels whose checkbox listeners write straight into the activity's
     * reasonlist.
     */
    private class ReasonAdapter extends BaseAdapter {
        private Context context;
        private List<String> list;

        public ReasonAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final String str = list.get(position);

            ChiceReportReasonActivity.ViewHolde holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.report_reason_list, null);
                holder = new ChiceReportReasonActivity.ViewHolde();
                holder.tvReason = (TextView) view.findViewById(R.id.tv_reason);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                view.setTag(holder);
            } else {
                holder = (ChiceReportReasonActivity.ViewHolde) view.getTag();
            }

            holder.tvReason.setText(str);

            // The listener is replaced on every getView, recycled rows included, so it always
            // refers to the row's current position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Adding appends to the end, which fixes the order later reversed by the
                        // submit join.
                        reasonlist.add(list.get(position));
                    } else {
                        reasonlist.remove(list.get(position));
                    }
                }
            });
            return view;
        }
    }

    /**
     * Adapter over the notice rows shown inside the guidelines popup, each as a numbered title
     * with its content.
     */
    public class NoticeAdapter extends BaseAdapter {
        private Context mContext;
        private List<ReportNoticeResult.RowsBean> datas;

        public NoticeAdapter(Context mContext, List<ReportNoticeResult.RowsBean> datas) {
            this.mContext = mContext;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null row list yields zero rows, so the popup can open before any notice data
            // arrives.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_notice, null);
                holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReportNoticeResult.RowsBean noticeBean = datas.get(position);
            // Numbering starts at 1, e.g. position 0 shows "1.    " followed by the title.
            holder.tvTitle.setText((position + 1) + ".    " + noticeBean.getTitle());
            holder.tvContent.setText(noticeBean.getContent());


            return convertView;
        }

        private class ViewHolder {
            private TextView tvTitle, tvContent;
        }
    }


    /**
     * Shows a running character count and keeps the description at no more than 200 characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editEnd;
        private int editStart;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the whole current text for afterTextChanged, which measures its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            editStart = etDescription.getSelectionStart();
            editEnd = etDescription.getSelectionEnd();

            // The counter shows the length before any trimming, e.g. "12/200".
            tvNum.setText(temp.length() + "/200");

            // Over the limit, the range from one before the selection start to its end is deleted;
            // with the cursor at the end of 201 characters that is delete(200, 201), leaving 200.
            if (temp.length() > 200) {
                ToastUtils.showShort("你输入的字数已经超过了限制");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // setText fires this watcher again, but the length is now 200, so no second
                // deletion happens; the cursor then ends up at the end of the text.
                etDescription.setText(s);
                etDescription.setSelection(tempSelection);
                etDescription.setSelection(etDescription.getText().length());
            }
        }
    };

    //举报成功
    public void reportCuccess() {
        // The screen closes 1500 ms later, matching the toast's duration, and the timer cancels
        // itself after the task runs.
        ToastUtils.showSuccessToast(context, "举报已提交成功", 1500);
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 1500);
    }

    //错误信息请求
    public void showError(NetError error) {
        // A null error is ignored; otherwise the error type picks the reaction, and unknown types
        // show the error message.
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                // Type 204 means no network, -4 requires login, and -5 means login from another
                // device, which clears stored user data before showing the dialog.
                case 204:    //无网络
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:     //需要登录
                    LoginActivity.launch(context);
                    break;
                case -5:     //异地登录
                    CommonUtil.clearUserInfo();
                    //退出环信
                    CommonUtil.exitHx();

                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    // The dialog's right button dismisses it and opens
                                    // MainActivity; no left-button listener is given.
                                    MainActivity.launch(ChiceReportReasonActivity.this.context);
                                }
                            }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }

    //无举报须知
    public void noNoticeData(int type) {
        // Only stores the type; the guidelines click checks it.
        this.mtype = type;
    }

    //举报须知
    public void showNoticeData(List<ReportNoticeResult.RowsBean> rowsBeen) {
        // Only stores the list; the popup builds its adapter from it the next time it opens.
        this.reportNoticeLists = rowsBeen;
    }

}
