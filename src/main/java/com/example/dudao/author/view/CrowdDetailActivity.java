/*
 * Shows one crowdfunding project: header counts, a progress bar, three web pages and a bottom
 * popup for choosing a support tier and going on to an order screen. initData reads the project
 * and author ids from the intent, builds the request signature, asks the presenter for the detail
 * and starts the chained web page loads. onResume refreshes the signature, the default address and
 * the tier list. The public setters such as setCrowdDetail, setCrowdReport and getDefacultSuccess
 * store that data in fields. The popup only works after setCrowdDetail has set myStatus and
 * setCrowdReport has built the adapter and the first-tier defaults.
 */
package com.example.dudao.author.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.adapter.CrowdzcAdapter;
import com.example.dudao.author.bean.resultmodel.CrowdReportResult;
import com.example.dudao.author.bean.resultmodel.CrowdResult;
import com.example.dudao.author.present.PCrowdDetail;
import com.example.dudao.author.util.MScrollViewzc;
import com.example.dudao.author.util.MySeekBars;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.net.Api;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.model.resultModel.DefacultAddressResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields shared by the click handlers and the popup, so the popup always
 * reads whatever the most recent detail, report and address results left there.
 */
public class CrowdDetailActivity extends XActivity<PCrowdDetail> {

    private static final int PAGE = 1;
    private static final int ROWS = 10;

    /**
     * initview fills this with the three section tabs in team, project, crowd order.
     */
    private List<TextView> mViews = new ArrayList<>(4);
    /**
     * The underscore-suffixed copies of the same three tabs, in the same order as mViews; initview
     * adds three, so the list grows past its initial capacity.
     */
    private List<TextView> mViews2 = new ArrayList<>(2);

