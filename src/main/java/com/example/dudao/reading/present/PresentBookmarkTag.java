/*
 * Loads one book's bookmarks page by page for BookmarkTagFragment, and removes a single bookmark
 * by its mark id. Both requests are built from GlobalDataBean, wrapped in GlobalSignSubmitData,
 * serialized with a Gson created on first use, and bound to the fragment's lifecycle. After a
 * successful removal only a toast is shown. The bookmark list is not reloaded here.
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
import com.example.dudao.reading.fragment.BookmarkTagFragment;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentBookmarkTag extends XPresent<BookmarkTagFragment> {
    private Gson gson;
    /**
     * Fixed page size for bookmark queries and the divisor for the page count.
     */
    private final int rows = 10;

    public void getDataFromServer(final int page, String ebookId) {
        // The query is scoped to one book through ebookId. page is final so that onNext can report
        // the same page back.
        GlobalSignSubmitData bookmarkTagSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().page("" + page)
                .rows("" + rows)
                .ebookId(ebookId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(bookmarkTagSubmitModel);

        Api.getGankService().getMyBookmark(params)
                .compose(XApi.<BookMarkTagResult>getApiTransformer())
                .compose(XApi.<BookMarkTagResult>getScheduler())
                .compose(getV().<BookMarkTagResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<BookMarkTagResult>() {
                    @Override
                    public void onNext(BookMarkTagResult data) {
                        // Rounds up. For example, exactly 10 bookmarks give (10 + 9) / 10 = 1
                        // page, and 0 give 0 pages.
                        int totalPage = (data.getTotal() + rows - 1) / rows;
                        getV().showData(data.getRows(), page, totalPage);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        // The error is logged first, then handed to the fragment's showError.
                        getV().showError(error);
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param markId
     */
    public void submitCancelBookmark(Activity activity, String markId) {
        // The overlay is shown before the request, and both callbacks below close it.
        LoadingUtil.show(activity);
        GlobalSignSubmitData baseSubmitModel = new GlobalSignSubmitData(GlobalDataBean.getInstance().markId(markId));

        if (gson == null)
            gson = new Gson();
        String params = gson.toJson(baseSubmitModel);
        Api.getGankService().removeBookmark(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        // Failure is only logged. The user sees the overlay close but gets no
                        // toast.
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.remove_mark_success));
                    }
                });
    }

}
