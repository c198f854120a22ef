/*
 * Presenter for the screen where the user picks a book. getCanChooseBookList pages through
 * selectable books filtered by a search term. addBook registers the chosen book and then opens its
 * notes list. Requests are serialized to JSON with one Gson created on first use and sent through
 * the Api service, each wrapped by the library's API transformer, scheduler and lifecycle binding.
 * Results go to the attached ChooseBookActivity; addBook shows a loading dialog that both outcomes
 * close.
 */
package com.example.dudao.guide.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.activity.BookNotesListActivity;
import com.example.dudao.guide.activity.ChooseBookActivity;
import com.example.dudao.guide.model.BookListForChooseResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentChooseBook extends XPresent<ChooseBookActivity> {
    private Gson gson;
    private int rows = 10;


    public void getCanChooseBookList(final int page, String searchName) {

        // Unlike the other requests, this one is wrapped in BaseSubmitModel, and the search text
        // is sent as params alongside rows and page.
        BaseSubmitModel data = new BaseSubmitModel(GlobalDataBean.getInstance().rows(rows + "").page(page + "").params(searchName));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().getCanChooseBookList(json)
                .compose(XApi.<BookListForChooseResult>getApiTransformer())
                .compose(XApi.<BookListForChooseResult>getScheduler())
                .compose(getV().<BookListForChooseResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookListForChooseResult>() {
                    @Override
                    public void onNext(BookListForChooseResult rs) {
                        // Ceiling division: a total of 11 with rows 10 gives (11 + 9) / 10 = 2
                        // pages, and an exact 10 gives 1.
                        int pageCount = (rs.getTotal() + rows - 1) / rows;
                        getV().showData(rs.getRows(), page, pageCount);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the view gets the error; this method opened no loading
                        // dialog, so none is closed.
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });


    }

    public void addBook(final Activity context, final BookListForChooseResult.RowsBean rowsBean) {
        LoadingUtil.show(context);

        // Only the chosen book's id is sent; the other RowsBean fields are used locally once the
        // server accepts.
        GlobalSignSubmitData data = new GlobalSignSubmitData(GlobalDataBean.getInstance().bookId(rowsBean.getId()));

        if (gson == null)
            gson = new Gson();
        String json = gson.toJson(data);

        Api.getGankService().addAppBook(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(com.example.dudao.net.BaseModel rs) {
                        LoadingUtil.close();

                        // Opens the notes list for the newly added book, passing its name, author,
                        // image URL, press and id, each run through CommonUtil, plus the fixed
                        // last argument "1".
                        BookNotesListActivity.launch(context,
                                CommonUtil.getString(rowsBean.getName()),
                                CommonUtil.getString(rowsBean.getAuthorname()),
                                CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getPicture())),
                                CommonUtil.getString(rowsBean.getPress()),
                                CommonUtil.getString(rowsBean.getId()),
                                "1");
                        // The chooser is finished only after the launch call; on failure it stays
                        // open.
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();

                        // The error message is shown to the user as a toast and also logged.
                        ToastUtils.showShort("" + error.getMessage());
                        XLog.e("error", error.getMessage());
                    }
                });


    }


}
