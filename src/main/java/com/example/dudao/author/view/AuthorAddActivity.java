/*
 * Lets a user write and publish a question to an author, with a title, body text and an optional
 * picture. initData reads the author's data from the launching intent, makes a random value and a
 * signature once, and sets up the title field; launch is the matching entry point that fills those
 * intent extras. A chosen picture goes from the gallery picker through onActivityResult into the
 * file field, and the publish click hands that file, the texts and the signature to the presenter.
 * The publish button is disabled while a request is pending, and showData or showFail make it
 * clickable again. The back icon and the back key both ask before discarding text that has been
 * typed.
 */
package com.example.dudao.author.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.author.present.PAuthorAdd;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EmojiFilter;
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

/**
 * des:添加问题
 */

public class AuthorAddActivity extends XActivity<PAuthorAdd> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.rel_photo)
    RelativeLayout relPhoto;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.rel_camera)
    RelativeLayout relCamera;
    @BindView(R.id.lay_chice)
    LinearLayout layChice;

    private String imgPath;
    private String path = "";
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    public Uri imageUriFromCamera;
    public final String USER_IMAGE_NAME = "image.png";
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private String authorId;
    private String authorName;
    private String title;
    private String synopsis;
    private String autograph;
    private String bigheadimg;
    private String random;
    private String userId;

    /**
     * Signature over userId, the value of SpUtils.getPfkey() and random, computed once in
     * initData, so every publish attempt from this screen sends this same sign and random pair.
     */
    private String sign;

    private String mTitle;
    private String mContent;
    /**
     * Picture to upload; null until a picture is chosen or until a publish runs without one, and
     * each new choice in onActivityResult replaces it.
     */
    private File file;
    String filePath = "";
    /**
     * Maximum title length in characters, applied through the LengthFilter set in initView.
     */
    private int maxEms = 50;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        authorId = intent.getStringExtra("authorId");
        authorName = intent.getStringExtra("authorName");
        title = intent.getStringExtra("title");
        synopsis = intent.getStringExtra("synopsis");
        autograph = intent.getStringExtra("autograph");
        bigheadimg = intent.getStringExtra("bigheadimg");
        // random and sign are made here, after the intent is read and once per screen, so the
        // signature covers the user id stored when the screen opened.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_add_question;
    }

    private void initView() {
        topTvTitleMiddle.setText("发表问题");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("发表");
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));

        etTitle.requestFocus();
        // EmojiFilter runs first, then the length filter caps the title at maxEms characters, e.g.
        // pasting 60 characters into an empty title keeps the first 50; the body field gets no
        // filter.
        etTitle.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxEms)});

        etTitle.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public PAuthorAdd newP() {
        return new PAuthorAdd();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * The extra keys written here are the ones initData reads back, so renaming a key on one side
     * alone leaves the matching field null.
     */
    public static void launch(Activity from, String authorId, String name, String title, String synopsis, String
            autograph, String
                                      bigheadimg) {
        Router.newIntent(from)
                .putString("authorId", authorId)
                .putString("authorName", name)
                .putString("title", title)
                .putString("synopsis", synopsis)
                .putString("autograph", autograph)
                .putString("bigheadimg", bigheadimg)
                .to(AuthorAddActivity.class)
                .launch();
    }

    /**
     * Makes the publish button clickable again after the publish click disabled it, shows a
     * success toast and closes the screen.
     */
    public void showData() {
        topTvRight.setClickable(true);
        ToastUtils.showSuccessToast(context, "提交成功", 1500);
        finish();
    }

    /**
     * Both text fields are read and trimmed at click time, so text typed up to the tap is what
     * gets checked or sent.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.iv_image, R.id.rel_photo, R.id.rel_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_camera:
                // RxPermissions reports true only when every requested permission is granted, so
                // only storage and camera are requested for picking an image.
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            choicePic();
                        } else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });
                break;
            // Same permission request and gallery picker as rel_camera; the picker itself offers a
            // camera button because choicePic enables it.
            case R.id.rel_photo:
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            choicePic();
                        } else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });
                break;
            case R.id.top_iv_icon_left:
                // Trimming means a field holding only spaces counts as empty, so with both fields
                // blank the screen closes without asking.
                mTitle = etTitle.getText().toString().trim();
                mContent = etContent.getText().toString().trim();

                if (mTitle.equals("") && mContent.equals("")) {
                    finish();
                } else {
                    // Only the right button's listener closes the screen; the other listener
                    // passed here is null.
                    DialogUtils.showContentDouble(getSupportFragmentManager(), "是否要放弃问题编辑", "", "", new AbstractCustomDialogFragment
                            .OnRightClickListener() {

                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            finish();
                        }
                    }, null);
                }
                break;
            case R.id.top_tv_right:
                mTitle = etTitle.getText().toString().trim();
                mContent = etContent.getText().toString().trim();

                // The title is checked before the body, so with both empty only the title toast
                // appears.
                if (mTitle.equals("")) {
                    ToastUtils.showShort("请填写标题");
                } else if (mContent.equals("")) {
                    ToastUtils.showShort("请填写内容");
                } else {
                    // Without network nothing is sent and the publish button stays clickable.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        // When no picture was chosen, a File with an empty path is stored and sent
                        // in place of null; it stays in the field, so a later attempt takes the
                        // else branch with that same File unless a picture is picked first.
                        if (file == null) {
                            file = new File("");
                            // Disabled before the request so repeated taps cannot start a second
                            // publish while one is pending.
                            topTvRight.setClickable(false);
                            getP().publishQuestion(context, sign, random, "", authorId, mTitle, mContent, file);
                        } else {
                            topTvRight.setClickable(false);
                            getP().publishQuestion(context, sign, random, "", authorId, mTitle, mContent, file);
                        }
                    } else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery picker for one image with a 1:1 crop box that the user may drag, rotate
     * and scale; the result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void choicePic() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; a cancelled pick
        // leaves the earlier preview, filePath and file unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String picPath = selectList.get(0).getPath();
                // The preview is loaded from the original path, while the upload below uses the
                // cropped path when one exists.
                ILFactory.getLoader().loadNet(ivImage, picPath,new ILoader.Options(R.mipmap.ic_launcher_round,R
                        .mipmap.ic_launcher_round));
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    // A cropped image is uploaded from its cut path, otherwise the original path
                    // is used.
                    if (media.isCut()) {
                        filePath = media.getCutPath();//裁剪后的图片地址
                    } else {
                        filePath = media.getPath();//获取原图片地址
                    }
                    file = new File(filePath);
                }
            }
        }
    }

    // 返回键：有未提交内容时先确认是否放弃编辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            mTitle = etTitle.getText().toString().trim();
            mContent = etContent.getText().toString().trim();
            if (mTitle.equals("") && mContent.equals("")) {
                finish();
            } else {
                DialogUtils.showContentDouble(getSupportFragmentManager(), "是否要放弃问题编辑", "", "", new AbstractCustomDialogFragment
                        .OnRightClickListener() {

                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        finish();
                    }
                }, null);
            }
            // Returning true consumes the back key, so the activity closes only through finish()
            // above or the dialog's right button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Makes the publish button clickable again whatever the error; with a null error nothing more
     * happens.
     */
    public void showFail(NetError error) {
        topTvRight.setClickable(true);
        if (error != null) {
            String err = error.getMessage();
            int errCode = error.getType();
            // Type 204 shows the no-network text; -5 clears the stored user, leaves chat and
            // offers a dialog leading to MainActivity; -4 opens the login screen; any other type
            // toasts the error's own message.
            if (errCode != 204) {
                switch (errCode) {
                    case -5: // 异地登录
                        CommonUtil.clearUserInfo();
                        CommonUtil.exitHx(); // 发生异地登录事件时，退出当前用户的聊天账号
                        // User data is already cleared before this dialog appears, so the dialog
                        // only decides navigation: its right button dismisses it and opens
                        // MainActivity.
                        DialogUtils.showContentDouble(getSupportFragmentManager(),
                                CommonUtil.getString(R.string.different_device_login), "", "",
                                new AbstractCustomDialogFragment.OnRightClickListener() {

                                    @Override
                                    public void onRightClick(DialogFragment dialog) {
                                        dialog.dismiss();

                                        // 返回主页
                                        MainActivity.launch(context);
                                    }
                                }, null);
                        break;
                    case -4: // 需要重新登录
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
