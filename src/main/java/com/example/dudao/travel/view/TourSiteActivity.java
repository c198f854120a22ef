/*
 * Shows the stations of one travel line: a drawer list of stations fetched from the server, and a
 * content fragment that displays the selected station with step counts, a screenshot-and-share
 * flow and nearby shop recommendations. onCreate copies the launching Intent's extras into static
 * fields, starts two signed requests (station list and today's paces), and on first creation
 * installs a PlanetFragment through selectItem(0). The fragment reads those static fields directly
 * while building its view, so they must be set before a fragment is created; a list click rewrites
 * them and then replaces the fragment. Today's paces reach the fragment through the Listener it
 * registers in onAttach. Share results from the Tencent SDK, the Weibo handler (through
 * onActivityResult) and WeChatShareEvent on the bus each report a successful share to the server
 * through fragment.shareContent with type "0300".
 */
package com.example.dudao.travel.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.WeChatShareEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.personal.model.submitmodel.ShareSubmit;
import com.example.dudao.shopping.view.GoodsActivity;
import com.example.dudao.travel.custom.ApplicationFilePath;
import com.example.dudao.travel.model.resultModel.RecommendResult;
import com.example.dudao.travel.model.resultModel.SiteBean;
import com.example.dudao.travel.model.resultModel.TodayPacesResult;
import com.example.dudao.travel.model.submitModel.RecommendSubmit;
import com.example.dudao.travel.model.submitModel.StartLinSubmit;
import com.example.dudao.travel.model.submitModel.TodaySpaceSubmit;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SoundPoolUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Z_PopuWindou;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Station-list host; most per-station data sits in static fields so the static nested
 * PlanetFragment can read it without holding an instance of this class.
 */
public class TourSiteActivity extends XActivity {

    /**
     * Static because the static PlanetFragment opens the drawer directly from its menu button; it
     * is assigned in onCreate, so it refers to the most recently created instance of this
     * activity.
     */
    private static DrawerLayout drawerLayout;

    private LinearLayout rl_btch;

    private TextView tv_tie, tv_csname, tv_yema, tv_yemashu;

    private TaddAdapter taddAdapter;

    /**
     * Holds only rows whose type is "0"; the adapter and the item click listener both index into
     * this list, so a clicked position maps straight onto one of its elements.
     */
    private List<SiteBean.RowsBean> braProlist = new ArrayList<SiteBean.RowsBean>();

    /**
     * Taken from the "sum" extra; when non-empty it is shown as the total, otherwise the filtered
     * list size is used instead.
     */
    private String stationsum;

    private ListView lv_site;
    /**
     * These statics are written from the Intent in onCreate and again on each list click, and read
     * by PlanetFragment.onCreateView, getRecommendShops and the share callbacks, so their value at
     * that moment decides which station is shown or reported.
     */
    private static String cs_name;
    private static String stationId;
    private static String days = "";
    private static String name = "";
    private static String backimg;
    private static String linktype;
    private static String synopsis;
    private static String pacestotal;
    private static String heading;
    private Context context;
    /**
     * The fragment currently in content_frame; set both by selectItem and by
     * PlanetFragment.onAttach, so it also points at a fragment the framework restored on
     * recreation.
     */
    private PlanetFragment fragment;

    private Intent intent;

    private Dialog pb;

    private String page = "1";
    private String rows = "100";

    /**
     * Today's paces from http_jrView; null until that request answers and "0" after it fails,
     * which is why onCreateView checks it and the Listener delivers it later.
     */
    private String mPaces;

    private String mSign;
    private String random = "";
    private String sign = "";
    /**
     * Signature inputs in this order: user id, pf key, then the fresh random; the same random is
     * sent alongside the sign so the server can rebuild it.
     */
    private String[] signArray;
    private Gson mGson = new Gson();
    private String message;
    private String friendId;
    private boolean numberDecimal;

    /**
     * Registered by PlanetFragment.onAttach; stays null until a fragment attaches, so both paces
     * callbacks check it before forwarding.
     */
    Listener linstenr;

