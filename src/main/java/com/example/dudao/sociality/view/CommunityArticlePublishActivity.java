/*
 * Composes and publishes an article to a group, using a plain title field and a WebView-based rich
 * text editor. The editor reports its content as a JSON string through a text-change listener, and
 * the html, text and img values are cached in fields. The publish button reads those cached fields
 * and the title, checks them, rewrites the server base URL in the HTML to a placeholder token,
 * strips it from the image URL, and hands everything to the presenter's publishArticle. Image
 * insertion runs through a runtime permission request, the picture selector, onActivityResult and
 * the presenter's updatePicture; showImgUrl puts the returned path back into the editor with the
 * base URL prepended. The sign and random values are computed once in initData and reused for both
 * the upload and the publish calls.
 */
package com.example.dudao.sociality.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.present.PCommunityArticlePublish;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EmojiFilter;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.JsWebView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Gets its presenter from newP, and calls it through getP() for uploads and publishing.
 */
public class CommunityArticlePublishActivity extends XActivity<PCommunityArticlePublish> {

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.editor)
    JsWebView editor;
    private String groupId;

    /**
     * Requested together for both the photo and camera buttons, so the single Boolean from
     * RxPermissions is true only when both are granted.
     */
    protected  String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Built once from the user id, the stored key and the random value, and reused unchanged by
     * every upload and publish call while this screen lives.
     */
    private String sign;
    private String userId;
    private String random;
    private File file;
    private String titleStr;
    String filePath = "";
    private String groupName;
    /**
     * These stay null until the editor reports content at least once; cancel and publish test
     * contentText for null to decide whether anything was written.
     */
    private String contentHtml;
    private String imgUrl;
    private String contentText;
    private String type;
    /**
     * Assigned only when type is "0", where it becomes ""; for any other type it is passed to the
     * presenter still null.
     */
    private String targetId;

    /**
     * Used as the title's LengthFilter limit, so the field accepts at most 25 characters.
     */
    private int maxEms=25;

    /**
     * Runs on the main thread and removes an image from the editor; a message with what 0 carries
     * the image id in obj, and showDeleteDialog posts it.
     */
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==0){
                editor.deleteImage(msg.obj);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        type = getIntent().getStringExtra("type");
        // A 32-character random value. It is one of the inputs to the sign on the next line and is
        // sent alongside it.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});


        // Runs after the extras and credentials are read. Butter Knife has bound the views by this
        // point.
        initView();
    }

    private void initView() {
        topIvIconLeft.setVisibility(View.GONE);
        topTvLeft.setText("取消");
        topTvRight.setText("发表");
        topTvLeft.setVisibility(View.VISIBLE);
        topTvRight.setVisibility(View.VISIBLE);
        topTvLeft.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));

        etTitle.requestFocus();
        etTitle.setHint("标题");
        etTitle.setHighlightColor(context.getResources().getColor(R.color.gray));
        editor.setPlaceholder("编辑正文");
        editor.setHtml("");
        // JavaScript must be on for the editor page and for the bridge registered next.
        editor.getSettings().setJavaScriptEnabled(true);
        // Exposes JsInteration to the page's JavaScript as the object "android". Only its
        // @JavascriptInterface methods can be called from the page.
        editor.addJavascriptInterface(new JsInteration(),"android");
        editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The EmojiFilter runs first, then the length cap. Both apply to typed and pasted text
        // alike.
        etTitle.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxEms)});
        etTitle.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // Keeps the publish button enabled only while the trimmed title is non-empty;
                // clearing the title or typing only spaces disables it again.
                if (trim.length() > 0 && !trim.equals(50)) {
                    topTvRight.setEnabled(true);
                } else {
                    topTvRight.setEnabled(false);
                }
            }
        });
        editor.setOnTextChangeListener(new JsWebView.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                try {
                    // Carriage returns, line feeds and backspaces are removed before parsing,
                    // because raw control characters inside a JSON string value make JSONObject
                    // reject it.
                    String replace = text.replace("\r", "");
                    String replace1 = replace.replace("\n", "");
                    String replace2 = replace1.replace("\b", "");
                    String s = new String(replace2.getBytes(), "utf-8");
                    // Expects an object with html, text and img keys. If a key is missing,
                    // getString throws and the catch below swallows it, but the fields assigned
                    // before the missing key are already updated, so they can mix old and new
                    // content.
                    JSONObject json = new JSONObject(s);
                    contentHtml = json.getString("html");
                    contentText = json.getString("text");
                    imgUrl = json.getString("img");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PCommunityArticlePublish newP() {
        return new PCommunityArticlePublish();
    }

    @Override
    protected void initImmersionBar() {//状态栏
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_article_publish_activity;
    }

    /**
     * The three extras are read back in initData. A type of "0" makes publishing send an empty
     * targetId.
     */
    public static void launch(Activity activity,String groupId,String groupName,String type) {
        Router.newIntent(activity)
                .putString("groupId",groupId)
                .putString("groupName",groupName)
                .putString("type",type)
                .to(CommunityArticlePublishActivity.class)
                .launch();
    }


    @OnClick({R.id.top_tv_left, R.id.top_tv_right,R.id.rel_photo,R.id.rel_camera})
    public void onViewClicked(View view) {
    switch (view.getId()) {
            case R.id.rel_camera:
                // Camera and photo both open the same gallery picker, which has a camera button of
                // its own, once both permissions are granted.
                getRxPermissions().request(needPermissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if(aBoolean){
                            choicePic();
                        }else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });
                break;
            case R.id.rel_photo:
                getRxPermissions().request(needPermissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if(aBoolean){
                            choicePic();
                        }else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });
                break;
            case R.id.top_tv_left:
                    titleStr = etTitle.getText().toString().trim();
                    // Closes immediately only when the title is blank and the editor has never
                    // reported content; otherwise asks for confirmation first.
                    if (titleStr.equals("")&&contentText==null) {
                        finish();
                    }else {
                        affirmCancelPop();
                    }
                break;
            case R.id.top_tv_right:
                // The network check comes before any validation, so offline users get only the
                // no-network toast.
                boolean b = NetworkUtil.isNetworkAvailable(context);
                if (b) {
                    titleStr = etTitle.getText().toString().trim();
                    if (titleStr.equals("")) {
                        ToastUtils.showShort("标题不能为空");
                    }else if(titleStr.length()>50){
                        ToastUtils.showShort("标题不能超过50个字符");
                    }else if(contentText==null){
                        ToastUtils.showShort("内容不能为空");
                    }else {
                        // The cached text is cleaned of the same control characters as in the
                        // listener before it is sent.
                        contentText=contentText.replace("\r","");
                        contentText=contentText.replace("\n","");
                        contentText=contentText.replace("\b","");
                        // Escapes every double quote with a backslash. For example, a "b" becomes
                        // a \"b\" in both the HTML and the text.
                        String quotedHtml=contentHtml.replace("\"","\\\"");
                        String quotedText=contentText.replace("\"","\\\"");

                        // Undoes what showImgUrl adds: the image URL keeps only its relative path,
                        // while inside the HTML the prefix is swapped for the placeholder token.
                        imgUrl = imgUrl.replace("https://api.example:9090/bookscity", "");
                        quotedHtml=quotedHtml.replaceAll("https://api.example:9090/bookscity","#langduzhe_url#");
                        if(type.equals("0")){
                            targetId="";
                        }

                        // Blocks repeated publishing while the request is pending; showError makes
                        // the button clickable again.
                        topTvRight.setClickable(false);
                        getP().publishArticle(context,sign,random,"",groupId,titleStr,quotedText, quotedHtml,imgUrl,type,targetId);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * "是" dismisses the dialog and closes the screen; the "否" listener does nothing.
     */
    private void affirmCancelPop() {
        DialogUtils.showContentDouble(getSupportFragmentManager(), "是否退出", "否","是", new AbstractCustomDialogFragment.OnRightClickListener() {
            @Override
            public void onRightClick(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                finish();

            }
        }, new AbstractCustomDialogFragment.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
            }
        }); }

    /**
     * Clears the title and closes the screen.
     */
    public void showData() {
        etTitle.setText("");
        etTitle.setHint("标题");
        finish();
    }

    /**
     * Removes every "|" from the returned path and prepends the base URL. The image is inserted
     * with a fixed tag, a random id and a size of 300 by 400. The id ranges from 1 to 1000000; for
     * example, Math.random() returning 0.5 gives 500001.
     */
    public void showImgUrl(String imgUrl){
        String  tagImg="dachshund";
        int a = (int) (Math.random() * 1000000 + 1);
        editor.insertImage("https://api.example:9090/bookscity"+imgUrl.replace("|",""), tagImg, a, 300, 400);
    }

    public void showError(NetError e) {
        // Re-enabled before the error type is checked, so any failure allows another publish
        // attempt.
        topTvRight.setClickable(true);
        if (null != e) {
            String message = e.getMessage();
            int type = e.getType();
            switch (type) {
                // Clears the stored user data, calls CommonUtil.exitHx, and shows a dialog whose
                // right button opens MainActivity. The dialog has no left listener.
                case -5://不同设备登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                // -4 opens the login screen. 204 and every other type only show a toast.
                case -4:
                    LoginActivity.launch(context);
                    break;
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;

                default:
                    ToastUtils.showShort(message);
                    break;
            }
        } }

    /**
     * 删除图片
     */
    public void showDeleteDialog(final Object id){
        // Every item in R.array.options posts the same delete message; which is ignored.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除图片");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Message msg=new Message();
                msg.what=0;
                msg.obj=id;
                mHandler.sendMessage(msg);
            }
        });
        builder.create().show();
    }
    /**
     * Picks one image, optionally from the camera, with PNG for photos and a free crop that starts
     * at 1:1. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void choicePic() {
        // MULTIPLE mode with a maximum of 1 still returns a list, and onActivityResult reads only
        // its first entry.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> pictureResult = PictureSelector.obtainMultipleResult(data);
                    if (null != pictureResult && pictureResult.size() > 0) {
                        LocalMedia localMedia = pictureResult.get(0);
                        // A cropped image is uploaded from its crop path instead of the original
                        // file.
                        if (localMedia.isCut()) {
                            filePath = localMedia.getCutPath();
                        } else {
                            filePath = localMedia.getPath();
                        }
                        file = new File(filePath);

                        // Uses the same sign and random values that publishing will send later.
                        getP().updatePicture(sign,random,file);
                    }
                    break;

            }
        }
    }

    /**
     * The page calls this through the "android" bridge. showDialog ignores name and only logs the
     * HTML at debug level.
     */
    public class JsInteration{

        @JavascriptInterface
        public void showDialog(String name,String html){
            Log.d("MainActivity","click here html "+html);

        }
    }

}
