/*
 * Editor screen for writing a new note for a book or changing an existing one: the rich-text body
 * lives in a JsWebView and the page number in an EditText. The one-argument launch opens an empty
 * editor for a book; the five-argument launch also passes the note id, page and stored HTML. The
 * web view reports its content as JSON with html, text and img keys, which are kept in fields. The
 * commit button checks network, text and page before handing everything to
 * PresentEditNotes.submitNotes. The image button requests permissions, opens the picker and
 * uploads the chosen file with submitImg; insertImg is the public entry that places an image URL
 * into the editor.
 */
package com.example.dudao.guide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.guide.present.PresentEditNotes;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.JsWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class EditNotesDataActivity extends XActivity<PresentEditNotes>{
    @BindView(R.id.top_tv_right)
    TextView          topTvRight;
    @BindView(R.id.js_web_edit)
    JsWebView         jsWebEdit;
    @BindView(R.id.et_input_page)
    EditText          etInputPage;
    //声明需要申请的权限
    protected String[] needPermissions = {
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
    };
    //  内容详情 html
    private String contentHtml;
    //  内容文本
    private String contentText = "";
    // 图片url
    private String imgUrl ;
    // 页码
    private String pagers;
    // 笔记id
    private String notesId = "";
    // 书籍id
    private String bookId = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The note id travels in the author_id extra and the page number in line_id.
        notesId = CommonUtil.getString(intent.getStringExtra("author_id"));
        pagers = CommonUtil.getString(intent.getStringExtra("line_id"));
        contentHtml = CommonUtil.getString(intent.getStringExtra("model"));
        // A blank page value leaves the field empty.
        etInputPage.setText(Kits.Empty.check(pagers)?"":pagers);
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.commite));
        initWebData();
        etInputPage.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps pagers in step with the field, trimmed; for example, " 12 " is stored as
                // "12".
                pagers = editable.toString().trim();
            }
        });
        // 书籍id
        bookId = getIntent().getStringExtra("book_id");
    }

    private void initWebData() {
        jsWebEdit.setPlaceholder("轻触屏幕开始编辑正文");
        // The editor is cleared first, so a new note starts blank and shows the placeholder.
        jsWebEdit.setHtml("");
        jsWebEdit.setTextColor(Color.BLACK);
        jsWebEdit.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = jsWebEdit.getSettings();
        // For stored HTML, a placeholder token is replaced with the server's base address and all
        // backslashes are removed before loading; for example, \" becomes ".
        if (!Kits.Empty.check(contentHtml)) {
            contentHtml = contentHtml.replaceAll("#langduzhe_url#", "https://notes-host.example:9090/bookscity");
            contentHtml = contentHtml.replace("\\", "");
            jsWebEdit.setHtml(contentHtml);
        }
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each change arrives as a JSON string holding html, text and img.
        jsWebEdit.setOnTextChangeListener(new JsWebView.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                try {
                    Log.e("content", text);
                    // Carriage returns, newlines and backspace characters are stripped before
                    // parsing.
                    text = text.replace("\r", "");
                    text = text.replace("\n", "");
                    text = text.replace("\b", "");
                    String str = new String(text.getBytes(), "utf-8");
                    // getString throws on a missing key, and the catch swallows it. Fields already
                    // assigned keep their new values: if "img" is absent, html and text update but
                    // imgUrl keeps its old value.
                    JSONObject jsonObject0 = new JSONObject(str);
                    contentHtml = jsonObject0.getString("html");
                    contentText = jsonObject0.getString("text");
                    imgUrl = jsonObject0.getString("img");
                    XLog.e("jsonObject0=", "jsonObject0=" + jsonObject0);
                    XLog.e("contentHtml0=", "contentHtml0=" + contentHtml);
                    XLog.e("contentText0=", "contentText0=" + contentText);
                    XLog.e("imgUrl0=", "imgUrl0=" + imgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PresentEditNotes newP() {
        return new PresentEditNotes();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents)
              .keyboardEnable(true)
              .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_notes_data;
    }

    /**
     * @param fromActivity 来自 activity
     */
    public static void launch(Activity fromActivity, String book_id) {
        // Without a stored user id, the login screen opens instead.
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(fromActivity);
        } else {
            Router.newIntent(fromActivity)
                  .putString("book_id", book_id)
                  .to(EditNotesDataActivity.class)
                  .launch();
        }
    }

    /**
     * Overload used to edit an existing note; it carries the note id, page and HTML body as well.
     */
    public static void launch(Activity fromActivity,
                              String book_id,
                              String author_id,
                              String page_id,
                              String model
    ) {
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(fromActivity);
        } else {
            Router.newIntent(fromActivity)
                  .putString("book_id", book_id)// 书籍id
                  .putString("author_id", author_id)// 笔记id
                  .putString("line_id", page_id)// 页码
                  .putString("model", model)// 笔记html内容
                  .to(EditNotesDataActivity.class)
                  .launch();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.iv_choose_img, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // 笔记 发布  先判断 网络 再提交数据
                if (BaseApplication.isNetworkAvailable(context)) {
                    if (Kits.Empty.check(contentText)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.search_input_empty));
                        return;
                    } else if (Kits.Empty.check(pagers)) {
                        ToastUtils.showShort(CommonUtil.getString(R.string.pagers_empty_tips));
                        return;
                    }
                    // imgUrl stays null until the editor has reported content.
                    getP().submitNotes(context, notesId, contentText, contentHtml, pagers,bookId,imgUrl);
                } else {
                    ToastUtils.showShort(CommonUtil.getString(R.string.net_error));
                }
                break;
            case R.id.iv_choose_img:
                getRxPermissions().request(needPermissions)
                      .subscribe(new Consumer<Boolean>() {
                          @Override
                          public void accept(Boolean result) {
                              if (result) {
                                  choicePic();
                              } else {
                                  ToastUtils.showShort("获取相册权限失败");
                              }
                          }
                      });
                break;
            default:
                break;
        }
    }

    /**
     * 获取相册数据
     */
    private void choicePic() {

        // Single-image selection with cropping; camera shots are saved as PNG.
        PictureSelector.create(context)
              .openGallery(PictureMimeType.ofImage())
              .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
              .previewImage(true)// 是否可预览图片
              .isCamera(true)// 是否显示拍照按钮
              .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
              .enableCrop(true)// 是否裁剪 true or false
              .showCropFrame(false)
              .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList!=null&&selectList.size()>0){
                        LocalMedia localMedia = selectList.get(0);
                        String path = "";
                        // The cropped file is uploaded when a crop was made; otherwise the
                        // original path is used.
                        if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        getP().submitImg(context,new File(path));
                    }
                    break;
            }

        }
    }

    /**
     * @param imgUrlStr 图片path  插入图片
     */
    public void insertImg(String imgUrlStr) {
        // Math.random() gives a value in [0, 1), so this yields 1 to 1000000; for example, 0.25
        // gives 250001.
        int imgId =(int)( Math.random()*1000000 +1);
        String dir = "dachshund";
        // The path is turned into a full image URL by CommonUtil.getImgUrl before it is inserted.
        imgUrlStr = CommonUtil.getImgUrl(imgUrlStr);
        jsWebEdit.insertImage(imgUrlStr, dir, imgId, 300, 400);
    }
}