    private WbShareHandler mWeiBoShare;
    /**
     * Handed to each fragment and to Tencent.onActivityResultData; a completed share is reported
     * to the server for the current stationId, while error and cancel only show a toast.
     */
    private IUiListener mQQShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            fragment.shareContent(stationId, "0300");
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*沉浸式*/
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status and navigation bars let the layout draw behind the system bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // requestWindowFeature has to run before any content view is set, so it precedes
        // super.onCreate; the views are looked up only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        SoundPoolUtils.init(this);
        // The Weibo SDK is installed and its share handler registered before selectItem runs,
        // because each new fragment receives mWeiBoShare in its constructor.
        WbSdk.install(this,new AuthInfo(this, "WEIBO_APP_KEY", "http://www.baidu.com",null));
        mWeiBoShare = new WbShareHandler(TourSiteActivity.this);
        mWeiBoShare.registerApp();
        context = this;
        intent = getIntent();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // The loading dialog is shown only when the network is available and is dismissed in both
        // callbacks of http_View, not of http_jrView.
        pb = Z_PopuWindou.createLoadingDialog(context, "");
        // Any extra that is missing from the Intent leaves the matching field null; days and name
        // then lose their "" defaults.
        if (intent != null) {
            stationId = intent.getStringExtra("id");
            days = intent.getStringExtra("days");
            name = intent.getStringExtra("name");
            backimg = intent.getStringExtra("backimg");
            stationsum = intent.getStringExtra("sum");
            cs_name = intent.getStringExtra("cs_name");
            linktype = intent.getStringExtra("linktype");
            synopsis = intent.getStringExtra("synopsis");
            pacestotal = intent.getStringExtra("pacestotal");
            heading = intent.getStringExtra("heading");
            Log.e("站点id=", "站点id=" + stationId);
        }
        rl_btch = (LinearLayout) findViewById(R.id.rl_btch);
        tv_tie = (TextView) findViewById(R.id.tv_tie);//标题

        /*标签名*/
        tv_csname = (TextView) findViewById(R.id.tv_csname);

        tv_yema = (TextView) findViewById(R.id.tv_yema);//页码数,展示总数

        tv_yemashu = (TextView) findViewById(R.id.tv_yemashu);//当前页数

        tv_csname.setText(cs_name);
        /*展示集合*/
        lv_site = (ListView) findViewById(R.id.lv_site);


