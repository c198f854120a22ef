/*
 * Presenter for a fragment that lists voice readings of an e-book chapter. getChapterReadsData
 * pages through the readings 10 at a time, filtered by e-book, list id, a fixed type value and the
 * caller's isTop flag, and gives the fragment the rows, page, page count and raw total.
 * readingLike likes one reading and tells the fragment which list position succeeded. Both
 * requests share a Gson created on first use and bind to the fragment's lifecycle.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.resultmodel.MyReadsResult;
import com.example.dudao.reading.fragment.ChapterVoiceListFragment;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentChapterVoiceList extends XPresent<ChapterVoiceListFragment> {

    private Gson gson;
    private final int rows;

    {
        rows = 10;
    }

    public PresentChapterVoiceList() {
    }

    public void getChapterReadsData(final int page, String ebookId, String listId, final String isTop) {
        BaseSubmitModel submitModel = new BaseSubmitModel<>(GlobalDataBean.getInstance().page(page + "").rows(rows + "").userId()
                .ebookId(ebookId).listId(listId).type("1").istop(isTop));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitModel);
        Api.getGankService().getChapterReadsData(data).compose(XApi.<MyReadsResult>getApiTransformer())
                .compose(XApi.<MyReadsResult>getScheduler())
                .compose(getV().<MyReadsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyReadsResult>() {

                    @Override
                    public void onNext(MyReadsResult listResult) {
                        int total = listResult.getTotal();
                        // Ceiling division: a total of 10 gives exactly 1 page and a total of 11
                        // gives 2; the raw total is also passed as the fourth argument.
                        int totalPage = (total + rows - 1) / rows;
                        getV().showData(listResult.getRows(), page, totalPage, total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        getV().setError(error);
                    }
                });
    }

    /**
     * position is not sent; it is held in the callback so setLikeSuccess can target the right
     * item.
     */
    public void readingLike(Activity context, String readId, final int position) {
        LoadingUtil.show(context);
        GlobalSignSubmitData submitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().readId(readId));
        if (gson == null) gson = new Gson();
        String data = gson.toJson(submitData);
        Api.getGankService().readingLike(data).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel likeResult) {
                        LoadingUtil.close();
                        // The success toast text is a fixed literal here rather than a string
                        // resource.
                        ToastUtils.showShort("点赞成功");
                        getV().setLikeSuccess(position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                        // Failures close the dialog and pass the NetError to setErrorInfo, a
                        // different callback from the setError used by the list request.
                        getV().setErrorInfo(error);
                    }
                });
    }
}