    @BindView(R.id.iv_hf)
    ImageView ivHf;
    @BindView(R.id.tv_hf)
    TextView tvHf;
    @BindView(R.id.iv_jjks)
    ImageView ivJjks;
    @BindView(R.id.tv_jjks)
    TextView tvJjks;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.iv_fx)
    ImageView ivFx;
    @BindView(R.id.tv_fx)
    TextView tvFx;
    @BindView(R.id.rl_hf_2)
    RelativeLayout rlHf2;
    @BindView(R.id.rl_zc_4)
    RelativeLayout rlZc4;
    @BindView(R.id.rl_dz_3)
    RelativeLayout rlDz3;
    @BindView(R.id.rl_fx_1)
    RelativeLayout rlFx1;
    @BindView(R.id.rl_crowd_bottom_01)
    RelativeLayout rlCrowdBottom01;
    @BindView(R.id.v_x)
    View vX;
    @BindView(R.id.tv_projectintroduction)
    TextView tvProjectintroduction;
    @BindView(R.id.tv_projectintroduction_)
    TextView tvProjectintroduction1;
    @BindView(R.id.tv_crowdintroduce)
    TextView tvCrowdintroduce;
    @BindView(R.id.tv_crowdintroduce_)
    TextView tvCrowdintroduce1;
    @BindView(R.id.v_zx)
    View vZx;
    @BindView(R.id.tv_teamintroduction)
    TextView tvTeamintroduction;
    @BindView(R.id.tv_teamintroduction_)
    TextView tvTeamintroduction1;
    @BindView(R.id.v_x1)
    View vX1;
    @BindView(R.id.crowd_zcrs)
    TextView crowdZcrs;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.crowd_sm)
    TextView crowdSm;
    @BindView(R.id.crowd_rcs)
    TextView crowdRcs;
    @BindView(R.id.crowd_mbje)
    TextView crowdMbje;
    /**
     * Progress is set only through handler, never directly from setCrowdDetail.
     */
    @BindView(R.id.crowd_seekBar)
    MySeekBars crowdSeekBar;
    @BindView(R.id.crowd_yrc)
    TextView crowdYrc;
    @BindView(R.id.crowd_syts)
    TextView crowdSyts;
    @BindView(R.id.crowd_nr)
    TextView crowdNr;
    @BindView(R.id.crowd_riv)
    ImageView crowdRiv;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.sticky_header)
    LinearLayout stickyHeader;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    /**
     * The three web views are torn down in onDestroy; each loads a page built from crowdId in the
     * http_* chain.
     */
    @BindView(R.id.webView_1)
    WebView webView1;
    @BindView(R.id.webView_2)
    WebView webView2;
    @BindView(R.id.webView_3)
    WebView webView3;
    /**
     * initview passes this scroll view the layout and the underscore tab copies through setV1.
     */
    @BindView(R.id.scrollView)
    MScrollViewzc scrollView;

    /**
     * The r-prefixed fields hold the first tier from setCrowdReport; the popup and order launch
     * fall back to them while reportId is empty.
     */
    private String rHbid;
    private String rName;
    private String rImgurls;
    private String rPrice;
    private String rSynopsis;
    private String authorId;
    private String crowdId;
    /**
     * Whole-number progress parsed from the detail row, posted to the seek bar through handler.
     */
    private int ps;
    /**
     * Set by setCrowdDetail; null until then, so the support click depends on the detail having
     * arrived.
     */
    private String myStatus;
    private String userId;
    /**
     * Signature over userId, the stored key and random; rebuilt in onResume so it matches whoever
     * is logged in now.
     */
    private String sign;
    private String random;
    /**
     * shrAddress and the strAddress fields hold the default delivery address; they are empty
     * strings after a failed lookup and null before any result.
     */
    private String shrAddress;

    /**
     * Rebuilt on every setCrowdReport call, which also resets any selection it held.
     */
    public CrowdzcAdapter crowdzcAdapter;
    private List<CrowdReportResult.RowsBean> rCrowdReportList;
    /**
     * Recreated on each show_PopupWindow call; the dismiss and close listeners reference the
     * latest instance.
     */
    private PopupWindow popupWindow;
    public float density;
    View contentView;
    RelativeLayout rlCrowdBottomZc;
    private TextView tvNr;
    private TextView tvContent;
    private ImageView ivLogo;
    private GridView gvJg;
    private TextView tvXmhb;
    private String strAddressId;
    private String strAddressMobile;
    private String strAddressCollect;

    /**
     * getP() in the activity hands out the presenter created here, and every request below goes
     * through it.
     */
    @Override
    public PCrowdDetail newP() {
        return new PCrowdDetail();
    }

    /**
     * The extra keys "crowdId" and "authorId" must match the ones initData reads back.
     */
    public static void launch(Activity activity, String crowdId, String authorId) {
        Router.newIntent(activity)
                .putString("crowdId", crowdId)
                .putString("authorId", authorId)
                .to(CrowdDetailActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar so its content clears the status bar in immersive mode.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Either extra can be null if the intent lacks it; crowdId then ends up in requests and
        // page URLs as "null".
        crowdId = getIntent().getStringExtra("crowdId");
        authorId = getIntent().getStringExtra("authorId");
        // The random value is created once per activity instance, and onResume rebuilds the sign
        // for the current user. Every like or cancel request from this screen reuses them.
        random = CommonRandom.createRandom(false, 32);
        // userId may be empty when nobody is logged in; the sign is still computed, and each
        // action checks login again before sending.
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});

        // The page and row arguments are passed as strings "1" and "10"; the "true" flag is passed
        // through unchanged to the presenter.
        getP().getAuthorCrowdDetail(context, "1", "10", authorId, "true", crowdId, SpUtils.getUserId());
        initview();
        // The web pages load only if the network is up at this moment; nothing in this class
        // starts them again later.
        if (NetworkUtil.isNetworkAvailable(this)) {
            http_tpwb();
        } else {
            ToastUtils.showShort(R.string.no_network);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the user here covers returning from LoginActivity: the like requests then
        // carry the new user's sign, with the same random as before.
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Refreshing the address and tiers on every resume means the order launch sees a new
            // default address picked on another screen.
            getP().getAddressInfo();
            getCrowdReport();
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    private void getCrowdReport() {
        // Same page "1" and rows "10" literals as the detail request.
        getP().getCrowdReportData(context, "1", "10", crowdId);
    }

    private void initview() {
        topTvTitleMiddle.setText("众筹详情");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("我的众筹");
        // The dimension value from CommonUtil.getDimens is used directly as the text size.
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        View view = findViewById(R.id.linearLayout2);
        // The scroll view gets the header layout and the three underscore tab copies, in an order
        // different from the mViews lists.
        scrollView.setV1(view, tvTeamintroduction1, tvProjectintroduction1, tvCrowdintroduce1);
        webView1.setHorizontalScrollBarEnabled(false);
        webView2.setHorizontalScrollBarEnabled(false);
        webView3.setHorizontalScrollBarEnabled(false);


        mViews.add((TextView) findViewById(R.id.tv_teamintroduction));
        mViews.add((TextView) findViewById(R.id.tv_projectintroduction));
        mViews.add((TextView) findViewById(R.id.tv_crowdintroduce));
        mViews2.add((TextView) findViewById(R.id.tv_teamintroduction_));
        mViews2.add((TextView) findViewById(R.id.tv_projectintroduction_));
        mViews2.add((TextView) findViewById(R.id.tv_crowdintroduce_));

    }


    /**
     * Created in a field initializer on the main thread, so messages are handled on the main
     * looper; what 1 carries the progress as an Integer in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int obj = (int) msg.obj;
                crowdSeekBar.setProgress(obj);
            }
        }
    };

    /**
     * Reads only the first row, so list must hold at least one element; for example a row with
     * progress "45" posts 45 to the handler, which sets the seek bar to 45.
     */
    public void setCrowdDetail(List<CrowdResult.RowsBean> list, String MyStatus) {
        myStatus = MyStatus;
        CrowdResult.RowsBean rowsBean = list.get(0);
        // Integer.valueOf throws NumberFormatException for a non-numeric or empty progress string.
        ps = Integer.valueOf(rowsBean.getProgress());
        Message message = new Message();
        message.what = 1;
        message.obj = ps;
        // Posting defers setProgress to a later pass of the main loop instead of setting it
        // inline.
        handler.sendMessage(message);

        crowdSm.setText(rowsBean.getName());
        crowdNr.setText(rowsBean.getSynopsis());
        crowdRcs.setText(rowsBean.getAmount());
        crowdMbje.setText("目标金额：" + rowsBean.getAmount());
        crowdZcrs.setText("支持人数：" + rowsBean.getSupportnum());
        crowdSyts.setText("剩余天数：" + rowsBean.getSurplusday());
        tvFx.setText(rowsBean.getSharenum());
        tvHf.setText(rowsBean.getCommentnum());
        tvDz.setText(rowsBean.getLikenum());

        // getIslike must be non-null; "0" wires the icon to send a like, and any other value wires
        // it to cancel, replacing the previous listener each time the detail arrives.
        if (rowsBean.getIslike().equals("0")) {
            ivDz.setBackgroundResource(R.drawable.sr_collect1);
            ivDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (StringUtils.isEmpty(SpUtils.getUserId())) {
                            LoginActivity.launch(context);
                        } else {
                            // Reuses the sign and random held in fields; a successful like leads
                            // to setCrowdLike, which re-fetches the detail and so swaps this
                            // listener.
                            getP().crowdLike(context, crowdId, sign, random);
                        }
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                }
            });
        } else {
            ivDz.setBackgroundResource(R.drawable.sr_collect1);
            ivDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (StringUtils.isEmpty(SpUtils.getUserId())) {
                            LoginActivity.launch(context);
                        } else {
                            getP().crowdCancelLike(context, crowdId, sign, random);
                        }
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                }
            });
        }

        // "1" and "2" both show the support label on the yellow background, "0" shows the
        // coming-soon label on grey, and any other value leaves the previous label and background.
        if (MyStatus.equals("1")) {
            ivJjks.setBackgroundResource(R.color.tongyi_huang);
            tvJjks.setText("我要支持");

        } else if (MyStatus.equals("0")) {
            ivJjks.setBackgroundResource(R.color.hui_fes);
            tvJjks.setText("即将开始");
        } else if (MyStatus.equals("2")) {
            ivJjks.setBackgroundResource(R.color.tongyi_huang);
            tvJjks.setText("我要支持");

        }

        // getImgurl must be non-null; an empty string skips loading, so the previous image stays.
        if (!rowsBean.getImgurl().equals("")) {
            String url = CommonUtil.getImgUrl(rowsBean.getImgurl());
            ILFactory.getLoader().loadNet(crowdRiv, url, null);
        }
    }

    /**
     * Re-fetches the whole detail so the like count and the like or cancel listener reflect the
     * new state.
     */
    public void setCrowdLike() {
        getP().getAuthorCrowdDetail(context, "1", "10", authorId, "true", crowdId, SpUtils.getUserId());
    }

    /**
     * Same re-fetch as setCrowdLike, after a cancel.
     */
    public void setCancelCrowdLike() {
        getP().getAuthorCrowdDetail(context, "1", "10", authorId, "true", crowdId, SpUtils.getUserId());
    }

    @OnClick({R.id.rl_hf_2, R.id.rl_zc_4, R.id.top_iv_icon_left, R.id.top_tv_right, R.id.rl_fx_1, R.id.rl_dz_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        MyCrowdActivity.launch(context, authorId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.rl_hf_2:

                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        CrowdCommentActivity.launch(context, crowdId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.rl_zc_4:

                // The popup opens only for status "1" or "2"; any other status ignores the tap.
                if (myStatus.equals("1")) {
                    show_PopupWindow(this, rlZc4);
                } else if (myStatus.equals("2")) {
                    show_PopupWindow(this, rlZc4);
                }

                break;
        }
    }


    /**
     * Each call inflates a fresh popup layout, binds it through httpiv, dims the window to half
     * alpha, and restores full alpha on dismiss.
     */
    private void show_PopupWindow(Activity activity, View parent) {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.pro_crowd_popwindow, null);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        ImageView ivCancel = contentView.findViewById(R.id.img_pop_close);

        // httpiv must run after contentView is inflated, since it looks up every popup view in it.
        httpiv();

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Full display width and wrap-content height, so the popup spans the screen bottom.
        popupWindow = new PopupWindow(contentView, width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha 0.5 with FLAG_DIM_BEHIND darkens the activity behind the popup until the dismiss
        // listener resets alpha to 1.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable, together with outside-touchable, lets taps outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.fade);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenHeight = getWindow().getDecorView().getHeight();
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // The factor is 0, so the offset is 0 at any density, e.g. density 3.0 still gives 0 and
        // the popup sits flush on the bottom edge.
        int padding = (int) (0 * density);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, padding);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha set before showing; the dim flag added earlier stays on the
                // window.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * setCrowdReport supplies crowdzcAdapter and the r* fields. A picked tier's report* fields are
     * shown instead of them. Each call rebinds the popup views and their
     * listeners.
     */
    public void httpiv() {

        rlCrowdBottomZc = contentView.findViewById(R.id.rl_crowd_bottom_zc);
        ivLogo = contentView.findViewById(R.id.iv_logo);
        tvXmhb = contentView.findViewById(R.id.tv_xmhb);

        tvNr = contentView.findViewById(R.id.tv_nr);
        tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvWyzc = contentView.findViewById(R.id.tv_wyzc);

        gvJg = (GridView) contentView.findViewById(R.id.gv_jg);

        // The adapter comes from setCrowdReport; if no tiers have arrived yet it is null and the
        // grid stays empty.
        gvJg.setAdapter(crowdzcAdapter);
        // reportId starts as "" and stays empty until a grid pick, so the first tier's name shows;
        // after picking position 2 the name of row 2 shows.
        tvNr.setText(StringUtils.isEmpty(reportId) ? rName : reportName);
        tvContent.setText(StringUtils.isEmpty(reportId) ? rSynopsis : reportSynopsis);
        // The image comes from the same source as the name: the first tier until a pick, then the
        // picked tier.
        String imgurls = StringUtils.isEmpty(reportId) ? rImgurls : reportImgurls;

        if (imgurls != null && !imgurls.equals("")) {
            // The URL goes through CommonUtil.getString and then CommonUtil.getImgUrl before
            // loading with rounded corners.
            String url = CommonUtil.getString(imgurls);

            String url1 = CommonUtil.getImgUrl(url);

            ILFactory.getLoader().loadNet(ivLogo, url1, new ILoader.Options(new GlideRoundTransform()));
        }

        gvJg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The report fields are never reset, so a pick carries over to the next time the
                // popup opens while the same adapter is in use.
                reportId = rCrowdReportList.get(position).getId();
                reportImgurls = rCrowdReportList.get(position).getImgurl();
                reportName = rCrowdReportList.get(position).getName();
                reportSynopsis = rCrowdReportList.get(position).getSynopsis();
                reportPrice = rCrowdReportList.get(position).getPrice();
                httpiv();
                crowdzcAdapter.setSeclection(position);
                crowdzcAdapter.notifyDataSetChanged();
            }
        });

        rlCrowdBottomZc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//我要支持
                // Dismisses first, so the dim is lifted before login or the order screen opens.
                popupWindow.dismiss();
                // Checks the network twice with two different helpers; either failing shows the
                // no-network toast.
                if (BaseApplication.isNetworkAvailable(CrowdDetailActivity.this.context)) {
                    if (NetworkUtil.isNetworkAvailable(CrowdDetailActivity.this)) {
                        if (StringUtils.isEmpty(SpUtils.getUserId())) {
                            LoginActivity.launch(context);
                        } else if (StringUtils.isEmpty(reportId)) {
                            // With no pick, the first tier's values are sent along with the
                            // current address fields, which may be empty or null.
                            AuthorCrowedOrderActivity.launch(context, crowdId, rHbid, rName, rSynopsis, rImgurls, rPrice, shrAddress, strAddressId, strAddressMobile, strAddressCollect);
                        } else {
                            AuthorCrowedOrderActivity.launch(context, crowdId, reportId, reportName, reportSynopsis, reportImgurls, reportPrice, shrAddress, strAddressId, strAddressMobile, strAddressCollect);
                        }
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
            }
        });
    }


    @SuppressLint({"NewApi", "JavascriptInterface"})
    private void http_tpwb() {
        // Keeping the web view unfocusable stops it from taking focus and scrolling the outer
        // scroll view to itself when the page loads.
        webView1.setFocusable(false);
        webView1.setFocusableInTouchMode(false);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if stale and goes to the network
        // only when nothing is cached.
        webView1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebSettings webSettings = webView1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // setMixedContentMode exists only from API 21, hence the version guard; compatibility mode
        // lets some http content load on an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // For crowdId "abc" this loads Api.DUDAO_TD + "abc.html"; it then starts the second page,
        // which in turn starts the third.
        webView1.loadUrl(Api.DUDAO_TD + crowdId + ".html");
        http_xmwb();

    }

    @SuppressLint({"NewApi", "JavascriptInterface"})
    private void http_xmwb() {
        webView2.setFocusable(false);
        webView2.setFocusableInTouchMode(false);
        webView2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebSettings webSettings = webView2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Same settings as webView1; the URL uses Api.DUDAO_XM, and the chain continues with
        // http_zcwb.
        webView2.loadUrl(Api.DUDAO_XM + crowdId + ".html");
        http_zcwb();

    }

    @SuppressLint("NewApi")
    private void http_zcwb() {
        webView3.setFocusable(false);
        webView3.setFocusableInTouchMode(false);
        webView3.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebSettings webSettings = webView3.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Last page in the chain, built from Api.DUDAO_ZC and crowdId.
        webView3.loadUrl(Api.DUDAO_ZC + crowdId + ".html");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each web view is detached from linearLayout before destroy(); if a view is not a child
        // there, removeView does nothing and destroy still runs.
        if (linearLayout != null) {
            if (webView1 != null) {
                linearLayout.removeView(webView1);
                webView1.removeAllViews();
                webView1.destroy();
            }
            if (webView2 != null) {
                linearLayout.removeView(webView2);
                webView2.removeAllViews();
                webView2.destroy();
            }
            if (webView3 != null) {
                linearLayout.removeView(webView3);
                webView3.removeAllViews();
                webView3.destroy();
            }
            // The fields are nulled only when linearLayout was non-null; the null checks make a
            // second pass a no-op.
            linearLayout = null;
            webView1 = null;
            webView2 = null;
            webView3 = null;
        }
    }

    /**
     * rowsBeans must hold at least one row, since the first row supplies the default tier; a new
     * adapter replaces the old one and its selection.
     */
    public void setCrowdReport(List<CrowdReportResult.RowsBean> rowsBeans) {
        rCrowdReportList = rowsBeans;
        crowdzcAdapter = new CrowdzcAdapter(context, rowsBeans);
        rHbid = rowsBeans.get(0).getId();
        rName = rowsBeans.get(0).getName();
        rImgurls = rowsBeans.get(0).getImgurl();
        rPrice = rowsBeans.get(0).getPrice();
        rSynopsis = rowsBeans.get(0).getSynopsis();
    }

    /**
     * Empty strings rather than null, so StringUtils.isEmpty(reportId) is true until a tier is
     * picked.
     */
    private String reportId = "";
    private String reportImgurls = "";
    private String reportName = "";
    private String reportSynopsis = "";
    private String reportPrice = "";

    public void getDefacultSuccess(DefacultAddressResult defacultAddressResult) {

        // Area, street and address are concatenated with no separator, e.g. "A" + "B" + "C" gives
        // "ABC"; a null part becomes the text "null".
        shrAddress = defacultAddressResult.getRows().getAreaname() + defacultAddressResult.getRows().getStreetname() + defacultAddressResult.getRows().getAddress();
        strAddressId = defacultAddressResult.getRows().getId();
        strAddressMobile = defacultAddressResult.getRows().getMobile();
        strAddressCollect = defacultAddressResult.getRows().getCollect();

    }

    public void getDefaculrFail(NetError e) {
        // Clearing to empty strings keeps a failed lookup from leaving an earlier address in place
        // for the order launch.
        shrAddress = "";
        strAddressId = "";
        strAddressMobile = "";
        strAddressCollect = "";

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_detail;
    }


    /**
     * A null error is ignored. Type 204 shows the no-network toast; -5 clears user info, exits,
     * and offers a dialog whose right button opens MainActivity; -4 opens login; any other type
     * toasts the message.
     */
    public void setError(NetError e) {
        if (e != null) {
            String err = e.getMessage();
            int type = e.getType();
            if (type != 204) {
                switch (type) {
                    case -5:
                        CommonUtil.clearUserInfo();
                        CommonUtil.exitHx();
                        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragmentt) {
                                dialogFragmentt.dismiss();
                                MainActivity.launch(context);
                            }
                        }, null);
                        break;
                    case -4:
                        LoginActivity.launch(context);
                        break;
                    default:
                        ToastUtils.showShort(err);
                        break;
                }
            } else {
                ToastUtils.showShort(R.string.no_network);
            }
        }
    }
}
