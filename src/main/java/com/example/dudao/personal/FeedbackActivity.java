/*
 * Collects a feedback text, a contact phone and an optional gallery image, then signs the request
 * and hands it to the PFeedback presenter. initData wires the views and prefills the phone. A tap
 * on the picture opens a single-image picker, and onActivityResult stores the chosen path in
 * imgPath and previews it. Submit reads imgPath, so a picked image is only sent if the pick
 * finished first. summitFeedbackSuccess and setError are the two outcomes: the first closes the
 * screen, the second shows a message or opens login.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.personal.present.PFeedback;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 意见反馈：内容、联系方式，可附一张图片
 */
public class FeedbackActivity extends XActivity<PFeedback> implements View.OnClickListener {
    private EditText etContent;
    private EditText etPhone;
    private ImageView ivPicture;
    // 未选图片时为空，空路径不是文件，上传时被跳过
    private String imgPath = "";

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(FeedbackActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_activity_feedback;
    }

    @Override
    public PFeedback newP() {
        return new PFeedback();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etContent = (EditText) findViewById(R.id.feedback_content);
        etPhone = (EditText) findViewById(R.id.feedback_phone);
        ivPicture = (ImageView) findViewById(R.id.feedback_picture);
        // The phone field is only prefilled. The user can still edit it, and the trimmed field
        // text is what gets submitted.
        etPhone.setText(SpUtils.getUserMobile());
        ivPicture.setOnClickListener(this);
        findViewById(R.id.feedback_back).setOnClickListener(this);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.feedback_picture:
                // Single selection mode lets at most one image be picked. The result comes back
                // through onActivityResult with the same CHOOSE_REQUEST code.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.feedback_submit:
                String content = etContent.getText().toString().trim();
                // The text is trimmed before this check, so whitespace-only input is also rejected
                // and no request is made.
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入反馈内容");
                } else {
                    // The same random value goes into the signature and is also passed on its own,
                    // so both must come from this one call. A new value is made on every submit.
                    String random = CommonRandom.createRandom(false, 32);
                    // The signed values are, in order, user id, pfkey and the random string.
                    String sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(), random});
                    getP().commitContact(sign, random, content, etPhone.getText().toString().trim(), new File(imgPath));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves imgPath untouched, so an earlier pick
        // stays selected.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                // Only the first entry is used, which matches the single-selection picker.
                imgPath = images.get(0).getPath();
                ILFactory.getLoader().loadFile(ivPicture, new File(imgPath), null);
            }
        }
    }

    /**
     * Shows a thank-you toast and closes the screen, so the entered text is discarded.
     */
    public void summitFeedbackSuccess() {
        ToastUtils.showShort("反馈已提交，谢谢");
        finish();
    }

    /**
     * Branches on error.getType(). Type 204 shows the no_network string and type -4 opens
     * LoginActivity while this screen stays open. Any other type shows the error's own message.
     */
    public void setError(NetError error) {
        if (error.getType() == 204) {
            ToastUtils.showShort(R.string.no_network);
        } else if (error.getType() == -4) {
            LoginActivity.launch(context);
        } else {
            ToastUtils.showShort(error.getMessage());
        }
    }
}
