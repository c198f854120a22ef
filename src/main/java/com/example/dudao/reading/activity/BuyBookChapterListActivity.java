/*
 * Lets a user pick chapters of an e-book and sends the selection to an order-price request. launch
 * sends users without a stored user id to the login screen; otherwise it opens this screen with
 * four extras that initData reads back. initData builds the list adapter first and then asks the
 * presenter for chapters. showData takes the chapter rows and splits them into titled groups
 * through divGroup. Each checkbox change re-scans all groups to rebuild the selected count, the
 * total price and listMode, which the confirm button then passes to the presenter; setError,
 * showCoinEnough and showWait are public entry points that show errors or purchase dialogs.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.adapter.ChooseChapterAdapter;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.reading.model.ChooseChapterModel;
import com.example.dudao.reading.model.EBookOrderResult;
import com.example.dudao.reading.present.PresentChooseBuyChapter;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.utils.BigDUtils;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述:拉取的购买章节列表
 */
public class BuyBookChapterListActivity extends XActivity<PresentChooseBuyChapter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.xrecycle_chapter_index)
    XRecyclerView xrecycleChapterIndex;
    @BindView(R.id.tv_choose_count)
    TextView tvChooseCount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private ChooseChapterAdapter chooseChapterAdapter;
    /**
     * Copied from the launch extras in initData and reused unchanged for every order-price
     * request, including the retry in showWait.
     */
    private String eBookId;
    private String buyNext;
    private String buyway;

    /**
     * Running totals for the current selection; each checkbox change resets both to zero and
     * recomputes them from every chapter, never adjusting them incrementally.
     */
    double priceAll = 0D;
    int checkedNum = 0;

    /**
     * Entries for the checked chapters, rebuilt alongside checkedNum and sent as the payload of
     * the order-price request; it stays empty until a checkbox changes.
     */
    ArrayList<GlobalDataBean> listMode;

    private final int chapterGrade50 = 50;//每隔50章进行分组展示(当章节数超过50时,分组展示章节名字)
    private final int chapterGrade100 = 100;//每隔100章进行分组展示(当章节数超过500时,分组展示章节名字)
    /**
     * showData compares the row count with this limit and with chapterGrade50 to pick the group
     * size: 1 to 50 rows form one group, 51 to 500 use groups of 50, and more than 500 use groups
     * of 100.
     */
    private final int chapterGrade500 = 500;//章节数超过500时改为每隔100章分组展示


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_buy_chapter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.buy_chapter));
        Intent intent = getIntent();
        eBookId = intent.getStringExtra("book_id");
        buyNext = intent.getStringExtra("book_type");
        buyway = intent.getStringExtra("from");
        String prefMode = intent.getStringExtra("prefMode");
        // A missing or empty prefMode falls back to XDroidConf.LIST_NUM before it is passed to the
        // presenter.
        if (Kits.Empty.check(prefMode)) {
            prefMode = XDroidConf.LIST_NUM;
        }

        if (listMode == null){

            listMode = new ArrayList<>();
        }
        // The adapter must exist before the chapter request starts, since showData dereferences
        // chooseChapterAdapter without a null check.
        initRecycle();

        getP().getChapterData(context, eBookId, prefMode);
    }

    @Override
    public PresentChooseBuyChapter newP() {
        return new PresentChooseBuyChapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the list here is tolerated by the checkbox callback, which recreates it when it
        // is null.
        if (listMode != null) {
            listMode.clear();
            listMode = null;
        }
    }

    /**
     * 初始化章节列表UI
     */
    private void initRecycle() {
        xrecycleChapterIndex.verticalLayoutManager(context);

        // The null check keeps a single adapter and listener even if initRecycle runs again.
        if (chooseChapterAdapter == null) {
            chooseChapterAdapter = new ChooseChapterAdapter(context);

            chooseChapterAdapter.setOnChildCheckBoxCheckedListener(new ChooseChapterAdapter.OnChildCheckBoxCheckedListener() {
                @Override
                public void onChildCheckBoxChecked() {
                    //点击checkbox事件回调,以便计算
                    priceAll = 0d;
                    checkedNum = 0;

                    if (listMode == null){

                        listMode = new ArrayList<>();
                    }
                    listMode.clear();

                    // Walks every group in the adapter's data, so checked chapters in all groups
                    // count toward the totals.
                    Iterator<ChooseChapterModel> iterator = chooseChapterAdapter.getDataSource().iterator();
                    while (iterator.hasNext()) {

                        ChooseChapterModel next = iterator.next();
                        List<ChapterResult.RowsBean> chapterList = next.getChapterList();

                        for (ChapterResult.RowsBean bean : chapterList) {

                            if (bean.getChecked()) {
                                checkedNum += 1;
                                // Prices are summed as raw doubles; the total is formatted through
                                // BigDUtils.formatTwoForUp only when it is displayed.
                                priceAll = priceAll + bean.getNowprice();
                                listMode.add(GlobalDataBean.getInstance().listId(CommonUtil.getString(bean.getId())));
                            }
                        }
                    }

                    //显示已选择的章节数和对应的总价格
                    String chooseNum = String.format(CommonUtil.getString(R.string.has_choose), "" + checkedNum);
                    String chooseAllPrice = String.format(CommonUtil.getString(R.string.price_count), BigDUtils.formatTwoForUp(priceAll));

                    // Two spans share one TextView: the count at 14dp in the color_343434 color,
                    // then the price at 20dp in the tv_yellow color. showData repeats the same
                    // block.
                    SpanUtils.with(tvChooseCount)
                            .append(chooseNum)
                            .setFontSize(ScreenUtil.dip2px(context, 14.0F))
                            .setForegroundColor(CommonUtil.getColor(R.color.color_343434))
                            .append(chooseAllPrice)
                            .setFontSize(ScreenUtil.dip2px(context, 20.0F))
                            .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                            .create();
                }

            });
        }

        xrecycleChapterIndex.setAdapter(chooseChapterAdapter);
    }

    /**
     * Types 0 and 204 show the message just as the default branch does; only -5 and -4 take a
     * different path, opening the login screen without a toast. A null error is ignored.
     */
    public void setError(NetError error) {
        if (error != null) {
            String message = error.getMessage();
            switch (error.getType()) {
                case 0:
                case 204:
                    ToastUtils.showShort(message);
                    break;
                case -5:
                case -4:
                    //登录失效,跳转登录
                    LoginActivity.launch(context);
                    break;
                default:
                    ToastUtils.showShort(error.getMessage());
                    break;
            }
        }
    }

    /**
     * The extra keys written here must match the ones initData reads; the form argument is stored
     * under "from".
     */
    public static void launch(Activity context, String book_id, String book_type, String form, String pref_model) {
        if (Kits.Empty.check(SpUtils.getUserId())) {
            LoginActivity.launch(context);
        } else {
            Router.newIntent(context)
                    .to(BuyBookChapterListActivity.class)
                    .putString("book_id", book_id)
                    .putString("book_type", book_type)
                    .putString("from", form)
                    .putString("prefMode", pref_model)
                    .anim(android.R.anim.fade_in, android.R.anim.fade_out)
                    .launch();
        }

    }

    /**
     * 设置沉浸式布局
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Worked case: 30 rows give one ungrouped model, 120 rows go to divGroup with 50, and 620 rows
     * go to divGroup with 100. With zero rows no branch matches, chapterListModel stays null and
     * the adapter keeps its previous data, though the summary line is still redrawn.
     */
    public void showData(ArrayList<ChapterResult.RowsBean> rows) {
        int size = rows.size();
        ArrayList<ChooseChapterModel> chapterListModel = null;

        if (size > 0 && size <= chapterGrade50) {
            //如果章节不超过50
            //不分组展示全部章节
            chapterListModel = new ArrayList<>();
            ChooseChapterModel model = new ChooseChapterModel();


            model.setTitle("\u5168\u90e8");
            model.setChapterList(rows);
            chapterListModel.add(model);
            chooseChapterAdapter.setNeedGrouping(false);

        } else if (size > chapterGrade50 && size <= chapterGrade500) {
            //章节多于50章,不超过500章
            //每隔50章节成为一组(如 第1章~第50章、第51章~第100章...)
            chapterListModel = divGroup(rows, chapterGrade50, size);
            chooseChapterAdapter.setNeedGrouping(true);

        } else if (size > chapterGrade500) {
            chapterListModel = divGroup(rows, chapterGrade100, size);
            chooseChapterAdapter.setNeedGrouping(true);

        }
        if (chapterListModel != null) {
            chooseChapterAdapter.setData(chapterListModel);
        }


        //显示已选择的章节数和对应的总价格
        String chooseNum = String.format(CommonUtil.getString(R.string.has_choose), "" + checkedNum);
        String chooseAllPrice = String.format(CommonUtil.getString(R.string.price_count), BigDUtils.formatTwoForUp(priceAll));

        SpanUtils.with(tvChooseCount)
                .append(chooseNum)
                .setFontSize(ScreenUtil.dip2px(context, 14.0F))
                .setForegroundColor(CommonUtil.getColor(R.color.color_343434))
                .append(chooseAllPrice)
                .setFontSize(ScreenUtil.dip2px(context, 20.0F))
                .setForegroundColor(CommonUtil.getColor(R.color.tv_yellow))
                .create();
    }

    /**
     * 制定对应的分组件规则
     * Note: 当章节数大于50章时, 对应的章节进行分组,方便快速定位
     *
     * @param rows        章节列表
     * @param chapterNum  分组因子
     * @param allChapters 章节总数
     * @return 分组后的章节列表
     */
    private ArrayList<ChooseChapterModel> divGroup(ArrayList<ChapterResult.RowsBean> rows, int chapterNum, int allChapters) {
        ArrayList<ChooseChapterModel> chapterListModel = new ArrayList<>();

        // Ceiling division gives the group count: 120 chapters with a factor of 50 gives (120 +
        // 49) / 50 = 3 groups.
        int index = (allChapters + chapterNum - 1) / chapterNum;
        ChooseChapterModel model;
        int tempNum;
        int lastNum;

        //初始化分组章节数据
        for (int i = 0; i < index; i++) {

            model = new ChooseChapterModel();

            // tempNum and lastNum are 1-based chapter numbers, hence the minus one when slicing
            // the 0-based list; for the third group of 120 chapters, tempNum is 101 and lastNum is
            // 150.
            tempNum = (i * chapterNum) + 1;
            lastNum = tempNum + (chapterNum - 1);
            String title;

            ArrayList<ChapterResult.RowsBean> chapterTempList = new ArrayList<>();

            // Only the last group can run past the end: with 120 chapters, 151 exceeds 120, so
            // that group takes subList(100, 120), chapters 101 to 120. When lastNum equals
            // allChapters, both branches give the same slice.
            if (lastNum + 1 > allChapters) {

                title = "\u7b2c" + tempNum + "\u7ae0~\u7b2c" + allChapters + "\u7ae0";
                // The row references are copied into a new list, so each group holds its own list
                // rather than a subList view of rows.
                chapterTempList.addAll(rows.subList(tempNum -1, allChapters));
            } else {

                title = "\u7b2c" + tempNum + "\u7ae0~\u7b2c" + lastNum + "\u7ae0";
                chapterTempList.addAll(rows.subList(tempNum -1, lastNum));
            }

            model.setTitle(title);
            model.setChapterList(chapterTempList);
            chapterListModel.add(model);

        }

        return chapterListModel;
    }

    @OnClick({R.id.top_iv_icon_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_confirm:

                // listMode is empty before any checkbox change and after every check is cleared;
                // then a toast is shown and no request is sent.
                if (Kits.Empty.check(listMode)){

                    ToastUtils.showShort(CommonUtil.getString(R.string.choose_nothing_chapter));
                }else {

                    getP().getOrderPrice(context, eBookId, buyway, buyNext, listMode);
                }

                break;
        }
    }

    /**
     * 方法描述：购买需要的币充足，直接购买
     * @param bookId
     * @param buyNext
     * @param buyWay
     */
    public void showCoinEnough(String bookId, String buyNext,String buyWay, String listModes, EBookOrderResult model) {

        // Only the left listener continues the purchase, opening EBookSubmitOrderActivity with the
        // arguments passed in; the right listener just dismisses the dialog.
        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.coin_enough), CommonUtil.getString(R.string.tv_confirm), CommonUtil.getString(R.string.tv_cancel),
                new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {

                        dialog.dismiss();

                    }
                },
                new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                        EBookSubmitOrderActivity.launch(context, bookId, buyNext, buyWay, listModes, model);
                    }
                });
    }

    /**
     * 方法描述：等待购买
     */
    public void showWait() {

        // The right listener dismisses the dialog and sends the same order-price request again
        // with the stored book fields and the current listMode; the left listener does nothing.
        DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.has_order_paying), CommonUtil.getString(R.string.tv_cancel), CommonUtil.getString(R.string.buy_again),
                new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {

                        dialog.dismiss();
                        getP().getOrderPrice(context, eBookId, buyway, buyNext, listMode);

                    }
                },
                new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {


                    }
                });
    }
}
