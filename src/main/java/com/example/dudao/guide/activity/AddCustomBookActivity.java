/*
 * Screen for entering a new book's cover, name, author and press, or editing an existing book's,
 * then submitting them through the presenter. launch checks for a stored user id and opens
 * LoginActivity when there is none; otherwise it starts this screen with a "from" extra, and for
 * edits it also passes the current book values. initData fills the form from those extras unless
 * "from" is "1", and text watchers keep the String fields in step with the edit boxes. Tapping the
 * cover asks for permissions and opens the picture selector; onActivityResult stores the chosen
 * file and sets isupdate to "1". The confirm tap validates the fields and hands everything to the
 * presenter's getBookNotesList.
 */
package com.example.dudao.guide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.guide.present.PresentAddCustomBook;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class AddCustomBookActivity extends XActivity<PresentAddCustomBook> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.et_book_name)
    EditText etBookName;
    @BindView(R.id.et_book_author)
    EditText etBookAuthor;
    @BindView(R.id.et_book_press)
    EditText etBookPress;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * bookName, bookAuthor and bookPress mirror the edit boxes through the watchers added in
     * initData. In add mode they start unset and change only when the user types.
     */
    String bookName;
    String bookAuthor;
    /**
     * In edit mode this holds the existing cover URL. While it is non-empty, the confirm step does
     * not require a newly picked file.
     */
    String bookImg = "";
    String bookPress;
    /**
     * Sent to the presenter with every submit: it stays "0" until onActivityResult accepts a
     * picked picture, then becomes "1".
     */
    String isupdate="0";

    /**
     * Stays empty in add mode; only edit mode sets it, from the "book_id" extra.
     */
    String bookId = "";
    /**
     * All three permissions are requested together when the cover is tapped, and the callback
     * receives a single Boolean for the whole set.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Null until a picture is chosen, and passed to the presenter as it is, so an edit without a
     * new pick submits a null file.
     */
    private File imgFile;
    /**
     * "1" selects add mode; any other value selects edit mode.
     */
    private String from;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent data = getIntent();
        from = CommonUtil.getString(data.getStringExtra("from"));
        // Add mode changes only the title; the fields stay blank and the button keeps its layout
        // text.
        if ("1".equals(from)) {//添加自定义书籍
            topTvTitleMiddle.setText(CommonUtil.getString(R.string.add_book_note));
        } else {//编辑书籍信息
            btConfirm.setText(CommonUtil.getString(R.string.modify));
            bookName = CommonUtil.getString(data.getStringExtra("book_name"));
            bookAuthor = CommonUtil.getString(data.getStringExtra("book_author_name"));
            bookImg = CommonUtil.getString(data.getStringExtra("book_img"));
            bookPress = CommonUtil.getString(data.getStringExtra("book_press_name"));
            bookId = CommonUtil.getString(data.getStringExtra("book_id"));

            // Empty extras are shown as blank text.
            etBookName.setText(Kits.Empty.check(bookName) ? "" : bookName);
            etBookAuthor.setText(Kits.Empty.check(bookAuthor) ? "" : bookAuthor);
            etBookPress.setText(Kits.Empty.check(bookPress) ? "" : bookPress);

            // The same drawable is both the placeholder and the error image, so an empty or
            // failing cover URL shows the add-cover graphic.
            ILFactory.getLoader().loadNet(ivBookImg, bookImg, new ILoader.Options(R.drawable.hw_tianjiafengmian, R.drawable.hw_tianjiafengmian, new GlideRoundTransform()));

        }

        // The watchers are attached after the setText calls above, so the prefilled values reach
        // the String fields through the direct assignments, not through these watchers.
        etBookName.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                bookName = editable.toString();
            }
        });
        etBookAuthor.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                bookAuthor = editable.toString();
            }
        });
        etBookPress.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                bookPress = editable.toString();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_custom_book;
    }

    @Override
    public PresentAddCustomBook newP() {
        return new PresentAddCustomBook();
    }

    /**
     * Add-mode entry: only "from" is passed. With no stored user id, LoginActivity opens instead
     * and this screen is not started.
     */
    public static void launch(Activity activity, String from) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .putString("from", from)
                    .to(AddCustomBookActivity.class)
                    .launch();
        }
    }
    /**
     * Edit-mode entry: the current book values go under the same extra keys that initData reads,
     * behind the same login gate as the other launch.
     */
    public static void launch(Activity activity, String bookName, String bookAuthor, String bookImg, String bookPress,String bookId,String from) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .putString("book_name", bookName)
                     .putString("book_author_name", bookAuthor)
                     .putString("book_img", bookImg)
                     .putString("book_press_name", bookPress)
                     .putString("book_id", bookId)
                    .putString("from", from)
                    .to(AddCustomBookActivity.class)
                    .launch();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.iv_book_img, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.iv_book_img:
                //选择图片
                getRxPermissions().request(needPermissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {//申请成功
                                    choicePic();
                                } else {//申请失败
                                    ToastUtils.showShort("获取相册权限失败");
                                }
                            }

                        });

                break;
            case R.id.bt_confirm:
                // The user id is checked again at submit time, and a missing id sends the user to
                // login instead of submitting.
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {
                    // The cover check passes if either an existing URL or a picked file is
                    // present. For example, an edit with a cover URL and no new pick passes with
                    // imgFile null.
                    if (Kits.Empty.check(bookImg)) {
                        if (Kits.Empty.check(imgFile)) {
                            ToastUtils.showShort(R.string.choose_book_img_tips);
                            return;
                        }
                    }
                    // The checks run in a fixed order (cover, name, author, press). The first one
                    // that fails shows its toast and returns, so each tap shows at most one
                    // message.
                    if (Kits.Empty.check(bookName)) {
                        ToastUtils.showShort(R.string.edit_book_name_tips);
                        return;
                    }
                    if (Kits.Empty.check(bookAuthor)) {
                        ToastUtils.showShort(R.string.edit_book_author_tips);
                        return;
                    }
                    if (Kits.Empty.check(bookPress)) {
                        ToastUtils.showShort(R.string.edit_book_press_tips);
                        return;
                    }

                    // bookId is empty in add mode. isupdate tells whether imgFile holds a new pick
                    // ("1") or nothing was picked ("0").
                    getP().getBookNotesList(context, imgFile, bookName, bookAuthor, bookPress,isupdate,bookId);
                }
                break;
        }
    }

    /**
     * Single-image selection with a camera option and cropping. The result comes back to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void choicePic() {
        PictureSelector.create(context)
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = null;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 图片、视频、音频选择结果回调
                    if (selectList != null && selectList.size() > 0) {
                        // Single selection mode is set, so only the first entry is used.
                        LocalMedia localMedia = selectList.get(0);
                        String path;
                        // The cropped path is preferred when a crop was applied; otherwise the
                        // original path is used.
                        if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        imgFile = new File(path);
                        // From here on, submits report that a new image file accompanies the data.
                        isupdate="1";
                        ILFactory.getLoader().loadFile(ivBookImg, imgFile, new ILoader.Options(R.drawable.hw_tianjiafengmian, R.drawable.hw_tianjiafengmian, new GlideRoundTransform()));

                    }
                    break;
            }
        }


    }

}