        // A click copies the row's image, id, name, background, link type and synopsis into the
        // statics and then rebuilds the fragment, which reads them; days and cs_name are not
        // changed, so the day label and line name stay as launched. Without network nothing
        // changes and only a long toast is shown.
        lv_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                /*判断网络是否可用*/
                if (BaseApplication.isNetworkAvailable(context)) {
                    /*获取当前对应的列表项*/
                    SiteBean.RowsBean site = braProlist.get(position);
                    heading = site.getHeadimg();
                    stationId = site.getId();
                    name = site.getName();
                    backimg = site.getBackimg();
                    linktype = site.getLinktype();
                    synopsis = site.getSynopsis();
                    selectItem(position);
                } else {
                    Toast.makeText(context, "网络异常，请检查网络连接",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        /*判断网络是否可用*/
        if (BaseApplication.isNetworkAvailable(context)) {
            /*页面打开时等待加载*/
            pb.show();
            /*网络访问*/
            http_View();
            http_jrView();
        } else {
            Toast.makeText(context, "网络异常，请检查网络连接", Toast.LENGTH_LONG)
                    .show();
        }

        // On first creation position 0 is shown with the Intent's data; after recreation the
        // framework restores the fragment itself and onAttach reconnects it to this activity.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    /**
     * Swaps fragments in the main content view
     */
    private void selectItem(int position) {

        // Create a new fragment and specify the site to show based on
        // position
        fragment = new PlanetFragment(this, mWeiBoShare, mQQShareListener);
        Bundle args = new Bundle();
        args.putInt(PlanetFragment.ARG_PLANET_NUMBER, position);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment).commit();

        // Highlight the selected item and close the drawer
        lv_site.setItemChecked(position, true);
        drawerLayout.closeDrawer(rl_btch);
    }

    /**
     * The same result is passed both to the Tencent SDK and to the Weibo handler; a successful
     * Weibo share reports it through shareContent for the current stationId, and the other
     * outcomes only show a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQShareListener);
        if (mWeiBoShare != null) {
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    fragment.shareContent(stationId, "0300");
                    ToastUtils.showShort("分享成功");
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtils.showShort("分享取消");
                }

                @Override
                public void onWbShareFail() {
                    ToastUtils.showShort("分享失败");
                }
            });
        }
    }


    /**
     * Signs the user id, pf key and a random from CommonRandom.createRandom(false, 32), wraps sign
     * and random in TodaySpaceSubmit and posts it as JSON; bindToLifecycle ties the request to
     * this activity's lifecycle.
     */
    private void http_jrView() {
        String random = CommonRandom.createRandom(false, 32);
        String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
        TodaySpaceSubmit cubmit = new TodaySpaceSubmit(sign, random);
        String message = new Gson().toJson(cubmit);
        Api.getGankService()
                .getTodayPaces(message)
                .compose(XApi.<TodayPacesResult>getApiTransformer())
                .compose(XApi.<TodayPacesResult>getScheduler())
                .compose(this.<TodayPacesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<TodayPacesResult>() {
                    @Override
                    public void onNext(TodayPacesResult todayPacesResult) {
                        // Kept in mPaces for fragments built later, and pushed at once to the
                        // fragment that registered the Listener.
                        mPaces = todayPacesResult.getPaces();
                        if (linstenr != null) {
                            linstenr.listener(mPaces);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the fragment still receives "0", so its paces label is filled
                        // either way.
                        mPaces = "0";
                        if (linstenr != null) {
                            linstenr.listener(mPaces);
                        }
                        XLog.e("getTodayPaces", error.getMessage());
                    }
                });
    }

    /**
     * Unlike http_jrView it keeps random, signArray, mSign and message in fields; the body carries
     * the line id from SpUtils together with the sign and random.
     */
    private void http_View() {
        random = CommonRandom.createRandom(false, 32);

        signArray = new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random};
        mSign = RSAUtils.getSign(signArray);

        StartLinSubmit cubmit = new StartLinSubmit(new StartLinSubmit.DataBean(SpUtils.getLineId()),
                mSign,random);
        message = mGson.toJson(cubmit);
        Api.getGankService()
                .getOverStations(message)
                .compose(XApi.<SiteBean>getApiTransformer())
                .compose(XApi.<SiteBean>getScheduler())
                .compose(this.<SiteBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SiteBean>() {
                    @Override
                    public void onNext(SiteBean siteBean) {
                        pb.dismiss();
                        // Cleared first so a repeated response replaces the list instead of
                        // appending duplicates.
                        braProlist.clear();
                        List<SiteBean.RowsBean> rowlist = siteBean.getRows();
                        // Only type "0" rows are kept: for rows with types 0, 1, 0 the list holds
                        // two stations, the count label reads "2" and the total reads "/ 2" unless
                        // the "sum" extra was given.
                        for (int i = 0; i < rowlist.size(); i++) {
                            if ("0".equals(rowlist.get(i).getType())) {
                                braProlist.add(rowlist.get(i));
                            }
                        }
                        /*设置当前页数*/
                        tv_yemashu.setText(String.valueOf(braProlist.size()));
                        /*判断标签总数是否为空*/
                        if (!TextUtils.isEmpty(stationsum)) {
                            tv_yema.setText("/ " + stationsum);
                        } else {
                            tv_yema.setText("/ " + String.valueOf(braProlist.size()));
                        }

                        /*展示列*/
                        taddAdapter = new TaddAdapter(TourSiteActivity.this, braProlist);
                        lv_site.setAdapter(taddAdapter);
                    }


                    @Override
                    protected void onFail(NetError error) {
                        // Each known error type gets its own action: -4 opens the login screen, -5
                        // clears the stored user, exits the chat session and shows a dialog whose
                        // right button returns to the main screen, 204 and 0 show short toasts,
                        // and any other type shows the resolving-error text.
                        if(error!=null){
                            switch (error.getType()) {
                                case -4:
                                    /*弹出登录框*/
                                    LoginActivity.launch(TourSiteActivity.this);
                                    break;
                                case -5:
                                    /*清除用户信息*/
                                    CommonUtil.clearUserInfo();
                                    /*退出环信*/
                                    CommonUtil.exitHx();
                                    /*显示异地登录弹窗*/
                                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                        @Override
                                        public void onRightClick(DialogFragment dialogFragment) {
                                            /*关闭当前弹窗*/
                                            dialogFragment.dismiss();
                                            /*返回首页*/
                                            MainActivity.launch(TourSiteActivity.this);
                                        }
                                    }, null);
                                    break;
                                case 204:
                                    ToastUtils.showShort("网络连接异常");
                                    break;
                                case 0:
                                    ToastUtils.showShort("暂无数据");
                                    break;
                                default:
                                    ToastUtils.showShort(getString(R.string.resolving_error));
                                    break;
                            }
                        }
                        // Runs for every failure, null error included, so the dialog always closes
                        // and the long generic toast appears on top of any type-specific one.
                        pb.dismiss();
                        Toast.makeText(context, "网络连接异常，请重新尝试",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Lets the fragment receive the paces value whenever http_jrView answers, even after the
     * fragment's view already exists.
     */
    public interface Listener {
        void listener(String paces);
    }

    /**
     * Replaces any earlier listener, so only the last attached fragment gets paces updates.
     */
    public void setLinstenr(Listener linstenr) {
        this.linstenr = linstenr;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * WeChat share results arrive as WeChatShareEvent on the bus; events with another tag are
     * ignored, result 1 reports the share through shareContent, 2 means cancelled and any other
     * value means failure.
     */
    @Override
    public void bindEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WeChatShareEvent>() {
            @Override
            public void onEvent(WeChatShareEvent response) {
                if (TagUtils.WECHAT_SHARE_EVENT == response.getTag()) {
                    int result = response.getResult();
                    if (1 == result) {
                        ToastUtils.showShort("分享成功");
                        /*发送分享请求*/
                        if (null != fragment) {
                            fragment.shareContent(stationId, "0300");
                        }
                    } else if (2 == result) {
                        ToastUtils.showShort("分享取消");
                    } else {
                        ToastUtils.showShort("分享失败");
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Keeps a reference to the list it was given, which is braProlist itself, so positions match
     * the click listener.
     */
    private class TaddAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater myInflater;
        private List<SiteBean.RowsBean> list;

        public TaddAdapter(Context context, List<SiteBean.RowsBean> list) {
            super();
            this.myInflater = LayoutInflater.from(context);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_site_list only when no recycled row is offered and stores the looked-up
         * views in a ViewHolde tag, so scrolling reuses the earlier findViewById results.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SiteBean.RowsBean rowlist = list.get(position);
            ViewHolde holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_site_list, null);
                holder = new ViewHolde();
                holder.iv_bjt = (ImageView) convertView.findViewById(R.id.iv_bjt);
                holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);

                holder.tv_site_name = (TextView) convertView
                        .findViewById(R.id.tv_site_name);

                holder.tv_site_nr = (TextView) convertView
                        .findViewById(R.id.tv_site_nr);

                holder.tv_site_bs = (TextView) convertView
                        .findViewById(R.id.tv_site_bs);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolde) convertView.getTag();
            }
            // days is the activity-wide static, so every row shows the same day label.
            holder.tv_day.setText("DAY:" + days);
            holder.tv_site_name.setText(rowlist.getName());
            holder.tv_site_nr.setText(rowlist.getSynopsis());
            holder.tv_site_bs.setText(rowlist.getPaces() + "步");


            String img = rowlist.getHeadimg();
            // The row image comes from the row's headimg turned into a full URL by
            // CommonUtil.getImgUrl and is drawn with rounded corners.
            ILFactory.getLoader().loadNet(holder.iv_bjt, CommonUtil.getImgUrl(img), new ILoader.Options(new GlideRoundTransform(context)));

            return convertView;
        }
    }

    /**
     * Per-row cache of the five child views, stored as the row view's tag.
     */
    public class ViewHolde {
        private ImageView iv_bjt;
        private TextView tv_day, tv_site_name, tv_site_nr, tv_site_bs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_site;
    }

    /**
     * Fragment that appears in the "content_frame", shows the selected site
     */
    public static class PlanetFragment extends android.app.Fragment implements Listener {
        public static final String ARG_PLANET_NUMBER = "planet_number";

        /**
         * Static so it outlives the fragment instance: the last screenshot, which the share popup
         * passes on.
         */
        public static Bitmap bitmap;
        public static Bitmap bmp;
        public Bitmap bm;
        /**
         * Absolute path of the last saved screenshot; null until the first screenshot is written.
         */
        public String pathname;
        public ImageView iv_back, iv_bj, iv_zj, iv_zx, iv_ch, iv_bjys, iv_qx, iv_fenxiang, iv_tx, iv_jt;
        public TextView tv_day, tv_name, tv_fxdd, tv_fxbs, tv_jtbs, tv_luxname;
        public RelativeLayout rl_zs_1, rl_zs_2;
        public View view1, view2, view3;

        private TextView tv_content;
        // Animation state of each panel
        public int count1 = 0;
        public int count2 = 0;
        public int count3 = 0;
        public Dialog dialog1 = null;
        private SiteBean.RowsBean bean;
        /**
         * Screen density used to turn the panel offsets from dp into pixels.
         */
        private float density;
        private SharePopwindow sharePop;

        private TourSiteActivity activity;
        private WbShareHandler wbShareHandler;
        private IUiListener qqShareListener;
        private IWXAPI api;
        private static final String APP_ID = "QQ_APP_ID";
        private boolean numberDecimal;
        private int position;
        String random;
        String sign;

        /**
         * Used when the framework recreates the fragment; the activity and share handlers are then
         * filled in by onAttach.
         */
        public PlanetFragment() {
        }

        /**
         * Used by selectItem; onAttach later sets the same three values from the host again.
         */
        public PlanetFragment(TourSiteActivity activity, WbShareHandler wbShareHandler, IUiListener qqShareListener) {
            this.activity = activity;
            this.wbShareHandler = wbShareHandler;
            this.qqShareListener = qqShareListener;
        }

        /**
         * null means not fetched yet or the last fetch failed; the shop button fetches when null
         * and otherwise reuses the cached rows.
         */
        private ArrayList<RecommendResult.RowsBean> recommendData = null;

        /**
         * Sends only the current stationId, without sign or random; on success the rows are cached
         * and navigation starts at once.
         */
        private void getRecommendShops() {
            RecommendSubmit cubmit = new RecommendSubmit(new RecommendSubmit.DataBean(TourSiteActivity.stationId));

            String message = new Gson().toJson(cubmit);
            Api.getGankService()
                    .getRecommendShop(message)
                    .compose(XApi.<RecommendResult>getApiTransformer())
                    .compose(XApi.<RecommendResult>getScheduler())
                    .compose(activity.<RecommendResult>bindToLifecycle())
                    .subscribe(new ApiSubscriber<RecommendResult>() {
                        @Override
                        public void onNext(RecommendResult recommendResult) {
                            recommendData = recommendResult.getRows();
                            goToShopDetail(recommendData);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            recommendData = null;
                            ToastUtils.showShort("获取附近推荐店铺失败");
                            XLog.e("getTodayPaces", error.getMessage());
                        }
                    });
        }

        /**
         * Reports a share of the given station and type to the server; the response body is not
         * used and a failure is only logged.
         */
        public void shareContent(String stationId, String type) {
            String random = CommonRandom.createRandom(false, 32);
            String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
            ShareSubmit cubmit = new ShareSubmit(new ShareSubmit.DataBean(stationId, type), sign, random);
            String message = new Gson().toJson(cubmit);
            Api.getGankService()
                    .shareGetCoin(message)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(activity.<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        public void onNext(BaseModel baseModel) {

                        }

                        @Override
                        protected void onFail(NetError error) {
                            XLog.e("shareContent", error.getMessage());
                        }
                    });
        }

        /**
         * More than one shop opens the shop list, exactly one opens that shop's goods page by shop
         * id, and none shows a toast; with three rows, for example, SiteFoodsActivity is launched.
         */
        private void goToShopDetail(ArrayList<RecommendResult.RowsBean> recommendData) {
            if (recommendData.size() > 1) {
                SiteFoodsActivity.launch(activity, recommendData);
            } else if (recommendData.size() == 1) {
                RecommendResult.RowsBean recommendDatum = recommendData.get(0);
                if (null != recommendDatum) {
                    GoodsActivity.launch(activity, recommendDatum.getShopId());
                }
            } else {
                ToastUtils.showShort("暂无推荐店铺！");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Binds views and wires the buttons; station text comes from the activity's statics at
            // this moment, not from the fragment arguments.
            View rootView = inflater.inflate(R.layout.fragment_planet, container,
                    false);
            rl_zs_1 = (RelativeLayout) rootView.findViewById(R.id.rl_zs_1);
            rl_zs_2 = (RelativeLayout) rootView.findViewById(R.id.rl_zs_2);
            iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
            iv_bj = (ImageView) rootView.findViewById(R.id.iv_bj);
            iv_zj = (ImageView) rootView.findViewById(R.id.iv_zj);
            iv_zx = (ImageView) rootView.findViewById(R.id.iv_zx);

            tv_day = (TextView) rootView.findViewById(R.id.tv_day);

            tv_name = (TextView) rootView.findViewById(R.id.tv_name);

            tv_content = (TextView) rootView.findViewById(R.id.tv_content);

            iv_ch = (ImageView) rootView.findViewById(R.id.iv_ch);

            iv_bjys = (ImageView) rootView.findViewById(R.id.iv_bjys);
            iv_qx = (ImageView) rootView.findViewById(R.id.iv_qx);
            tv_fxdd = (TextView) rootView.findViewById(R.id.tv_fxdd);
            tv_fxbs = (TextView) rootView.findViewById(R.id.tv_fxbs);
            iv_tx = (ImageView) rootView.findViewById(R.id.iv_tx);
            ILFactory.getLoader().loadNet(iv_tx, CommonUtil.getImgUrl(SpUtils.getUserAvator())
                    , new ILoader.Options(new GlideCircleTransform(activity, 3, CommonUtil.getColor(R.color.color_FFBFBFBF))));
            // The station background image comes from the static backimg.
            ILFactory.getLoader().loadNet(iv_bj, CommonUtil.getImgUrl(backimg), null);
            // The total is parsed as a double and truncated by the int cast: "1234.7" shows 1234,
            // while a null or non-numeric pacestotal throws and shows "0".
            try {
                tv_fxbs.setText(String.valueOf((int) Double.parseDouble(pacestotal)));
            } catch (Exception e) {
                tv_fxbs.setText("0");
            }
            tv_jtbs = (TextView) rootView.findViewById(R.id.tv_jtbs);
            // If today's paces have not arrived yet the label stays as laid out, and the Listener
            // fills it when http_jrView answers.
            if (activity != null && activity.mPaces != null) {
                tv_jtbs.setText(activity.mPaces);
            }

            tv_luxname = (TextView) rootView.findViewById(R.id.tv_luxname);
            // 第一个面板

            view1 = inflater.inflate(R.layout.activity_notification_top, container,
                    false);

            // 第二个面板
            view2 = inflater.inflate(R.layout.activity_notification_bottom,
                    container, false);

            // 第三个面板
            view3 = inflater.inflate(R.layout.activity_notification_jp, container,
                    false);
            // The screenshot preview and the share button live in the third panel, not in
            // rootView.
            iv_jt = (ImageView) view3.findViewById(R.id.iv_jt);
            iv_fenxiang = (ImageView) view3.findViewById(R.id.iv_fenxiang);

            tv_luxname.setText(cs_name);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = dm.density;

            // days and name start as "" and are overwritten from the Intent; the "" checks keep
            // the layout's own text when they are empty.
            if (!"".equals(days)) {
                tv_day.setText("DAY." + days);
            }
            if (!"".equals(name)) {
                tv_name.setText(name);
                tv_content.setText(synopsis);
                tv_fxdd.setText("到达" + name);
            }

            /**
             * 点击分享布局事件
             */
            iv_fenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    sharePop(activity);
                }
            });

            // The first tap fetches the recommendations; later taps reuse the cached rows without
            // another request.
            iv_zj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (null == recommendData) {
                        getRecommendShops();
                    } else {
                        goToShopDetail(recommendData);
                    }
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    getActivity().finish();
                }
            });
            iv_ch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Uses the activity's static drawerLayout, which this static class could not
                    // reach through an instance field.
                    drawerLayout.openDrawer(Gravity.LEFT);

                }
            });
            // Swaps panel one for panel two, plays sound 4 and, one second later on the Timer's
            // thread, sound 5; the task cancels its own Timer, so the Timer runs once.
            iv_zx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    rl_zs_1.setVisibility(View.GONE);
                    rl_zs_2.setVisibility(View.VISIBLE);

                    SoundPoolUtils.play(4);
                    // 一秒后播放第二个音效
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            SoundPoolUtils.play(5);
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 1000);
                    // 获取屏幕(view)是全屏截图
                    View screenView = getActivity().getWindow().getDecorView();
                    screenView.setDrawingCacheEnabled(true);
                    screenView.buildDrawingCache();
                    bitmap = screenView.getDrawingCache();
                    // The screenshot is shown in the third panel's preview; drawableToBitmap also
                    // copies it into the static bmp.
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawableToBitmap(drawable);
                    iv_jt.setImageDrawable(drawable);

                    if (bitmap != null) {
                        // The capture is saved as a full-quality JPEG named after the current
                        // millisecond in the travel map directory, which is created first when it
                        // does not exist.
                        File path = new File(ApplicationFilePath.getTravelMapDir());
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".jpg";
                        File file = new File(path, fileName);

                        try {
                            // The view changes and view_d2 run before the write, so the panels
                            // animate even if saving fails with an IOException.
                            iv_bjys.setVisibility(View.VISIBLE);
                            iv_qx.setVisibility(View.VISIBLE);
                            rl_zs_2.setVisibility(View.GONE);
                            view_d2();

                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                            } finally {
                                out.close();
                            }
                            // Set only after a successful write, so the share popup never receives
                            // a path to a half-written file.
                            pathname = path.getAbsolutePath() + File.separator + fileName;

                            Uri uri = Uri.fromFile(file);
                            // The media scanner broadcast makes the saved image visible to gallery
                            // apps.
                            getActivity().sendBroadcast(
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Runs view_d2 again; after a screenshot the counters are at 1, so the panels slide
            // back out and panel one returns.
            iv_qx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    view_d2();
                    iv_bjys.setVisibility(View.GONE);
                    iv_qx.setVisibility(View.GONE);
                    rl_zs_1.setVisibility(View.VISIBLE);
                }
            });
            return rootView;
        }

        /**
         * The popup is built on the first tap and reused, so its ShareBean keeps the pathname and
         * bitmap present at that first tap.
         */
        private void sharePop(Activity activity) {
            if (null == sharePop) {
                ShareBean data = new ShareBean().setSort(1)
                        .setTitle("")
                        .setPicUrl(pathname)
                        .setBitmap(bitmap)
                        .setWhichModel("1");
                if (wbShareHandler == null) {
                    // A fragment restored by the framework is attached before the activity makes
                    // its share handler.
                    wbShareHandler = this.activity.mWeiBoShare;
                }
                sharePop = new SharePopwindow(activity, data, wbShareHandler, qqShareListener);
            }
            sharePop.show(iv_fenxiang, true);
        }

        /**
         * Redraws the drawable into a new bitmap of its intrinsic size, stored in the static bmp;
         * non-opaque drawables get ARGB_8888 (4 bytes per pixel) and opaque ones RGB_565 (2
         * bytes), and a zero width or height makes createBitmap throw.
         */
        public static Bitmap drawableToBitmap(Drawable drawable) {
            int width = drawable.getIntrinsicWidth();

            int height = drawable.getIntrinsicHeight();
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            bmp = Bitmap.createBitmap(width, height, config);

            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bmp;
        }

        /**
         * Attaches view1 to the activity content once, then waits for the next layout pass so
         * getHeight is known before animating.
         */
        public void view_d1() {
            if (view1.getParent() == null) {
                ViewGroup.LayoutParams vl = view1.getLayoutParams();
                if (vl == null) {
                    vl = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                getActivity().addContentView(view1, vl);
            }
            view1.requestLayout();
            ViewTreeObserver vto = view1.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed in its first callback so each call animates
                        // once; releases before Jelly Bean only have the older method name.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view1.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        } else {
                            view1.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                        }

                        // 这里用了属性动画(AnimatorSet)来播放动画
                        AnimatorSet layerAnimatorSet = new AnimatorSet();
                        // Slide in from one panel height above to rest in 500 ms, or back out over
                        // the same distance, toggling count1.
                        if (count1 == 0) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view1, "translationY",
                                            -((float) view1.getHeight()), 0.0f)
                                    .setDuration(500);

                            layerAnimatorSet.playTogether(layerTranslationY);
                            count1++;

                        } else if (count1 == 1) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view1, "translationY", 0.0f,
                                            -((float) view1.getHeight())).setDuration(500);

                            layerAnimatorSet.playTogether(layerTranslationY);
                            count1 = 0;
                        }
                        layerAnimatorSet.start();
                    }
                });
            }
        }

        /**
         * Starts the panel chain: view_d2 calls view_d3, which calls view_d1, each inside its own
         * layout callback, so one tap toggles all three counters together.
         */
        public void view_d2() {
            if (view2.getParent() == null) {
                ViewGroup.LayoutParams vl = view2.getLayoutParams();
                if (vl == null) {
                    vl = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                getActivity().addContentView(view2, vl);
            }
            view2.requestLayout();
            ViewTreeObserver vto = view2.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view2.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        } else {
                            view2.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                        }

                        // Use attribute animation AnimatorSet to play the
                        // animation
                        AnimatorSet layerAnimatorSet = new AnimatorSet();
                        // Resting offset of 70 dp in pixels: at density 2.0 the panel stops 140 px
                        // below its layout position.
                        int a = (int) (70 * density);
                        // Sliding in takes 620 ms and sliding out 1200 ms; the slide-out starts
                        // from 0, not from the 70 dp resting offset.
                        if (count2 == 0) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view2, "translationY",
                                            -((float) view2.getHeight()), a)
                                    .setDuration(620);

                            layerAnimatorSet.playTogether(layerTranslationY);

                            count2++;
                            view_d3();

                        } else if (count2 == 1) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view2, "translationY", 0.0f,
                                            -((float) view2.getHeight()))
                                    .setDuration(1200);

                            layerAnimatorSet.playTogether(layerTranslationY);
                            count2 = 0;
                            view_d3();
                        }
                        layerAnimatorSet.start();
                    }
                });
            }
        }

        /**
         * Casts the host to TourSiteActivity, so attaching to any other activity throws
         * ClassCastException; it reconnects handlers, the fragment reference and the paces
         * Listener, which a recreated fragment would otherwise lack.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            TourSiteActivity mainActivity = (TourSiteActivity) activity;
            this.activity = mainActivity;
            this.wbShareHandler = mainActivity.mWeiBoShare;
            this.qqShareListener = mainActivity.mQQShareListener;
            mainActivity.fragment = this;
            mainActivity.setLinstenr(this);
        }

        /**
         * Called from both paces callbacks to write the value into the paces label.
         */
        @Override
        public void listener(String paces) {
            tv_jtbs.setText(paces);
        }

        /**
         * Third step of the chain: slides in over 1500 ms to rest 69 dp down, or out over 500 ms,
         * and always hands on to view_d1.
         */
        public void view_d3() {
            if (view3.getParent() == null) {
                ViewGroup.LayoutParams vl = view3.getLayoutParams();
                if (vl == null) {
                    vl = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                getActivity().addContentView(view3, vl);
            }
            view3.requestLayout();
            ViewTreeObserver vto = view3.getViewTreeObserver();
            if (vto != null) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view3.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        } else {
                            view3.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                        }

                        // Use attribute animation AnimatorSet to play the
                        // animation
                        AnimatorSet layerAnimatorSet = new AnimatorSet();
                        // At density 3.0 the resting offset is 207 px.
                        int b = (int) (69 * density);
                        if (count3 == 0) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view3, "translationY",
                                            -((float) view3.getHeight()), b)
                                    .setDuration(1500);

                            layerAnimatorSet.playTogether(layerTranslationY);
                            count3++;
                            view_d1();
                        } else if (count3 == 1) {
                            ObjectAnimator layerTranslationY = ObjectAnimator
                                    .ofFloat(view3, "translationY", 0.0f,
                                            -((float) view3.getHeight())).setDuration(500);

                            layerAnimatorSet.playTogether(layerTranslationY);
                            count3 = 0;
                            view_d1();
                        }

                        layerAnimatorSet.start();
                    }
                });
            }
        }
    }
}
