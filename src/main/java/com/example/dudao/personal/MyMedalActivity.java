/*
 * Shows the user's medals in two grids, opens a full-screen detail card for a tapped medal, and
 * shares a picture of that card to an in-app chat, WeChat, QQ, QZone or Weibo. Each resume builds
 * a new random string and signature and asks the PMyMedal presenter for the medals. showMyMedals
 * takes the two medal lists and setError takes a NetError. A tap stores medalId and builds the
 * popup, and each share button first hides the popup's controls. Then getScreen fills the shared
 * bitmap field on the UI thread, and a new thread runs saveScreen to set pathname before passing
 * bitmap or pathname to the chosen SDK.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.adapter.CoinMedalAdapter;
import com.example.dudao.personal.adapter.PacesMedalAdapter;
import com.example.dudao.personal.model.resultmodel.MyMedalResult;
import com.example.dudao.personal.present.PMyMedal;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.example.dudao.travel.custom.ApplicationFilePath;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Util;
import com.example.dudao.utils.Utils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends XActivity with PMyMedal as its presenter; newP creates it, and getP() is used both to
 * load medals and to report a finished Weibo share.
 */
public class MyMedalActivity extends XActivity<PMyMedal> {
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_medal_num)
    TextView tvMedalNum;
    @BindView(R.id.grid_xx_medal)
    MyGridView gridXxMedal;
    @BindView(R.id.tv_xx_medal)
    TextView tvXxMedal;
    @BindView(R.id.tv_tn_medal)
    TextView tvTnMedal;
    @BindView(R.id.grid_tn_medal)
    MyGridView gridTnMedal;
    /**
     * sign and random are rebuilt together in initData and onResume, and both are passed to the
     * medal request.
     */
    private String sign;
    private String random;
    private String userId;
    private CoinMedalAdapter coinMedalAdapter;
    private PacesMedalAdapter pacesMedalAdapter;
    /**
     * Kept from the last showMyMedals call so that the grid click listeners can map a tapped
     * position back to its medal; before the first call they are null.
     */
    private List<MyMedalResult.RowsBean.CoinMedalBean> coinMedalLists;
    private List<MyMedalResult.RowsBean.PacesMedalBean> pacesMedalLists;
    /**
     * The medal request always asks for page 1 with up to 5000 rows.
     */
    private static final int PAGE = 1;
    private static final int ROWS = 5000;
    /**
     * Set only when at least one medal is earned, so after a result with none it keeps whatever
     * total was there before.
     */
    private int myMedalTotalNum;
    /**
     * Replaced each time a detail popup opens; getScreen reads the latest one to capture the
     * popup's window.
     */
    View popupView;
    /**
     * Set by the last grid tap and sent with the share report when Weibo returns success in
     * onActivityResult.
     */
    private String medalId;
    private WbShareHandler mWeiBoShare;
    private IWXAPI api;
    /**
     * Written by saveScreen on a share thread and read right after on the same thread by the chat
     * and QQ shares; it keeps the previous file path if no bitmap was saved.
     */
    public String pathname;
    /**
     * Filled on the UI thread by getScreen just before the share thread starts. Thread.start makes
     * this write visible to that thread, which reads it in saveScreen and in the WeChat and Weibo
     * messages.
     */
    public Bitmap bitmap;
    Tencent mTencent;
    /**
     * Used for both the QQ and QZone shares and for routing QQ results in onActivityResult; it
     * only logs the outcome and does not report the share to the presenter.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.i("QZone", "取消分享");
        }

        @Override
        public void onError(UiError e) {
            Log.i("QZone", "分享失败" + e.errorMessage);
        }

        @Override
        public void onComplete(Object response) {
            Log.i("QZone", "完成分享");
        }
    };

    /**
     * Sets up the QQ, WeChat and Weibo share clients, which must exist before any share button in
     * the popup is used, then configures the grids.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers the user id, the stored key and the random string, so a new random
        // needs a new sign. Both are rebuilt on every resume and used by every request from this
        // screen.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // The Tencent instance is created with the application context.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");//向微信注册
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.baidu.com", null));
        mWeiBoShare = new WbShareHandler(this);
        mWeiBoShare.registerApp();
        initView();
    }

    /**
     * Both grids lose focus and get a transparent selector so they do not take focus inside the
     * ScrollView and show no highlight when pressed.
     */
    private void initView() {
        topTvTitleMiddle.setText(R.string.tv_my_medal);
        gridTnMedal.setFocusable(false);
        gridTnMedal.setFocusableInTouchMode(false);
        gridTnMedal.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridXxMedal.setFocusable(false);
        gridXxMedal.setFocusableInTouchMode(false);
        gridXxMedal.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Both listeners read the tapped position from the list saved by showMyMedals; tapping
        // before that list arrives would hit a null list. The popup shows remarks, while getrule
        // is read but not displayed.
        gridTnMedal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                medalId = pacesMedalLists.get(position).getId();
                String headimg = pacesMedalLists.get(position).getHeadimg();
                String getrule = pacesMedalLists.get(position).getGetrule();
                String remarks = pacesMedalLists.get(position).getRemarks();
                String isget = pacesMedalLists.get(position).getIsget();
                medalDeatialPopwindow(MyMedalActivity.this, view, position, headimg, getrule, remarks, isget);

            }
        });
        gridXxMedal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                medalId = coinMedalLists.get(position).getId();
                String headimg = coinMedalLists.get(position).getHeadimg();
                String getrule = coinMedalLists.get(position).getGetrule();
                String remarks = coinMedalLists.get(position).getRemarks();
                String isget = coinMedalLists.get(position).getIsget();
                medalDeatialPopwindow(MyMedalActivity.this, view, position, headimg, getrule, remarks, isget);
            }
        });
    }

    @Override
    public PMyMedal newP() {
        return new PMyMedal();
    }


    /**
     * The sign is rebuilt before the network check, so a new random and sign exist even when no
     * request is sent; with no network only a toast is shown.
     */
    @Override
    protected void onResume() {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Reloads the medals on every resume, so returning from a share or another screen
            // shows fresh counts, signed with the sign and random built just above.
            getP().getMedalInfo(context, PAGE, ROWS, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }

    /**
     * Static entry point for other screens; Router builds the intent and starts this activity.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyMedalActivity.class).launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Treats the layout's top bar as the title bar, so the immersive status bar settings do
        // not cover it.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_medal;
    }

    /**
     * The left icon of the top bar only closes this screen.
     */
    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Stores both lists for the grid clicks, counts earned medals and rebuilds both adapters. For
     * example, coin medals with isget "1","0","1" and one paces medal with "1" show a total of 3.
     */
    public void showMyMedals(List<MyMedalResult.RowsBean.CoinMedalBean> coinMedalLists, List<MyMedalResult.RowsBean.PacesMedalBean> pacesMedalLists) {
        this.coinMedalLists = coinMedalLists;
        this.pacesMedalLists = pacesMedalLists;
        // These lists hold one isget string per earned medal and are used only for their sizes.
        ArrayList coinMedalBeans = new ArrayList();
        ArrayList pacesMedalBeans = new ArrayList();
        for (int i = 0; i < coinMedalLists.size(); i++) {
            String isget = coinMedalLists.get(i).getIsget();
            // Comparing from the literal side counts a medal only when isget is exactly "1"; null
            // or any other value is not counted.
            if ("1".equals(isget)) {
                coinMedalBeans.add(coinMedalLists.get(i).getIsget());
            }
        }
        for (int i = 0; i < pacesMedalLists.size(); i++) {
            String isget = pacesMedalLists.get(i).getIsget();
            if ("1".equals(isget)) {
                pacesMedalBeans.add(pacesMedalLists.get(i).getIsget());
            }
        }
        // Both branches show the same number when nothing is earned; only the else branch stores
        // the total in myMedalTotalNum.
        if (coinMedalBeans.size() == 0 && pacesMedalBeans.size() == 0) {
            tvMedalNum.setText("0");
        } else {
            myMedalTotalNum = coinMedalBeans.size() + pacesMedalBeans.size();
            tvMedalNum.setText(myMedalTotalNum + "");
        }

        // New adapters are created on every result rather than refreshing the old ones, so each
        // resume rebinds both grids.
        coinMedalAdapter = new CoinMedalAdapter(context, coinMedalLists);
        gridXxMedal.setAdapter(coinMedalAdapter);
        pacesMedalAdapter = new PacesMedalAdapter(context, pacesMedalLists);
        gridTnMedal.setAdapter(pacesMedalAdapter);
    }

    /**
     * Builds a new full-screen popup for one medal each time it is called. It wires close, cancel
     * and six share buttons, and every share button follows the same steps: hide the controls,
     * capture on the UI thread, then share on a new thread.
     */
    private void medalDeatialPopwindow(Activity context, View view1, int position, String headimg, String getrule, String remarks, String isget) {
        popupView = this.getLayoutInflater().inflate(R.layout.medal_detail_popwindow, null);
        // The popup is as large as the screen and focusable, so it takes touches and the back key
        // while open.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(MyMedalActivity.this), ScreenUtil.getScreenHeight(MyMedalActivity.this), true);
        ImageView imgClose = (ImageView) popupView.findViewById(R.id.iv_close);
        ImageView imgMedals = (ImageView) popupView.findViewById(R.id.iv_medals);
        TextView tvGetrule = (TextView) popupView.findViewById(R.id.tv_getrule);
        LinearLayout sharePopupWindow = (LinearLayout) popupView.findViewById(R.id.share_popup);
        RelativeLayout linearLayout1 = (RelativeLayout) popupView.findViewById(R.id.linearLayout1);
        Button button = (Button) popupView.findViewById(R.id.pop_cancel);

        TextView tvPlatform = (TextView) popupView.findViewById(R.id.tv_platform);
        TextView tvWechat = (TextView) popupView.findViewById(R.id.tv_wechat);
        TextView tvWefriend = (TextView) popupView.findViewById(R.id.tv_wefriend);
        TextView tvQq = (TextView) popupView.findViewById(R.id.tv_qq);
        TextView tvQzone = (TextView) popupView.findViewById(R.id.tv_qzone);
        TextView tvWeibo = (TextView) popupView.findViewById(R.id.tv_weibo);

        tvGetrule.setText(remarks);
        // As in showMyMedals, comparing from the literal side treats a null isget as not earned.
        if ("1".equals(isget)) {
            String imgName = CommonUtil.getString(headimg);
            ILFactory.getLoader().loadNet(imgMedals, CommonUtil.getImgUrl(imgName), null);
        } else {
            String imgName = CommonUtil.getString(headimg);
            ILFactory.getLoader().loadNet(imgMedals, CommonUtil.getImgUrl(imgName), null);
            // Saturation 0 turns the medal image gray, so an unearned medal looks different from
            // an earned one that uses the same image URL.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            imgMedals.setColorFilter(filter);
        }
        // Close and cancel do the same thing: they reset the card's controls and dismiss the
        // popup.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClose.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.VISIBLE);
                mPopupWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClose.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.VISIBLE);
                mPopupWindow.dismiss();
            }
        });
        //分享到平台
        tvPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Showing only the card and hiding the close icon and share panel means
                        // the captured picture holds just the medal card.
                        linearLayout1.setVisibility(View.VISIBLE);
                        imgClose.setVisibility(View.GONE);
                        sharePopupWindow.setVisibility(View.GONE);
                if (linearLayout1.getVisibility() == View.VISIBLE) {
                    // Each tap takes the picture on the UI thread once the card is laid out, then
                    // starts a new thread for the file and the share call. A failure
                    // there is only printed and the user sees no message.
                    final Thread share = new Thread() {
                        // Runs off the UI thread, so the JPEG write and the chat launch do not
                        // block drawing; it relies on bitmap having been set before start.
                        public void run() {
                            try {
                                saveScreen();
                                ChatContactActivity.launchImage(context, "", 1, "10", pathname);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // post runs after the visibility changes above have been laid out, so
                    // getScreen captures the card without the hidden controls; capture must stay
                    // on the UI thread before share.start.
                    linearLayout1.post(new Runnable() {
                        @Override
                        public void run() {
                            getScreen();
                            share.start();
                        }
                    });
                }
            }
        });
        //微信好友
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isWeixinAvilible(context)) {
                        linearLayout1.setVisibility(View.VISIBLE);
                        imgClose.setVisibility(View.GONE);
                        sharePopupWindow.setVisibility(View.GONE);
                    if (linearLayout1.getVisibility() == View.VISIBLE) {
                        // Sends the full bitmap as the image. A copy scaled to 120 by 120 becomes
                        // the thumbnail bytes, and the message goes to a single WeChat chat.
                        final Thread share = new Thread() {
                            public void run() {
                                try {
                                    saveScreen();
                                    WXImageObject imgObj = new WXImageObject(bitmap);
                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;
                                    // The thumbnail is a separate scaled copy, so the full bitmap
                                    // stays as the image object.
                                    Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                    msg.thumbData = Util.bmpToByteArray(compressedBitmap, true);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // Gives the request an id such as "img" followed by the
                                    // current milliseconds.
                                    req.transaction = buildTransaction("img");//描述一下发出的请求
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;//选择发送到会话(即微信好友列表)还是朋友圈,WXSceneSession是会话,WXSceneTimeline是朋友圈
                                    // This path leaves the popup open, while the timeline, QQ and
                                    // QZone paths dismiss it once the picture is taken.
                                    api.sendReq(req);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // Same order as the other shares: capture first, then start the thread
                        // that saves and sends.
                        linearLayout1.post(new Runnable() {
                            @Override
                            public void run() {
                                getScreen();
                                share.start();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(R.string.no_install_wx);
                }
            }
        });
        //微信朋友圈
        tvWefriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isWeixinAvilible(context)) {
                        linearLayout1.setVisibility(View.VISIBLE);
                        imgClose.setVisibility(View.GONE);
                        sharePopupWindow.setVisibility(View.GONE);
                    if (linearLayout1.getVisibility() == View.VISIBLE) {
                        // Same message as the chat share, but the scene is the WeChat timeline.
                        final Thread share = new Thread() {
                            public void run() {
                                try {
                                    saveScreen();
                                    WXImageObject imgObj = new WXImageObject(bitmap);
                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;
                                    Bitmap compressedBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                    msg.thumbData = Util.bmpToByteArray(compressedBitmap, true);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("img");//描述一下发出的请求
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;//选择发送到会话(即微信好友列表)还是朋友圈,WXSceneSession是会话,WXSceneTimeline是朋友圈
                                    api.sendReq(req);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        linearLayout1.post(new Runnable() {
                            @Override
                            public void run() {
                                getScreen();
                                share.start();
                                // Dismissing right after start is possible because the picture was
                                // already copied into bitmap by getScreen.
                                mPopupWindow.dismiss();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(R.string.no_install_wx);
                }
            }
        });
        //QQ好友
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // 分享图片到QQ
                    linearLayout1.setVisibility(View.VISIBLE);
                    imgClose.setVisibility(View.GONE);
                    sharePopupWindow.setVisibility(View.GONE);
                    if (linearLayout1.getVisibility() == View.VISIBLE) {
                        // Shares the saved local JPEG to QQ by path, so saveScreen must have set
                        // pathname before shareToQQ is called; the app name is sent with it.
                        final Thread share = new Thread() {
                            public void run() {
                                try {
                                    saveScreen();
                                    Bundle params = new Bundle();
                                    params.putInt("req_type", 1);
                                    params.putString("imageLocalUrl", pathname);//分享的本地图片路径
                                    params.putString("appName", "书香之城");//app名字
                                    params.putInt("req_type", 5);//分享类型为纯图片
                                    // The result of this call comes back through
                                    // qZoneShareListener, both directly and through
                                    // onActivityResult.
                                    mTencent.shareToQQ(context, params, qZoneShareListener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        linearLayout1.post(new Runnable() {
                            @Override
                            public void run() {
                                getScreen();
                                share.start();
                                mPopupWindow.dismiss();
                            }
                        });
                    }

            }
        });
        //QQ空间
        tvQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout1.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.GONE);
                sharePopupWindow.setVisibility(View.GONE);
                if (linearLayout1.getVisibility() == View.VISIBLE) {
                    // Uses shareToQQ with the cflag value set to 1 and the same local image path
                    // as the QQ share.
                    final Thread share = new Thread() {
                        public void run() {
                            try {
                                saveScreen();
                                Bundle params = new Bundle();
                                params.putInt("req_type", 5);//分享类型为纯图片
                                params.putString("imageLocalUrl", pathname);//分享的本地图片路径
                                params.putInt("cflag", 1);
                                mTencent.shareToQQ(context, params, qZoneShareListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    linearLayout1.post(new Runnable() {
                        @Override
                        public void run() {
                            getScreen();
                            share.start();
                            mPopupWindow.dismiss();
                        }
                    });
                }
            }
        });
        //微博
        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout1.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.GONE);
                sharePopupWindow.setVisibility(View.GONE);
                if (linearLayout1.getVisibility() == View.VISIBLE) {
                    // Weibo gets the bitmap itself through getImageObj, not the saved file;
                    // saveScreen still runs first and writes the JPEG.
                    final Thread share = new Thread() {
                        public void run() {
                            try {
                                saveScreen();
                                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                                weiboMessage.imageObject = getImageObj();
                                mWeiBoShare.shareMessage(weiboMessage, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // The popup stays open here; the Weibo result comes back through
                    // onActivityResult.
                    linearLayout1.post(new Runnable() {
                        @Override
                        public void run() {
                            getScreen();
                            share.start();
                        }
                    });
                }
            }
        });

        // Outside touches are enabled and a background drawable is set, so a tap outside the card
        // can close the popup.
        mPopupWindow.setTouchable(true);//触摸事件
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown centered over the window of the tapped grid item.
        mPopupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    /**
     * 微博分享的图片对象
     */
    private ImageObject getImageObj() {
        // Wraps the current bitmap for a Weibo message; it must be called after getScreen has
        // filled the field.
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 分享图片封面
     */
    public void getScreen() {
        // Captures the activity with the open popup drawn over it into bitmap; saveScreen saves it as a
        // JPEG. popupView must already exist, so this needs a detail popup to have been opened.
        View view = getWindow().getDecorView();
        // The drawing cache gives a bitmap of what the decor view last drew; it is destroyed at
        // the end so it does not stay in memory.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The real screen height comes from getAccurateScreenDpi and is compared with the height
        // reported by getMetrics.
        int i = getAccurateScreenDpi()[1];

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int statusBarHeight = (i - heightPixels);

        if (i != heightPixels) {
            statusBarHeight = 0;
        }

        // Copies the decor view's cache, starting at statusBarHeight and using the view's full
        // width and height, into a new bitmap that the canvas below draws on.
        bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight, view.getWidth(), view.getHeight());
        // The popup has its own window, so its root view is captured separately and drawn on top
        // of the activity's picture.
        View rootView = popupView.getRootView();
        //向画布的原有bitmap上添加截图
        int[] view_location = new int[2];
        // The difference between the two on-screen positions is where the popup window sits
        // relative to the activity window; for example, a popup root at 0,72 over a decor view at
        // 0,0 is drawn 72 pixels down.
        view.getLocationOnScreen(view_location);
        int[] root_view_location = new int[2];
        rootView.getLocationOnScreen(root_view_location);
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        // The copy is taken before the caches are destroyed below, so the drawing does not depend
        // on the cached bitmaps.
        Bitmap bitmap_tmp = Bitmap.createBitmap(rootView.getDrawingCache(),0, 0, rootView.getWidth(), rootView.getHeight());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap_tmp, root_view_location[0] - view_location[0],root_view_location[1] - view_location[1], new Paint());
        view.destroyDrawingCache();
        rootView.destroyDrawingCache();
    }

    /**
     * 保存分享图片
     */
    public void saveScreen() {
        // With no bitmap nothing is written and pathname keeps its old value.
        if (bitmap != null) {
            //创建一个文件夹
            File file = new File(ApplicationFilePath.getTravelMapDir());
            //如果文件夹不存在则创建
            if (!file.exists()) {
                file.mkdirs();
            }
            //将要保存的图片文件
            String filename = System.currentTimeMillis() + ".jpg";
            // The file is named by the current milliseconds, so two saves within the same
            // millisecond write the same file.
            File bitmapfile = new File(file, filename);
            //打开输出流将图片数据填入文件中
            FileOutputStream bos = null;
            try {
                bos = new FileOutputStream(bitmapfile);
                // JPEG at quality 100, the highest the compress call accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                bos = null;
                // pathname changes only after the file has been written and closed. If writing
                // fails, saveScreen throws and the share that called it does not go ahead.
                pathname = file.getAbsolutePath() + File.separator + filename;

                // The media scan broadcast asks the system to index the new file so it shows up in
                // the gallery.
                Uri uri = Uri.fromFile(bitmapfile);
                //发送广播
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                // Turning the IOException into a RuntimeException stops the calling share thread;
                // that thread catches it and prints it.
                throw new RuntimeException(e);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取屏幕实际宽高
     */
    private int[] getAccurateScreenDpi() {
        // Returns {width, height} of the whole display. If the reflective call fails, both entries
        // stay 0.
        int[] screenWidthHeight = new int[2];//定义数值用来容纳最值。
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            // getRealMetrics is called by reflection, so a missing method is caught instead of
            // stopping the capture.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidthHeight[0] = dm.widthPixels;//屏幕宽
            screenWidthHeight[1] = dm.heightPixels;//屏幕高
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidthHeight;
    }

    /**
     * 生成唯一编号
     */
    private String buildTransaction(final String type) {
        // A null type gives only the milliseconds; otherwise the type is put in front, such as
        // "img" followed by the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * A null error is ignored. The error type picks the response: no network, not logged in,
     * signed in on another device, or else the error's own message.
     */
    public void setError(NetError error) {
        if (error != null) {
            String errMsg = error.getMessage();
            switch (error.getType()) {
                case 204:  //网络无连接
                    ToastUtils.showShort(R.string.no_network);
                    break;
                // Type -4 sends the user to the login screen without closing this one.
                case -4:
                    //没有登录
                    LoginActivity.launch(context);
                    break;
                // Type -5 clears the stored user data and calls CommonUtil.exitHx before showing
                // the dialog, so the data is gone even if the dialog is not confirmed.
                case -5:
                    //不同设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    // Only the right button has a listener; it closes the dialog and opens the
                    // main screen.
                    DialogUtils.showContentDouble(MyMedalActivity.this.getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "",
                            "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment fragment) {
                                    fragment.dismiss();
                                      MainActivity.launch(context);
                                }
                            }, null);
                    break;

                default:
                    ToastUtils.showShort(errMsg);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the result to the Tencent SDK, which delivers QQ and QZone outcomes to
        // qZoneShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, intent, qZoneShareListener);

        // Weibo results are read from the same intent. Only a successful Weibo share is reported
        // to the presenter, using the medalId from the last grid tap.
        if (mWeiBoShare != null)
            mWeiBoShare.doResultIntent(intent, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    // The share is reported with medalId and the code "0500" before the success
                    // toast.
                    getP().shareContent(medalId, "0500");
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
