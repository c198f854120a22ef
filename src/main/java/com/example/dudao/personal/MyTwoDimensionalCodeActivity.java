/*
 * Shows the user's QR code screen. launch starts it with four string extras, and initData reads
 * them back under the same keys before initView runs. initView then shows the title, the nickname,
 * a circular avatar loaded from the image URL and a 300 by 300 QR bitmap of the text "USERID:"
 * followed by the userId. The profile extra is stored but not shown, and the top-left icon closes
 * the screen.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.present.PMyTwoDimensionalCode;
import com.example.dudao.utils.CommonUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:
 *
 * 我的二维码界面
 */

public class MyTwoDimensionalCodeActivity extends XActivity<PMyTwoDimensionalCode> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.my_avator)
    ImageView myAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    /**
     * Each of these four fields is set only from an intent extra in initData, so a missing extra
     * leaves it null.
     */
    private String userId;
    private String profile; //个性签名
    private String userImage;
    private String nickname;
    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        userImage = getIntent().getStringExtra("userImage");
        nickname = getIntent().getStringExtra("nickname");
        profile = getIntent().getStringExtra("profile");
        initView();

    }
    //初始化界面
    private void initView(){
        topTvTitleMiddle.setText("我的二维码");
        // isEmpty tests only for null. A null nickname shows a single space, while an empty string
        // is shown as it is.
        if (isEmpty(nickname)){
            tvName.setText(" ");
        } else {
            tvName.setText(nickname);
        }
        ILFactory.getLoader().loadNet(myAvator, CommonUtil.getImgUrl(userImage),new ILoader.Options(new GlideCircleTransform(context)));
        // String concatenation turns a null userId into the text "USERID:null". If encoding fails,
        // generateBitmap returns null and the image view gets null instead of a code.
        imageView3.setImageBitmap(generateBitmap("USERID:" + userId,300,300));

    }

    @Override
    public PMyTwoDimensionalCode newP() {
        return new PMyTwoDimensionalCode();
    }
    /**
     * 重写沉浸式状态
     */

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }
    public static void launch(Activity from, String userId,String userImage,String nickname,String profile) {
        // The keys put here must match the keys initData reads, or the screen opens with null
        // values.
        Router.newIntent(from).putString("userId",userId).putString("userImage",userImage).putString("nickname",nickname).putString("profile",profile)
                .to(MyTwoDimensionalCodeActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_two_code_activity;

    }

    @OnClick({R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The top-left icon is the only id handled, and it closes the screen.
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * 生成二维码位图
     * @param content   二维码图片内容
     * @param width     位图宽度,要求>=0(单位:px)
     * @param height    位图高度,要求>=0(单位:px)
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        // Encodes with a UTF-8 character set hint so that non-ASCII content is kept, then copies
        // the module matrix into an ARGB bitmap of the same size.
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content,BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: row i, column j lands at i * width + j. With width 300, the module
            // at row 2, column 5 goes to index 605. encode.get takes x before y, which is why it
            // is called as (j, i).
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // Set modules become opaque black and all other pixels opaque white.
                        pixels[i * width + j] = 0xff000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the buffer has no gap between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so the caller gets null instead of a bitmap.
        return null;
    }

    /**
     * Returns true only for null. An empty string counts as not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;


        }
        return false;
    }

}
