/*
 * Shows a paged list of records, each with an icon, a text, an amount and a creation time, on a
 * SingleLayoutListView with pull-to-refresh and automatic load-more. loadData sets page and the
 * types mode. requestData then shows the loading dialog and asks the PStepCommit presenter for
 * that page. commitMessageSuccess or commitMsgFail turns the outcome into a myHandler message, and
 * the handler updates the adapter, switches between the filled and the empty layout, and ends the
 * list's refresh or load-more state. page, types and car are shared by all of these steps.
 */
package com.example.dudao.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.travel.model.resultModel.Count;
import com.example.dudao.travel.present.PStepCommit;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.DateUtil;
import com.example.dudao.utils.Z_PopuWindou;
import com.example.dudao.widget.SingleLayoutListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepCommitActivity extends XActivity<PStepCommit> implements View.OnClickListener {
    LinearLayout fillvalues_qb;
    private Dialog pb;
    private ImageView iv_back;
    RelativeLayout novalue_qb;
    public StepCommitActivity.CountAdapter mAdapter;
    SingleLayoutListView lv_qb;
    /**
     * These are the four what codes of myHandler, each one a way for a load to finish;
     * commitMessageSuccess and commitMsgFail choose among them.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    private static final int NO_DATA_FINISH = 12;
    private static final int NO_NET_FINISH = 13;
    /**
     * The adapter is built on this list; every refresh clears it, and commitMessageSuccess grows
     * it with each page's rows.
     */
    private List<Count.RowsBean> car = new ArrayList<Count.RowsBean>();//用来保存每个页面数据
    private List<Count.RowsBean> new_car = new ArrayList<>();//用来接收服务器的数据
    String lineId = "";
    int page = 1;//页码
    String random = "";
    String sign = "";
    /**
     * Page size sent with every request; myHandler treats a page with fewer rows than this as the
     * last one.
     */
    int rows = 15;
    /**
     * 0 while refreshing, 1 while loading more, 3 when a response is empty and 4 after a network
     * failure; the callbacks pick the handler message from it.
     */
    private int types;//刷新或者加载更多的状态
    private boolean numberDecimal;
    /**
     * These fields hold scratch values for the row that getView is binding; each call overwrites
     * them, so they only hold the last bound row's values.
     */
    private String createDate;
    private String currentDate;
    private String createMonth;
    private String createTime;
    private String createYear;
    private String currentYear;
    private String createDateTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_step_commit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView tv_top_title = (TextView) this.findViewById(R.id.top_tv_title_middle);
        tv_top_title.setText("动态");
        pb = Z_PopuWindou.createLoadingDialog(context, "");//加载框
        lv_qb = (SingleLayoutListView) this.findViewById(R.id.lv_qb);
        novalue_qb = (RelativeLayout) this.findViewById(R.id.novalue_qb);
        fillvalues_qb = (LinearLayout) this.findViewById(R.id.fillvalues_qb);

        // The adapter keeps this same list object, so rows added to car appear once
        // notifyDataSetChanged runs.
        car = new ArrayList<>();
        mAdapter = new StepCommitActivity.CountAdapter(this.context, car);
        lv_qb.setAdapter(mAdapter);
        lv_qb.setAutoLoadMore(true);
        // The first load runs as a refresh, before the listeners below are attached.
        loadData(0);
        iv_back = (ImageView) this.findViewById(R.id.top_iv_icon_left);
        iv_back.setOnClickListener(this);
        //给控件设置下拉刷新监听器
        lv_qb.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page and car are reset here even when offline; loadData(0) resets them again
                // before it requests.
                page = 1;
                car.clear();
                if (BaseApplication.isNetworkAvailable(context)) {
                    loadData(0);
                } else {
                    Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_LONG).show();
                    // No request is made, so no handler message will end the refresh and the
                    // spinner is stopped here.
                    lv_qb.onRefreshComplete();
                }
            }
        });
        lv_qb.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                boolean netState = BaseApplication.isNetworkAvailable(context);
                if (netState == true) {
                    loadData(1);
                } else {
                    Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_LONG).show();
                    // The load-more footer is stopped directly for the same reason.
                    lv_qb.onLoadMoreComplete();
                }
            }
        });
    }


    /**
     * 请求网络获取数据
     */
    public void loadData(int loadType) {//1加载  0刷新
        new_car = null;
        new_car = null;
        switch (loadType) {
            case 0:
                // A refresh always restarts from page 1 and drops the rows already held.
                page = 1;
                types = 0;
                car.clear();
                requestData();
                break;

            case 1:
                // The page is advanced before the request is made. commitMsgFail moves it back
                // when the request fails.
                page++;
                types = 1;
                requestData();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and asks the presenter for the current page with rows entries; page
     * must already be set by loadData, and the dialog is dismissed again by the callbacks and the
     * handler.
     */
    private void requestData() {
        pb.show();
        getP().getCommitRecorder(page,rows);
    }

    /**
     * Message:信息失败--
     */
    public void commitMsgFail(NetError error) {
        pb.dismiss();
        // Undoing the increment keeps a failed load-more from skipping a page: if page 3 is
        // requested and fails, page returns to 2 and the next load-more asks for 3 again.
        if (types == 1) {
            page--;
        }
        int type = error.getType();
        // Only these three error types reach NO_NET_FINISH; for any other type the method ends
        // after dismissing the dialog and restoring page.
        if (type == -3 || type == -1 || type == 204) {
            //网络连接异常
            int loadType = types;
            types = 4;
            Message message = myHandler.obtainMessage(NO_NET_FINISH, loadType, 0, new_car);
            myHandler.sendMessage(message);
        }
    }

    /**
     * Message:信息成功--
     */
    public void commitMessageSuccess(Count couponEntity) {
        pb.dismiss();
        //请求成功数据-----成功处理
        new_car = couponEntity.getRows();
        car.addAll(new_car);
        // An empty page sets types to 3 unless loading more. It then ends in
        // NO_DATA_FINISH.
        if (new_car.isEmpty() && car.isEmpty()) {
            types = 3;
        }
        if (new_car.size() == 0 && types != 1) {
            types = 3;
        }
        // Example: a load-more (types 1) that returns no rows while car still holds earlier rows
        // keeps types at 1, so LOAD_DATA_FINISH runs with 0 rows and, being under rows, turns off
        // further loading.
        if (types == 0) {
            Message message = myHandler.obtainMessage(REFRESH_DATA_FINISH, new_car);
            myHandler.sendMessage(message);
        } else if (types == 1) {
            Message message = myHandler.obtainMessage(LOAD_DATA_FINISH, new_car);
            myHandler.sendMessage(message);
        } else if (types == 3) {
            Message message = myHandler.obtainMessage(NO_DATA_FINISH, new_car);
            myHandler.sendMessage(message);
        }

    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs on that thread's
     * looper after the current callback returns; all list and view updates happen here.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (null != StepCommitActivity.this.mAdapter) {
                        // Appends the page just received to the adapter's list.
                        StepCommitActivity.this.mAdapter.com_2.addAll((ArrayList<Count.RowsBean>) msg.obj);
                        StepCommitActivity.this.mAdapter.notifyDataSetChanged();
                    }
                    // Fewer rows than requested means no further page: 7 of 15 rows calls
                    // noMaorMessage instead of onLoadMoreComplete.
                    if (((ArrayList<Count.RowsBean>) msg.obj).size() <  StepCommitActivity.this.rows) {
                        StepCommitActivity.this.lv_qb.noMaorMessage();
                        StepCommitActivity.this.novalue_qb.setVisibility(View.GONE);
                        StepCommitActivity.this.fillvalues_qb.setVisibility(View.VISIBLE);
                        StepCommitActivity.this.pb.dismiss();
                    } else {
                        StepCommitActivity.this.fillvalues_qb.setVisibility(View.VISIBLE);
                        StepCommitActivity.this.novalue_qb.setVisibility(View.GONE);
                        StepCommitActivity.this.pb.dismiss();
                        StepCommitActivity.this.lv_qb.onLoadMoreComplete();
                    }
                    break;
                case REFRESH_DATA_FINISH:
                    if (null != StepCommitActivity.this.mAdapter) {
                        //用新加载的数据，替换以前的数据
                        StepCommitActivity.this.mAdapter.com_2 = (ArrayList<Count.RowsBean>) msg.obj;
                        //更新页面
                        StepCommitActivity.this.mAdapter.notifyDataSetChanged();
                        StepCommitActivity.this.pb.dismiss();
                    }
                    // A full page of 15 leaves loading more enabled; any shorter refresh also
                    // disables it.
                    if (((ArrayList<Count.RowsBean>) msg.obj).size() <  StepCommitActivity.this.rows) {
                        StepCommitActivity.this.fillvalues_qb.setVisibility(View.VISIBLE);
                        StepCommitActivity.this.novalue_qb.setVisibility(View.GONE);
                        StepCommitActivity.this.pb.dismiss();
                        // 通知listview 刷新数据完毕；
                        StepCommitActivity.this.lv_qb.onRefreshComplete();
                        //通知不能加载更多
                        StepCommitActivity.this.lv_qb.noMaorMessage();
                    } else {
                        StepCommitActivity.this.fillvalues_qb.setVisibility(View.VISIBLE);
                        StepCommitActivity.this.novalue_qb.setVisibility(View.GONE);
                        StepCommitActivity.this.pb.dismiss();
                        // 通知listview 刷新数据完毕；
                        StepCommitActivity.this.lv_qb.onRefreshComplete();
                    }
                    break;
                // Shows the empty layout in place of the list and ends the refresh.
                case NO_DATA_FINISH:
                    StepCommitActivity.this.pb.dismiss();
                    StepCommitActivity.this.fillvalues_qb.setVisibility(View.GONE);
                    StepCommitActivity.this.novalue_qb.setVisibility(View.VISIBLE);
                    StepCommitActivity.this.lv_qb.onRefreshComplete();
                    break;
                case NO_NET_FINISH:
                    Toast.makeText(StepCommitActivity.this.context, "网络连接异常", Toast.LENGTH_LONG).show();
                    StepCommitActivity.this.pb.dismiss();
                    // The empty layout is shown only when the adapter holds no rows, so a failed
                    // load-more keeps the rows already shown.
                    boolean empty = StepCommitActivity.this.mAdapter.getCount() == 0;
                    StepCommitActivity.this.novalue_qb.setVisibility(empty ? View.VISIBLE : View.GONE);
                    StepCommitActivity.this.fillvalues_qb.setVisibility(empty ? View.GONE : View.VISIBLE);
                    if (msg.arg1 == 1) {
                        StepCommitActivity.this.lv_qb.onLoadMoreComplete();
                    } else {
                        StepCommitActivity.this.lv_qb.onRefreshComplete();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public PStepCommit newP() {
        return new PStepCommit();
    }

    /**
     * CountAdapter 步数动态记录的适配器
     *
     */
    private class CountAdapter extends BaseAdapter {
        /**
         * This is the backing list: the constructor replaces it with the list passed in, and
         * REFRESH_DATA_FINISH may replace it again.
         */
        private List<Count.RowsBean> com_2 = new ArrayList<Count.RowsBean>();


        Context context;
        private LayoutInflater myInflater;

        /*
          @param context 上下文
          @param list 显示的内容
         */
        public CountAdapter(Context context, List<Count.RowsBean> list) {
            this.myInflater = LayoutInflater.from(context);
            this.context = context;
            //保存传过来的List集合数据
            if (list == null) {
                this.com_2 = new ArrayList<Count.RowsBean>();
            } else {
                // Keeps the caller's list object rather than a copy.
                this.com_2 = list;
            }
        }

        @Override
        public int getCount() {
            return com_2.size();
        }

        @Override
        public Object getItem(int position) {
            return com_2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 得到该ListView的某项的视图
         *
         * @param position 数据项的位置
         * @param convertView 可重用的布局，为空时需要创建View
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //取出我们指定位置position的每个元素
           Count.RowsBean couponEntity = com_2.get(position);

           final ViewHolde holderView;
            // A row view is inflated only when none is offered for reuse; its child views are
            // looked up once and kept in a ViewHolde set as the tag.
            if(convertView==null)
            {
                convertView= LayoutInflater.from(context).inflate(R.layout.activity_item_jz, null);
                holderView= new ViewHolde();
                holderView.iv_pb = (ImageView) convertView.findViewById(R.id.iv_jzb);
                holderView.tv_zss = (TextView) convertView.findViewById(R.id.tv_zss);
                holderView.tv_zsbss  =(TextView) convertView.findViewById(R.id.tv_zsbss);
                holderView.tv_time  =(TextView) convertView.findViewById(R.id.tv_times);
                convertView.setTag(holderView);
            }
            else {
               holderView= (ViewHolde) convertView.getTag();
            }

            // bookcoin is parsed as a double and truncated toward zero, so "2.5" gives 2 and the
            // submit icon with a plus sign, while "0.9" gives 0 and the other icon with no sign;
            // non-numeric text throws NumberFormatException.
            int number = (int) Double.parseDouble(couponEntity.getBookcoin());
            if(number>0){
                holderView.iv_pb.setBackgroundResource(R.drawable.s_submit);
                holderView.tv_zsbss.setText("  +"+ CommonUtil.getPriceNoUnit(couponEntity.getPaces()));
            }else{
                holderView.iv_pb.setBackgroundResource(R.drawable.s_presentation);
                holderView.tv_zsbss.setText("  "+ CommonUtil.getPriceNoUnit(couponEntity.getPaces()));
            }

            holderView.tv_zss.setText(couponEntity.getContent());
            // createDate needs at least 16 characters: year at 0-3, month at 5-6, day at 8-9 and
            // hours:minutes at 11-15; a shorter value throws StringIndexOutOfBoundsException.
            createDateTime = couponEntity.getCreateDate();
            createYear = createDateTime.substring(0, 4);
            createMonth = createDateTime.substring(5, 7);
            createDate = createDateTime.substring(8, 10);
            createTime = createDateTime.substring(11, 16);
            // getTime refreshes currentDate, and only its year is used here.
            getTime();
            currentYear = currentDate.substring(0, 4);
            // Same-year entries read as today, yesterday, or month and day, each followed by the
            // time; entries from other years get the full year, month and day.
            if (createYear.equals(currentYear)) {
                try {
                    // If DateUtil throws ParseException the trace is printed and tv_time is not
                    // set for this row.
                    if (DateUtil.IsToday(createDateTime) == true) {
                        holderView.tv_time.setText("今天"+"   " + createTime);
                    } else {
                        try {
                            if (DateUtil.IsYesterday(createDateTime) == true) {
                                holderView.tv_time.setText("昨天"+"   " + createTime);
                            } else {
                                holderView.tv_time.setText(createMonth + "月" + createDate + "日"+"   " +createTime);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                holderView.tv_time.setText(createYear +"年"+ createMonth + "月" + createDate + "日" +"   "+ createTime);
            }

            return convertView;

        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss so that its first four characters are the
     * year compared in getView.
     */
    private void getTime() {
        currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));// 当前时间
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the activity.
        switch (v.getId()){
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the bar over the top_ll_parents title bar and asks for a non-dark status bar
        // font.
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Holds a row's child views so that getView skips findViewById on reused rows.
     */
    public final class ViewHolde {
        public TextView tv_zsbss;
        public ImageView iv_pb;
        public TextView tv_zss;
        public TextView tv_time;
    }
}
