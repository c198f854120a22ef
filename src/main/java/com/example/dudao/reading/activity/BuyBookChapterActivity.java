/*
 * Lets a logged-in user buy an e-book by the current chapter, by a chosen range of chapters or as
 * a whole book. initData reads the book id, asks the presenter for the first chapter page and the
 * virtual coin balance, and tracks the auto-buy checkbox in buynext. showData shows the first
 * chapter's number, title and price and keeps its id and the row count; the three buttons then
 * request an order price with buy way 1 or 3, or open the chapter list screen with way 2.
 * showCoinEnough and showWait are dialogs that move on to order submission or repeat the price
 * request with the stored state.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.present.PresentBuyBookChapter;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:阅读流程图中的购买电子书
 */
public class BuyBookChapterActivity extends XActivity<PresentBuyBookChapter> {

    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_chapter_index)
    TextView tvChapterIndex;
    @BindView(R.id.tv_chapter_price)
    TextView tvChapterPrice;
    @BindView(R.id.cb_auto_buy_chapter)
    CheckBox cbAutoBuyChapter;
    @BindView(R.id.bt_buy_this_chapter)
    Button btBuyThisChapter;
    @BindView(R.id.bt_buy_chapter)
    Button btBuyChapter;
    @BindView(R.id.bt_buy_all_ebook)
    Button btBuyAllEbook;
    @BindView(R.id.tv_virtual_coin)
    TextView tvVirtualCoin;

    /**
     * Auto-buy flag sent with every order request: 1 while the checkbox is checked, 0 otherwise.
     */
    private String buynext = "0";
    private String eBookId;
    /**
     * Buy way set by the clicked button: 1 this chapter, 2 chapter list, 3 whole book; showWait
     * reuses the last one for its retry.
     */
    private String butWay;
    /**
     * Id of the first chapter and the row count from showData; both stay empty when no chapter
     * came back, which blocks buying a single chapter.
     */
    private String listId = "";
    private String listNum = "";
    /**
     * Chapter ids sent with order requests; it starts null and is created in initData.
     */
    ArrayList<GlobalDataBean> lists;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_book_chapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key matches the extra that launch puts, so the id reaches every later request.
        eBookId = getIntent().getStringExtra("book_id");
        getP().getChapterData(context, 1, eBookId);
        getP().getVirtualCoin();
        cbAutoBuyChapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buynext = "1";
                } else {
                    buynext = "0";
                }
            }
        });
        // lists is still null on first run, so this creates the empty list used by the order
        // requests.
        if (Kits.Empty.check(lists)) {
            lists = new ArrayList<>();
        }
    }

    @Override
    public PresentBuyBookChapter newP() {
        return new PresentBuyBookChapter();
    }

    public static void launch(Activity from, String id) {
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(from);
        } else {
            Router.newIntent(from)
                    .to(BuyBookChapterActivity.class)
                    .putString("book_id", id)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }
    }

    public void showData(List<ChapterResult.RowsBean> data, int rows) {
        if (!Kits.Empty.check(data)) {
            // Only the first row is shown; e.g. a row with sortno 5 puts 5 into both
            // chapter_title_info and chapter_sor_no, the first also with the title.
            ChapterResult.RowsBean bean = data.get(0);
            String sortNo = CommonUtil.getString(bean.getSortno());
            String title = CommonUtil.getString(bean.getTitle());
            String fullTitle = String.format(CommonUtil.getString(R.string.chapter_title_info),sortNo,title);
            String fullNo = String.format(CommonUtil.getString(R.string.chapter_sor_no), sortNo);
            tvChapterName.setText(fullTitle);
            tvChapterIndex.setText(fullNo);
            String price = String.format(CommonUtil.getString(R.string.virtual_coin),
                    CommonUtil.getString("" + bean.getNowprice()));
            tvChapterPrice.setText(price);
            // Buttons are enabled only when a chapter exists; the empty branch and setBuyError
            // type 0 turn them off.
            btBuyThisChapter.setEnabled(true);
            btBuyChapter.setEnabled(true);
            btBuyAllEbook.setEnabled(true);
            listId = bean.getId();
            // rows is kept as text to be passed on as the chapter list screen's count.
            listNum = rows + "";
        } else {
            tvChapterName.setText("该书暂时不支持购买");
            tvChapterIndex.setText("该书暂时不支持购买");
            ToastUtils.showShort("该书暂时不支持购买");
            btBuyThisChapter.setEnabled(false);
            btBuyChapter.setEnabled(false);
            btBuyAllEbook.setEnabled(false);
        }
    }


    public void setError(NetError error) {
        if (error != null) {
            String rest_msg = error.getMessage();
            int getType = error.getType();
            switch (getType) {
                // Types 0 and 204 only show the message; nothing on screen changes.
                case 0:
                case 204:
                    ToastUtils.showShort(rest_msg);
                    break;
                //以下请求操作都是默认重新登录
                case -5:
                    // Unlike the book store, user info is not cleared and this screen stays open
                    // behind login.
                    LoginActivity.launch(context);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(error.getMessage());
                    break;
            }
        }
    }

    @OnClick({R.id.bt_buy_all_ebook, R.id.bt_buy_chapter, R.id.bt_buy_this_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy_this_chapter:
                // listId is set only by showData with a non-empty result, so without a chapter
                // this path shows a toast instead of ordering.
                if (!Kits.Empty.check(listId)) {
                    butWay = "1";
                    // The chapter id goes through the GlobalDataBean instance before it is added
                    // to lists.
                    lists.add(GlobalDataBean.getInstance().listId(listId));
                    getP().getOrderPrice(context, eBookId, butWay, buynext, lists);
                } else {
                    ToastUtils.showShort("购买异常,请选择其他方式购买");
                }
                break;
            case R.id.bt_buy_chapter:
                butWay = "2";
                // The range is chosen on the next screen, which gets the book id, way, auto-buy
                // flag and row count.
                BuyBookChapterListActivity.launch(context, eBookId, butWay, buynext, listNum);
                break;
            case R.id.bt_buy_all_ebook:
                butWay = "3";
                // The whole-book order sends lists as it stands.
                getP().getOrderPrice(context, eBookId, butWay, buynext, lists);
                break;
            default:
                break;
        }
    }

    public void setCoinNum(String data) {
        String price = String.format(CommonUtil.getString(R.string.virtual_coin), data);
        tvVirtualCoin.setText(price);
    }

    public void setBuyError(NetError error) {
        if (error != null) {
            String rest_msg = error.getMessage();
            int getType = error.getType();
            switch (getType) {
                // Type 0 disables buying the same way an empty chapter result does; other types
                // except 204 write the message into both chapter labels.
                case 0:
                    tvChapterName.setText("该书暂时不支持购买");
                    tvChapterIndex.setText("该书暂时不支持购买");
                    ToastUtils.showShort("该书暂时不支持购买");
                    btBuyThisChapter.setEnabled(false);
                    btBuyChapter.setEnabled(false);
                    btBuyAllEbook.setEnabled(false);
                    break;
                case 204:
                    ToastUtils.showShort(rest_msg);
                    break;
                default:
                    tvChapterName.setText(rest_msg);
                    tvChapterIndex.setText(rest_msg);
                    ToastUtils.showShort(rest_msg);
                    break;
            }
        }
    }

    public void showCoinEnough(final String idData, final String autoBuy, final String buyWay,
                               final String listNum, final EBookOrderResult model) {
        // The right listener only dismisses; the left listener opens order submission with the
        // values passed in, not the activity's fields.
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                CommonUtil.getString(R.string.coin_enough),
                CommonUtil.getString(R.string.tv_confirm),
                CommonUtil.getString(R.string.tv_cancel), new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        EBookSubmitOrderActivity.launch(context, idData, autoBuy, buyWay,
                                listNum, model);
                    }
                });
    }

    public void showWait() {
        // The right listener repeats the price request with the current eBookId, butWay, buynext
        // and lists; the left listener does nothing.
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                CommonUtil.getString(R.string.has_order_paying),
                CommonUtil.getString(R.string.tv_cancel),
                CommonUtil.getString(R.string.buy_again), new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        getP().getOrderPrice(context, eBookId, butWay, buynext, lists);
                    }
                }, new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                });
    }
}
