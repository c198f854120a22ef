/*
 * Shows and edits the signed-in user's profile. initData and onResume each build a new random,
 * read the userId and sign them, and onResume then asks the presenter for the profile while a
 * network is available. persaonalInfoData puts a profile row on screen and caches the nickname and
 * avatar URL. Row clicks open the signature, nickname, QR code and address screens, a sex popup,
 * the image picker or a full view of the avatar. After a picked image is uploaded,
 * uploadHeadImgSuccess shows the local file and reloads the profile, and setError turns a NetError
 * into a toast, the login screen or a sign-out dialog.
 */
package com.example.dudao.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.model.resultmodel.PersonalInfoResult;
import com.example.dudao.personal.present.PPersonInfo;
import com.example.dudao.shopping.view.AddressManagerActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.hyphenate.easeui.ui.PreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Profile screen. sign and random are created in initData and again on every resume, and every
 * request uses the latest pair.
 */
public class PersonInfoActivity extends XActivity<PPersonInfo> {

    @BindView(R.id.Layout_signature)
    RelativeLayout LayoutSignature;
    @BindView(R.id.Layout_sex)
    RelativeLayout LayoutSex;
    @BindView(R.id.Layout_photo)
    RelativeLayout LayoutPhoto;
    @BindView(R.id.iv_user_avator)
    ImageView ivUserAvator;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    @BindView(R.id.my_nickname)
    TextView myNickname;

