/*
 * Backs the bookshelf screen. getBookShelfList pages through the user's shelf and passes the view
 * both the page count and the raw total. clearUpdateInfo sends a GlobalSignSubmitData with no
 * fields set to the clear-update endpoint and ignores the reply. removeToBookshelf deletes several
 * shelf entries in one request. Requests are serialized by a Gson created on first use and are
 * bound to the view's lifecycle. A successful removal reloads page 1 with an empty params string,
 * so the view receives a fresh first page.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.BookShelfActivity;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 书架页
 */

public class PresentBookShelf extends XPresent<BookShelfActivity> {

    private int rows = 10;
    private Gson gson;

    /**
     * 获取我的书架列表
     *
     * @param page
     * @param params
     */
    public void getBookShelfList(final int page, String params) {
        // The shelf query sends page, page size and params. Unlike the detail screen's requests,
        // it does not add userId itself.
        GlobalSignSubmitData submit = new GlobalSignSubmitData(GlobalDataBean.getInstance().page("" + page)
                .rows("" + rows)
                .params(params));
        if (gson == null)
            gson = new Gson();
        String fictionSubmit = gson.toJson(submit);
        Api.getGankService().getBookShelfList(fictionSubmit)
                .compose(XApi.<FictionRecommendationModel>getApiTransformer())
                .compose(XApi.<FictionRecommendationModel>getScheduler())
                .compose(getV().<FictionRecommendationModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<FictionRecommendationModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(FictionRecommendationModel vo) {
                        // The raw total is passed along with the page count. For example, 23 items
                        // give 3 pages and the view also receives 23.
                        int total = vo.getTotal();
                        int totalPage = (total + rows - 1) / rows;
                        getV().showData(vo.getRows(), page, totalPage, total);
                    }
                });
    }

    /**
     * 清除更新状态
     */
    public void clearUpdateInfo() {
        // Sends an empty GlobalSignSubmitData because no GlobalDataBean fields are set for this
        // call.
        GlobalSignSubmitData submit = new GlobalSignSubmitData();
        if (gson == null)
            gson = new Gson();

        String s = gson.toJson(submit);
        Api.getGankService().clearUpdateInfo(s)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel s) {
                    }
                });
    }

    /**
     * 从书架移除
     *
     * @param activity
     * @param shelfIds
     */
    public void removeToBookshelf(Activity activity, ArrayList<GlobalDataBean> shelfIds) {
        LoadingUtil.show(activity);
        // Several entries are removed at once: shelfIds is a list of GlobalDataBean entries sent
        // under one field.
        GlobalSignSubmitData baseSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().shelfIds(shelfIds));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().removeToBookshelf(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // Shows a fixed "remove failed" toast instead of the server's message. The
                        // message only goes to the log.
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_to_bookshelf_fail));
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_to_bookshelf_success));
                        // Reloads from page 1 with empty params, so the removed entries disappear
                        // from the first page shown.
                        getBookShelfList(1, "");
                    }
                });
    }

}
