/*
 * Shows the add-friend menu, where each row opens the code scanner, the phone-contacts list or the
 * friend search, or shares an invitation link to WeChat or QQ. initData builds the WeChat and QQ
 * handles before any click is handled, so the share branches of onViewClicked can use api and
 * mTencent directly. Each of the four rows first checks the soft keyboard: if it is showing, the
 * tap only hides it, and a second tap runs the action. WeChat requests carry an id from
 * buildTransaction, and QQ results come back to qZoneShareListener, which only logs them.
 */
package com.example.dudao.sociality.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.sociality.present.PAddFirend;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Utils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * @description 添加好友
 */
public class AddFirendActivity extends XActivity<PAddFirend> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.rel_01)
    RelativeLayout rel01;
    @BindView(R.id.rel_02)
    RelativeLayout rel02;
    @BindView(R.id.rel_03)
    RelativeLayout rel03;
    @BindView(R.id.rel_04)
    RelativeLayout rel04;
    /**
     * WeChat handle created and registered in initData and used only by the rel_03 share branch.
     */
    private IWXAPI api;
    /**
     * QQ SDK instance built from the application context in initData; the rel_04 branch shares
     * through it with qZoneShareListener as the callback.
     */
    Tencent mTencent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeping the keyboard hidden on open matters because every row branch treats a visible
        // keyboard as a tap that only dismisses it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//打开界面不主动弹出软键盘
        // The same app id is passed to createWXAPI and registerApp; registration has to happen
        // before sendReq is used in the rel_03 branch.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context.getApplicationContext());
        // Runs after the SDK setup and only sets the title text.
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("添加好友");
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_firend_activity;
    }

    @Override
    public PAddFirend newP() {
        return new PAddFirend();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the top_ll_parents view as the title bar for the immersion bar, then init applies
        // the settings.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom != 0;
    }

    /**
     * One handler serves six views; each id listed here needs a matching case below, and the
     * binding class attaches this method to each of them.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.rel_01, R.id.rel_02, R.id.rel_03, R.id.rel_04, R.id.search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left: {
                finish();
                break;
            }
            case R.id.rel_01: {
                // A visible keyboard turns this tap into a dismiss, so the scanner opens only on a
                // tap made while the keyboard is hidden.
                if(KeyboardUtils.isSoftInputVisible(context)){
                    KeyboardUtils.hideSoftInput(context);
                }else{
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // The scanner starts with request code 0 only when a network is available;
                        // otherwise a long toast is shown and nothing opens.
                        startActivityForResult(new Intent(context,
                                CaptureActivity.class), 0);
                    } else {
                        Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;
            }
            case R.id.rel_02: {
                if(KeyboardUtils.isSoftInputVisible(context)){
                    KeyboardUtils.hideSoftInput(context);
                }else{
                    Intent fu = new Intent(AddFirendActivity.this, AddFirendListActivity.class);
                    startActivity(fu);
                }
                break;
            }
            case R.id.rel_03: {
                if(KeyboardUtils.isSoftInputVisible(context)){
                    KeyboardUtils.hideSoftInput(context);
                }else{
                    if (Utils.isWeixinAvilible(context)) {
                        // The share is a web page: the URL object is wrapped in a WXMediaMessage
                        // that carries the title, the description and a thumbnail.
                        WXWebpageObject localWXMediaMessage = new WXWebpageObject();
                        String shareUrl = "https://share.example:9090/bookscity/app/mainservice/share_app";
                        localWXMediaMessage.webpageUrl = shareUrl;
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(localWXMediaMessage);
                        //分享的标题
                        wxMediaMessage.title = "[诗意不曾离去，灵魂正在远行]";
                        //分享的内容
                        wxMediaMessage.description = "快来加入书香之城，和我一起朗读生活、倾听世界，用行走解锁新奇美好";
                        // The launcher icon is decoded and turned into bytes by
                        // Utils.bmpToByteArray to serve as the message thumbnail.
                        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                        wxMediaMessage.thumbData = Utils.bmpToByteArray(thumb, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction id is "webpage" followed by the millisecond clock, so
                        // two shares made at different times get different ids.
                        req.transaction = buildTransaction("webpage");
                        req.message = wxMediaMessage;
                        // WXSceneSession sends the link to a chat conversation rather than to the
                        // timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    } else {
                        ToastUtils.showShort(R.string.no_install_wx);
                    }
                }
                break;
            }
            case R.id.rel_04: {
                if(KeyboardUtils.isSoftInputVisible(context)){
                    KeyboardUtils.hideSoftInput(context);
                }else{
                    if (Utils.isWeixinAvilible(context)) {
                        // QQ shares are described by a Bundle of target URL, title and summary,
                        // passed to shareToQQ with this activity and the logging listener.
                        Bundle params = new Bundle();
                        //这条分享消息被好友点击后的跳转URL。
                        String shareUrl = "https://share.example:9090/bookscity/app/mainservice/share_app";
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,shareUrl);
                        //分享的标题。
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, "[诗意不曾离去，灵魂正在远行]");
                        //分享的消息摘要
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "快来加入书香之城，和我一起朗读生活、倾听世界，用行走解锁新奇美好");
                        mTencent.shareToQQ(this, params, qZoneShareListener);
                    } else {
                        ToastUtils.showShort("您未安装QQ");
                    }
                }
                break;
            }
            case R.id.search_edit: {
                // Unlike the rows, the search field skips the keyboard check and only needs an
                // available network to open SearchNewFriendActivity.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    Intent jj = new Intent(context,
                            SearchNewFriendActivity.class);
                    startActivity(jj);
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * A null type gives just the current milliseconds; otherwise the type is prefixed, so for
     * example type "webpage" at 1234 ms gives "webpage1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Cancel, complete and error only write a log line under the "QZone" tag; the user gets no
     * feedback on screen.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.i("QZone", "取消分享");
        }

        @Override
        public void onComplete(Object response) {
            Log.i("QZone", "完成分享");
        }

        @Override
        public void onError(UiError e) {
            Log.i("QZone", "出错：" + e.errorMessage);
        }
    };


}
