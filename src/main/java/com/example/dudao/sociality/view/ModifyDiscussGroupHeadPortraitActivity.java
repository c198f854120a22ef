/*
 * Lets the user replace a discussion group's avatar. initData creates a random value and a sign
 * from the user id, a stored key and that random. It also reads the current portrait and two group
 * ids from the intent and shows the portrait. The right title icon asks for storage and camera
 * permission, then opens a single-image picker with a 1:1 crop. onActivityResult turns the picked
 * image into headFile and passes it to the presenter with the group ids, sign and random.
 * showPhotoData closes the screen, while showError turns each failure type into a toast, the login
 * screen or a dialog.
 */
package com.example.dudao.sociality.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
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
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.present.PModifyDiscussGroupHeadPortrait;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class ModifyDiscussGroupHeadPortraitActivity extends XActivity<PModifyDiscussGroupHeadPortrait> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    @BindView(R.id.iv_discuss_group_portrait)
    ImageView ivDiscussGroupPortrait;

    /**
     * Set only in onActivityResult, from the cropped path if the image was cropped and from the
     * original path otherwise.
     */
    File headFile;
    /**
     * random and sign are created once per opening of this screen and reused for every upload made
     * from it.
     */
    private String random;
    private String userId;
    private String sign;
    private String groupPortrait;

    /**
     * Both group ids come from the launch intent and are passed unchanged to the presenter.
     */
    private String mGroupId;
    private String nGroupId;
    private String cutPath;

    /**
     * Both permissions are requested together when the right icon is tapped.
     */
    protected String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}; //定义需要的开始的权限

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same random goes into the sign here and is sent next to it in modifyGroupPhoto, so
        // the two must stay paired.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        groupPortrait = getIntent().getStringExtra("groupPortrait");
        mGroupId = getIntent().getStringExtra("mGroupId");
        nGroupId = getIntent().getStringExtra("nGroupId");
        initView();
    }

    private void initView() {

        topTvTitleMiddle.setText("讨论组头像");
        topIvIconRight02.setBackground(context.getResources().getDrawable(R.drawable.sc_chengyuan));
        topIvIconRight02.setVisibility(View.VISIBLE);

        // The portrait value from the intent becomes a URL through CommonUtil.getImgUrl and is
        // loaded without options.
        String imgUrl = CommonUtil.getImgUrl(groupPortrait);
        ILFactory.getLoader().loadNet(ivDiscussGroupPortrait, imgUrl, null);
    }

    @Override
    public PModifyDiscussGroupHeadPortrait newP() {
        return new PModifyDiscussGroupHeadPortrait();
    }


    @Override
    public int getLayoutId() {
        return R.layout.modify_discuss_group_headportrait_activity;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * The extra keys used here must match those read in initData, or the screen starts with null
     * values.
     */
    public static void launch(Activity from, String groupPortrait, String mGroupId, String nGroupId) {
        Router.newIntent(from).
                putString("groupPortrait", groupPortrait).
                putString("mGroupId", mGroupId).
                putString("nGroupId", nGroupId).
                to(ModifyDiscussGroupHeadPortraitActivity.class).
                launch();
    }


    //开始照相 上传头像
    private void setHeadPortraits() {
        // The picker is set up for a single image, cropped 1:1, with camera shots saved as PNG.
        // Request code PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(10)// 显示多少秒以内的视频or音频也可适用
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither case checks resultCode. Request code 9 closes the screen whatever the result
        // was.
        switch (requestCode) {
            case 9:
                finish();
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled picker returns no selection, which the empty-list check turns into a
                // plain break with no upload.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // nothing picked, e.g. the picker was cancelled
                if (selectList == null || selectList.isEmpty()) {
                    break;
                }
                // Only the first item is used, which matches maxSelectNum(1). The cutPath field
                // keeps the crop path, and the local variable of the same name below hides it.
                String path = selectList.get(0).getPath();
                cutPath = selectList.get(0).getCutPath();
                String compressPath = selectList.get(0).getPictureType();
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // With enableCrop set, a cropped result is uploaded from its crop path;
                    // otherwise the original path is used.
                    if (media.isCut()) {
                        String cutPath = media.getCutPath();
                        path = cutPath;
                        headFile = new File(path);
                    } else {
                        headFile = new File(path);
                    }
                }
                // Reached only when a file was picked, so an upload always uses the file from this
                // result.
                getP().modifyGroupPhoto(context, mGroupId, nGroupId, headFile, sign, random);
                break;
        }
    }


    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right02:
                // The picker opens only if both permissions are granted. RxPermissions emits
                // a single combined Boolean for the whole request.
                getRxPermissions().request(needPermissions)//请求摄像位置
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // The picker opens only when the combined result is true;
                                // otherwise a permission-failure toast is shown.
                                if (aBoolean) {
                                    setHeadPortraits();
                                } else {
                                    ToastUtils.showShort(R.string.get_cammer_permission_faile);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Closes the screen and shows a fixed success toast; imgUrl plays no part in either step.
     */
    public void showPhotoData(String imgUrl) {
        finish();
        ToastUtils.showShort("头像修改成功！");
    }

    /**
     * Reacts to a failed request.
     *
     * @param error
     */
    public void showError(NetError error) {
        // A null error does nothing. Any type other than the three listed shows the error's own
        // message as a toast.
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                //网络连接异常
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                //请重新登录
                case -4:
                    LoginActivity.launch(context);
                    break;
                //其他设备登录
                case -5:
                    // Stored user info is cleared and exitHx runs before the dialog appears, so
                    // both happen even if the right button is never pressed.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    // The right button dismisses the dialog and opens
                                    // MainActivity, using this activity's context.
                                    MainActivity.launch(ModifyDiscussGroupHeadPortraitActivity.this.context);
                                }
                            }, null);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }
}