    @BindView(R.id.iv_nickname_more)
    ImageView ivNicknameMore;
    @BindView(R.id.Layout_nick_name)
    RelativeLayout LayoutNickName;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.my_sex)
    TextView mySex;

    @BindView(R.id.my_signature)
    TextView mySignature;
    @BindView(R.id.iv_signature_more)
    ImageView ivSignatureMore;//签名


    @BindView(R.id.iv_two_code_more)
    ImageView ivTwoCodeMore;
    @BindView(R.id.tv_two_code)
    TextView tvTwoCode;
    @BindView(R.id.img_two_code)
    ImageView imgTwoCode;


    @BindView(R.id.layout_two_code)
    RelativeLayout layoutTwoCode;
    @BindView(R.id.iv_sh_address)
    ImageView ivShAddress;
    @BindView(R.id.tv_sh_address)
    TextView tvShAddress;
    @BindView(R.id.Layout_sh_address)
    RelativeLayout LayoutShAddress;
    @BindView(R.id.tv_tv_sh_address)
    TextView tvTvShAddress;//收货地址
    /**
     * Read from SpUtils on init and on each resume, then replaced by the userId of each profile
     * row. It is sent with avatar uploads and passed to the QR code screen.
     */
    private String userId;
    /**
     * The raw image value from the profile. CommonUtil.getImgUrl turns it into the URL used for
     * loading and viewing. It stays null until a profile row arrives, which keeps the avatar
     * viewer closed.
     */
    private String userImg;
    /**
     * Set when an image is picked and read again in uploadHeadImgSuccess, so the chosen file can
     * be shown without waiting for the server.
     */
    File headFile;
    private Bitmap bitmap;// 头像Bitmap
    private String cutPath;

    //添加一个获取权限数组
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Override
    public void initData(Bundle savedInstanceState) {

        // sign is computed over userId, pfkey and random in this order, here and again on every
        // resume.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();


    }

    private void initView() {
        topTvTitleMiddle.setText(R.string.tv_user_info);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new pair is built on every resume, including a return from an edit screen. The popup,
        // the upload and the refetch read these fields at the moment they run, so they use the
        // pair from the latest resume.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // With no network the fetch is skipped and the views keep their earlier values.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getMineInfo(sign, random);
        }else {
            ToastUtils.showShort(R.string.no_network);
        }

    }

    public void persaonalInfoData(PersonalInfoResult.RowsBean rowsBean) {
        userId = rowsBean.getUserId();
        userImg = CommonUtil.getString(rowsBean.getImgurl());

        nickName = CommonUtil.getString(rowsBean.getNickname());

        // The nickname is stored twice: in SpUtils, and together with the full avatar URL in
        // PreferenceUtil's "sxzc_app" preferences.
        SpUtils.putNickName(CommonUtil.getString(rowsBean.getNickname()));

        ILFactory.getLoader().loadNet(ivUserAvator, CommonUtil.getImgUrl(userImg), new ILoader.Options(new GlideCircleTransform(context)));
        PreferenceUtil.saveToSP(context,"sxzc_app","userLoginNickName",nickName);
        PreferenceUtil.saveToSP(context,"sxzc_app","userLoginHeadImg",CommonUtil.getImgUrl(userImg));
        myNickname.setText(nickName);
        String sex = CommonUtil.getString(rowsBean.getSex());
        String showSex="";
        // Sex codes: "1" shows 男 and "0" shows 女. Any other value, including empty, leaves the
        // field blank.
        if ("1".equals(sex)){
            showSex="男";
        }else if ("0".equals(sex)){
            showSex="女";
        }
        mySex.setText(showSex);

        // remark is reused as the starting text of the signature editor and passed to the QR code
        // screen.
        remark = CommonUtil.getString(rowsBean.getSynopsis());
        // An empty signature shows a placeholder on screen, while remark itself stays empty.
        if(!StringUtils.isEmpty(remark)) {
            mySignature.setText(remark);
        } else {
            mySignature.setText("宝贝很懒,什么也没写");
        }
    }

    /**
     * Holds the latest sign and random from initData or onResume. Every presenter call in this
     * class sends both.
     */
    private String sign;
    private String random;
    private String remark;


    private String nickName;

    @Override
    public PPersonInfo newP() {
        return new PPersonInfo();
    }

    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(PersonInfoActivity.class)
                .launch();
    }

    /**
     * 重写沉浸式状态
     */

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Opens ImagePagerActivity with the URL array under image_urls and the start position under
     * image_index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * One handler serves every clickable row. The signature, nickname, QR code, address and avatar
     * rows check the network first and show a toast instead of continuing when it is down.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.Layout_signature, R.id.Layout_photo, R.id.Layout_nick_name,
            R.id.Layout_sex,R.id.Layout_sh_address, R.id.iv_user_avator,R.id.layout_two_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.Layout_signature:
                //修改签名
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The same editor screen is started here with "6002" and the current
                    // signature, and below with "6001" and the nickname.
                    ModifySignatureActivity.launch(context, "6002",remark);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.Layout_sex:
                //修改性别
                new sexPopupWindows(this, LayoutSex);
                break;
            case R.id.Layout_photo:
                //修改头像
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {//只有有了相机权限的时候才能正常的执行，
                                    setHeadPortraits();
                                }else {
                                    ToastUtils.showShort(R.string.get_cammer_permission_faile);
                                }
                            }
                        });
                break;

            case R.id.Layout_nick_name:
                //修改昵称
                if (NetworkUtils.isNetworkAvailable(this)) {
                    ModifySignatureActivity.launch(context, "6001",nickName);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_two_code:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Passes the values cached from the last profile row. Before a row arrives,
                    // userImg, nickName and remark are still null.
                    MyTwoDimensionalCodeActivity.launch(context,userId,userImg,nickName,remark);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.Layout_sh_address:
                //如果网络未连接，则不允许进行操作
                if (NetworkUtils.isNetworkAvailable(this)) {
                    AddressManagerActivity.launch(context,TagUtils.EDIT_ADDRESS);
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.iv_user_avator:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // An avatar value is needed to open the viewer. A null or empty userImg shows
                    // a toast instead.
                    if (!TextUtils.isEmpty(userImg)) {
                        imageBrower(1, new String[]{CommonUtil.getImgUrl(userImg)});
                    } else {
                        ToastUtils.showShort("还没有设置头像，不能查看！");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            default:
                break;

        }
    }

    //修改性别弹出框定义
    public class sexPopupWindows extends PopupWindow {


        /**
         * Builds, styles and shows a full-screen popup at the bottom of parent. The man and woman
         * buttons send sex "1" or "0" through the presenter with the current sign and random, and
         * all three buttons dismiss it.
         */
        public sexPopupWindows(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.sex_chice_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.sex_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);

            // This replaces the BitmapDrawable set above, so the popup ends with a fully
            // transparent background.
            setBackgroundDrawable(new ColorDrawable(0));
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button btn_pop_man = (Button) view.findViewById(R.id.pop_man);
            Button btn_pop_woman = (Button) view.findViewById(R.id.pop_woman);
            Button btn_pop_cancel = (Button) view
                    .findViewById(R.id.pop_cancel);
            btn_pop_man.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The request is sent and the popup closes at once. The sex label changes only
                    // when modifySexSuccess is called.
                    getP().chiceSex(sign,random,"1");
                    dismiss();
                }
            });
            btn_pop_woman.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getP().chiceSex(sign,random,"0");
                    dismiss();
                }
            });
            btn_pop_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }


    /**
     * 设置用户头像
     */
    private void setHeadPortraits() {
        // Picks a single image from the gallery, with a camera entry, preview and cropping turned
        // on and the crop frame hidden. The result comes back to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .enableCrop(true)
                .showCropFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images;
                    //图片选择结果回调
                    images = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. A null or empty list does nothing.
                    if (images != null && images.size() > 0) {
                        LocalMedia media = images.get(0);
                        String imgPath = "";
                        // Because cropping is enabled, the cropped path is preferred and the
                        // original path is the fallback.
                        if (media.isCut()) {
                            // 裁剪过
                            imgPath = media.getCutPath();
                        } else {
                            // 原图
                            imgPath = media.getPath();
                        }
                        headFile = new File(imgPath);
                        // The upload sends the userId from the last profile row or from SpUtils,
                        // along with the current sign and random.
                        getP().uploadHeadImg(context, userId, headFile, sign, random);

                    }
                    break;
            }
        }
    }

    public void uploadHeadImgSuccess() {
        //头像上传成功，更换头像
        ILFactory.getLoader().loadFile(ivUserAvator, headFile, new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                new GlideCircleTransform(context, 0, CommonUtil.getColor(R.color.app_theme_white_color))));
        ToastUtils.showShort("更换头像成功！");

        // Refetches the profile so that the views and the cached nickname and avatar URL follow
        // the server's copy.
        getP().getMineInfo(sign, random);
    }

    /*
     * 在子线程中下载图片并保存为头像文件，返回调用时已有的bitmap
     */
    private Bitmap getimage(final String srcPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(srcPath);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    //将路径转换成File对象
                    headFile = saveBitmapFile(bitmap, Environment.getExternalStorageDirectory() + "/YANSHU.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    ///将Bitmap转换成File对象
    public File saveBitmapFile(Bitmap bitmap, String filepath) {
        // Writes the bitmap as a JPEG at quality 70 to filepath, replacing any existing file. It
        // returns null if writing throws an IOException.
        File file = new File(filepath);//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public void modifySexSuccess(String sex) {
        // Any value other than "1" shows 女, whereas persaonalInfoData leaves unknown codes blank.
        if("1".equals(sex)) {
            mySex.setText("男");
        } else {
            mySex.setText("女");
        }
    }

    public void setError(NetError error) {
        // A null error is ignored.
        if (error != null) {
            String errorInfo = error.getMessage();
            switch (error.getType()) {
                // Type 204 shows the no-network toast and -4 opens the login screen. Any type not
                // listed shows the error's own message.
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;

                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    // clearUserInfo and exitHx run before the dialog appears, so the stored user
                    // data is already cleared whichever way the dialog is closed. Only the right
                    // button has a listener, and it goes to MainActivity.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;

                default:
                    ToastUtils.showShort(errorInfo);
                    break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }
}
