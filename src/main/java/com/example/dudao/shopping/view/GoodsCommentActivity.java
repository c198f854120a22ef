/*
 * A screen for reviewing one purchased item. initData fills the header from the intent extras
 * written by launch, then wires a text watcher and a three-column picture grid. The text watcher
 * keeps contentStr current and enables Send only for non-blank text. Adding a picture first
 * requests storage and camera permissions, then opens PictureSelector with the current selection
 * preselected. onActivityResult replaces that selection with the returned list. Send URL-encodes
 * the text and passes it, with the pictures and ids, to the presenter's submitComment. The
 * presenter reports failures back through showError.
 */
package com.example.dudao.shopping.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.shopping.adapter.ChoicePicAdapter;
import com.example.dudao.shopping.present.PGoodsCommet;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends XActivity<PGoodsCommet> {

    @BindView(R.id.top_tv_right) TextView topTvRight;
    @BindView(R.id.top_tv_title_middle) TextView topTvTitleMiddle;
    @BindView(R.id.goods_comment_et_content) EditText goodsCommentEtContent;
    @BindView(R.id.tv_goods_style) TextView mTvGoodsStyle;
    @BindView(R.id.goods_comment_iv_goods_logo) ImageView goodsCommentIvGoodsLogo;
    @BindView(R.id.goods_comment_tv_goods_name) TextView goodsCommentTvGoodsName;
    @BindView(R.id.goods_comment_tv_goods_price) TextView goodsCommentTvGoodsPrice;
    @BindView(R.id.item_cart_goods_num) TextView itemCartGoodsNum;
    @BindView(R.id.goods_comment_tv_content_num) TextView goodsCommentTvContentNum;
    @BindView(R.id.goods_comment_recycle_pic) XRecyclerView goodsCommentRecyclePic;

    /**
     * Mirror of the comment box, updated on every edit by the watcher. It starts empty, so Send
     * shows the prompt toast if it is somehow pressed before any typing.
     */
    String contentStr = "";
    private String goodId;
    private String orderType;
    private String orderInfoId;
    /**
     * Requested together before the gallery opens. The callback receives true only when all three
     * permissions are granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Upper limit passed to maxSelectNum, so at most three pictures can be picked at a time.
     */
    private int maxData = 3;
    private ChoicePicAdapter choicePicAdapter;
    /**
     * A single list shared by several steps. It is given to the picker as the preselection, shown
     * by the adapter, shrunk on delete, replaced on a picker result and sent with the comment.
     */
    List<LocalMedia> selectionMedia = new ArrayList<>();

    /**
     * The extra keys must match the ones initData reads. A key that differs yields a null value on
     * the other side.
     */
    public static void launch(Activity activity, String goodsId, String orderType, String
            goodsLogo, String goodsName, String goodsPrice, String orderInfoId, String goodsNum, String specName) {
        Router.newIntent(activity)
                .to(GoodsCommentActivity.class)
                .putString("goods_id", goodsId)
                .putString("order_type", orderType)
                .putString("goods_logo", goodsLogo)
                .putString("goods_name", goodsName)
                .putString("goods_price", goodsPrice)
                .putString("order_info_id", orderInfoId)
                .putString("goodsNum", goodsNum)
                .putString("specname", specName)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("评价");
        topTvRight.setText("发送");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setTextColor(CommonUtil.getColor(R.color.app_text_96_color));
        // Send starts grey and disabled. The text watcher enables it once the box holds non-blank
        // text.
        topTvRight.setEnabled(false);

        Intent intent = getIntent();
        goodId = intent.getStringExtra("goods_id");
        orderType = intent.getStringExtra("order_type");
        orderInfoId = intent.getStringExtra("order_info_id");
        String goodsLogo = intent.getStringExtra("goods_logo");
        String goodsName = intent.getStringExtra("goods_name");
        String goodsPrice = intent.getStringExtra("goods_price");
        String goodsNum = intent.getStringExtra("goodsNum");
        String specname = intent.getStringExtra("specname");
        // The stored logo value is turned into a loadable URL by getImgUrl before the image loader
        // uses it.
        goodsLogo = CommonUtil.getImgUrl(goodsLogo);
        ILFactory.getLoader().loadNet(goodsCommentIvGoodsLogo, goodsLogo, null);
        goodsCommentTvGoodsName.setText(goodsName);
        // Order type "0" shows the spec name as is, and "1" prefixes it with 规格：. Any other type
        // leaves the style text as the layout defines it.
        if ("0".equals(orderType)) {
            mTvGoodsStyle.setText(specname);
        } else if ("1".equals(orderType)) {
            mTvGoodsStyle.setText(String.format("规格：%s", specname));
        }

        goodsCommentTvGoodsPrice.setText(String.format("价格：%s", CommonUtil.getPrice(goodsPrice)));
        // For example, a goodsNum of "2" is shown as 数量：*2.
        itemCartGoodsNum.setText(String.format("数量：*%s", goodsNum));
        setListener();
        initRecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public PGoodsCommet newP() {
        return new PGoodsCommet();
    }

    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }

    private void initRecycle() {
        goodsCommentRecyclePic.gridLayoutManager(context, 3);
        // The adapter and its item callback are created only once. A repeated call reuses them and
        // just re-attaches the adapter and data.
        if (choicePicAdapter == null) {
            choicePicAdapter = new ChoicePicAdapter(context);
            choicePicAdapter.setRecItemClick(new RecyclerItemCallback<LocalMedia, ChoicePicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, LocalMedia model, int tag, ChoicePicAdapter.ViewHolder holder) {
                    // 30000: add picture, 30001: delete picture
                    if (TagUtils.ITEM_CLICK == tag) {
                        // Permissions are requested on every add click. When all are granted, the
                        // gallery opens with up to maxData picks.
                        getRxPermissions()
                                .request(needPermissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) {
                                        if (granted) {
                                            choicePic(maxData);
                                        } else {
                                            ToastUtils.showShort("获取相册权限失败");
                                        }
                                    }
                                });
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        // Removes the same position from the backing list and from the adapter, so
                        // the media sent with the comment matches what the grid shows.
                        selectionMedia.remove(position);
                        choicePicAdapter.removeElement(position);
                    }
                }
            });
        }
        goodsCommentRecyclePic.horizontalDivider(R.color.transparent, R.dimen.x16);
        goodsCommentRecyclePic.verticalDivider(R.color.transparent, R.dimen.x16);
        goodsCommentRecyclePic.setAdapter(choicePicAdapter);
        choicePicAdapter.setData(selectionMedia);

    }

    private void setListener() {
        goodsCommentEtContent.addTextChangedListener(new AfterTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                contentStr = s.toString();
                // Whitespace-only text keeps Send disabled. The counter uses the untrimmed length,
                // so "ab " shows 3/300. The 300 is only displayed here and is not enforced by this
                // code.
                if (!StringUtils.isEmpty(contentStr.trim())) {
                    topTvRight.setTextColor(CommonUtil.getColor(R.color.white));
                    topTvRight.setEnabled(true);
                } else {
                    topTvRight.setTextColor(CommonUtil.getColor(R.color.app_text_96_color));
                    topTvRight.setEnabled(false);
                }
                goodsCommentTvContentNum.setText(contentStr.length() + "/" + 300);
            }
        });
    }

    private void choicePic(int maxNum) {
        // Opens an image-only gallery in multi-select mode with a camera entry and a square,
        // freely adjustable crop saved as .png. The result comes back in onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectionMedia)
                .previewEggs(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Both the goods id and the order type must be present. If either is empty, only
                // the error toast is shown. orderInfoId is not checked before it is passed on.
                if (!StringUtils.isEmpty(goodId) && !StringUtils.isEmpty(orderType)) {
                    if (StringUtils.isEmpty(contentStr)) {
                        ToastUtils.showShort("说点什么吧...");
                    } else {
                        // The text is URL-encoded before it reaches the presenter. The selected
                        // pictures are passed as the same shared list.
                        String encode = EncodeUtils.urlEncode(contentStr);
                        getP().submitComment(context, goodId, orderType, encode, selectionMedia,
                                orderInfoId);
                    }
                } else {
                    ToastUtils.showShort("该商品异常,稍后再试");
                }
                break;

        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the earlier selection is kept
        // unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The returned list is the whole selection, including the preselected items.
                    // Clearing first stops earlier pictures from being added twice.
                    selectionMedia.clear();
                    selectionMedia.addAll(selectList);
                    choicePicAdapter.setData(selectionMedia);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null error is ignored. Type -5 clears the stored user info, calls exitHx, and shows a
     * two-button dialog whose right button opens MainActivity. Type -4 opens the login screen.
     * Type 204 shows a network toast. Any other type shows the comment-failed toast.
     */
    public void showError(NetError error) {
        if (null != error) {
            switch (error.getType()) {
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override public void onRightClick(DialogFragment basicDialogFragment) {
                            basicDialogFragment.dismiss();
                            MainActivity.launch(GoodsCommentActivity.this);
                        }
                    }, null);
                    break;
                case 204:
                    ToastUtils.showShort("网络连接异常");
                    break;
                case -4:
                    LoginActivity.launch(this);
                    break;
                default:
                    ToastUtils.showShort("评论失败");
                    break;
            }
        }
    }

}
