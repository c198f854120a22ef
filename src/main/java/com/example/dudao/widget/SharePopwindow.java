/*
 * Bottom popup for sharing one ShareBean to WeChat chat or moments, QQ or Qzone, Weibo, or to a
 * chat inside the app. The constructor creates the SDK clients, inflates and binds the layout, and
 * builds the popup once. show dims the activity window and the dismiss listener restores it. A
 * click checks that the target app is installed where needed, hides the popup, then builds the
 * message from the bean's sort: 1 shares a picture, 2 a web page. Titles and descriptions fall
 * back to default texts when empty.
 */
package com.example.dudao.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.sociality.view.ChatContactActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.utils.Util;
import com.example.dudao.utils.Utils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class SharePopwindow {
    private final Activity mActivity;
    private final WbShareHandler mWeiBoShare;
    /**
     * Handed to the QQ share call to receive its result.
     */
    private final IUiListener mQQShareListener;

    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    /**
     * Created once in the constructor and reused by every show and hide.
     */
    private PopWindowForNougat mShareLayout;
    private final ShareBean mShareBean;
    private final Tencent mTencent;
    private final IWXAPI mWechat;

    public SharePopwindow(Activity activity, ShareBean shareBean, WbShareHandler weiBoShare, IUiListener qqShareListener) {
        this.mShareBean = shareBean;
        this.mActivity = activity;
        this.mWeiBoShare = weiBoShare;
        this.mQQShareListener = qqShareListener;
        this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        this.mWechat = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);//第三个参数，设置为false
        // The app is registered with the WeChat client here, before shareForWX calls sendReq.
        mWechat.registerApp("YOUR_WECHAT_APP_ID");

        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.share_popwindows, null);
        // Binds mTvPlatform and the click handlers onto the inflated layout; this must happen
        // before show, which touches mTvPlatform.
        ButterKnife.bind(this, inflate);
        mShareLayout = new PopWindowForNougat(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background drawable is set so that, together with outside touchable,
        // a touch outside the popup dismisses it.
        mShareLayout.setBackgroundDrawable(new ColorDrawable(0));
        mShareLayout.setOutsideTouchable(true);
        mShareLayout.setAnimationStyle(R.style.popuAnimation);
        mShareLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every kind of dismissal, whether hide, an outside touch or back, so the
                // dimming set by show never stays.
                setBackgroundAlpha(1f);
            }
        });
    }


    public boolean isShowing(){
        if(mShareLayout==null){
            return false;
        }else{
            return mShareLayout.isShowing();
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (mShareLayout != null) {
            mShareLayout.dismiss();
        }
    }

    /**
     * 显示在底部居中
     */
    public void show(View parentView,boolean whichModel) {
        // The flag only toggles whether the in-app entry is visible; what gets shared in-app
        // depends on the bean's own whichModel string.
        if(whichModel){
            mTvPlatform.setVisibility(View.VISIBLE);
        }else{
            mTvPlatform.setVisibility(View.GONE);
        }
        mShareLayout.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to half opacity while the popup is up.
        setBackgroundAlpha(0.5f);
    }

//    设置添加屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 分享到微信
     */
    private void shareForWX(int shareType) {
        // With no bean it returns silently, and a sort other than 1 or 2 sends nothing.
        if (mShareBean == null) return;
        int sort = mShareBean.getSort();
        WXWebpageObject webpage;
        WXMediaMessage msg;
        if (1 == sort) {//只支持单种分享了，不支持同时分享
            Bitmap picBitmap = mShareBean.getBitmap();
            WXImageObject imgObj = new WXImageObject(picBitmap);

            // 设置缩略图
            msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The thumbnail is scaled to a fixed 120 by 120, ignoring the source aspect ratio,
            // then turned into bytes for thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(picBitmap, 120, 120, true);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A type prefix plus the millisecond clock, such as "img" followed by the time, tells
            // requests apart.
            req.transaction = buildTransaction("img");
            req.message = msg;
            // onViewClicked passes 0 for a chat and 1 for moments, and the value is used directly
            // as the scene.
            req.scene = shareType;

            mWechat.sendReq(req);
        } else if (2 == sort) {//只支持单种分享了，不支持同时分享 shareType为0分享到会话，1为朋友圈
            webpage = new WXWebpageObject();
            webpage.webpageUrl = mShareBean.getWebUrl();
            msg = new WXMediaMessage(webpage);
            msg.title = defacultTitle(mShareBean.getTitle());
            msg.description = defacultDes(mShareBean.getDesc());

            // The web-page thumbnail is always the app's bundled logo, not the shared picture.
            Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.homeoupon_logo);
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = shareType;

            mWechat.sendReq(req);
        }

    }


    /**
     * 分享到QQ
     *
     * @param shareType 1为分享到QQ，2为分享到QQ空间
     */
    private void shareForQQ(int shareType) {
        if (mShareBean == null) return;
        // Keys are the QQ SDK's share parameter names, filled according to sort and target; a sort
        // other than 1 or 2 leaves the bundle empty.
        Bundle params = new Bundle();
        int sort = mShareBean.getSort();
        if (1 == sort) {//分享图片
            if (1 == shareType) {//分享  到QQ
                params.putInt("req_type", 1);
                params.putString("imageLocalUrl", mShareBean.getPicUrl());//分享的图片本地路径
                params.putString("appName", "书香之城");

                params.putInt("req_type", 5);
            } else if (2 == shareType) {//分享  到QQ空间
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", mShareBean.getPicUrl());
                params.putInt("cflag", 1);
            }
        } else if (2 == sort) {//分享文字和超文本
            if (1 == shareType) {//分享  到QQ
                params.putString("title", defacultTitle(mShareBean.getTitle()));
                params.putString("summary", defacultDes(mShareBean.getDesc()));
                params.putString("targetUrl", mShareBean.getWebUrl());

            } else if (2 == shareType) {//分享  到QQ空间
                params.putInt("cflag", 1);
                params.putString("title", defacultTitle(mShareBean.getTitle()));
                params.putString("summary", defacultDes(mShareBean.getDesc()));
                params.putString("targetUrl", mShareBean.getWebUrl());
            }
        }
        // QQ and Qzone both go through shareToQQ; for web pages the Qzone case differs only by the
        // added cflag entry.
        mTencent.shareToQQ(mActivity, params, mQQShareListener);
    }

    /**
     * 分享到微博
     */
    private void shareForWeiBo() {
        if (mShareBean == null) return;
        int sort = mShareBean.getSort();
        // Text is always attached. Sort 1 adds an image and sort 2 a web page; any other sort
        // shares the text alone.
        WeiboMultiMessage message = new WeiboMultiMessage();   // 初始化微博的分享消息
        message.textObject = getTextObj();  // 设置文字
        if (1 == sort) {//分享图片
            message.imageObject = getImageObj();   // 设置图片,本地的图片
        } else if (2 == sort) {
            message.mediaObject = getWebpageObj();//设置超文本对象
        }
        mWeiBoShare.shareMessage(message, false);
    }

    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each web-page object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = defacultTitle(mShareBean.getTitle());
        mediaObject.description = defacultDes(mShareBean.getDesc());
        Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.homeoupon_logo);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = mShareBean.getWebUrl();
        return mediaObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // Uses the same default texts as the WeChat and QQ paths.
        textObject.text = defacultDes(mShareBean.getDesc());
        textObject.title = defacultTitle(mShareBean.getTitle());
        textObject.actionUrl = "http://www.baidu.com";
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(mShareBean.getBitmap());
        return imageObject;
    }

    @OnClick({R.id.tv_platform, R.id.tv_wechat, R.id.tv_wefriend, R.id.tv_qq, R.id.tv_qzone, R.id.tv_weibo, R.id.pop_cancel})
    public void onViewClicked(View view) {
        // Every sharing branch calls hide first, so the window alpha is restored before the other
        // app opens. When WeChat or QQ is missing, only a toast is shown and the popup stays open.
        // Weibo has no install check.
        switch (view.getId()) {
            case R.id.tv_wechat://微信 会话
                if (Utils.isWeixinAvilible(mActivity)) {
                    hide();
                    shareForWX(0);
                } else {
                    ToastUtils.showShort("你未安装微信");
                }
                break;
            case R.id.tv_wefriend://微信 朋友圈
                if (Utils.isWeixinAvilible(mActivity)) {
                    hide();
                    shareForWX(1);
                } else {
                    ToastUtils.showShort("你未安装微信");
                }
                break;
            case R.id.tv_qq://QQ
                if (CommonUtil.isQQAvilible(mActivity)) {
                    hide();
                    shareForQQ(1);
                } else {
                    ToastUtils.showShort("你未安装QQ");
                }
                break;
            case R.id.tv_qzone://QQ空间
                if (CommonUtil.isQQAvilible(mActivity)) {
                    hide();
                    shareForQQ(2);
                } else {
                    ToastUtils.showShort("你未安装QQ");
                }
                break;
            case R.id.tv_weibo://微博
                hide();
                shareForWeiBo();
                break;
            case R.id.tv_top://取消
                hide();
                break;
            case R.id.pop_cancel://取消
                hide();
                break;
            case R.id.tv_platform://平台内
                // whichModel is compared as a string, from 0 to 3. Each value opens the chat
                // contact screen with its own type code and payload; any other value does nothing
                // and leaves the popup open.
                if (mShareBean.getWhichModel().equals("0")) {//商品
                    hide();
                    ChatContactActivity.launchShop(mActivity, "", 1, "2", mShareBean.getGoodsId(), mShareBean.getGoodsType(), mShareBean.getGoodsName(), mShareBean.getGoodsPic(), mShareBean.getGoodsDes());
                } else if (mShareBean.getWhichModel().equals("1")) {//图片
                    hide();
                    ChatContactActivity.launchImage(mActivity, "", 1, "10", mShareBean.getPicUrl());
                } else if (mShareBean.getWhichModel().equals("2")) {//视频
                    hide();
                    ChatContactActivity.launchVideo(mActivity, "", 1, "3", mShareBean.getGoodsId(), mShareBean.getGoodsType(), mShareBean.getGoodsName(), mShareBean.getGoodsPic(), mShareBean.getGoodsDes());
                } else if (mShareBean.getWhichModel().equals("3")) {//电子书
                    hide();
                    ChatContactActivity.launchEbook(mActivity, "", 1, "4", mShareBean.getBookId(), mShareBean.getBookBackUrl(), mShareBean.getBookName(), mShareBean.getBookAuther());
                }
        }
    }



    private String defacultTitle(String title) {
       // Fallback title for every share path when the bean's title is null or empty.
       return  TextUtils.isEmpty(title)?"诗意不曾离去，灵魂正在远行":title;
    }

    /**
     * Fallback description, used under the same null-or-empty rule as the title.
     */
    private String defacultDes(String desc){
        return  TextUtils.isEmpty(desc)?"快来加入书香之城，和我一起朗读生活、倾听世界，用行走解锁新奇美好":desc;
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond time; otherwise the type comes first, as in
        // "webpage" followed by the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
