/*
 * Presenter for ReadingHistoryFragment. It pages through the user's reading records, deletes a
 * single record, and clears all records. Requests are JSON bodies built from GlobalDataBean and
 * serialized with one Gson created on first use. Deleting one record removes it from the view by
 * list position without refetching, while clearing reloads page 1 so the view is rebuilt from the
 * server.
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
import com.example.dudao.reading.fragment.ReadingHistoryFragment;
import com.example.dudao.reading.model.ReadingHistoryResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentReadingHistory extends XPresent<ReadingHistoryFragment> {
    /**
     * Page size sent as "rows" and the divisor for the page count.
     */
    private final int rows = 10;
    private Gson gson;

    /**
     * Asks the fragment to show its loading state, while both callbacks call LoadingUtil.close().
     */
    public void getReadingList(final int page) {
        getV().showLoading();
        GlobalSignSubmitData result = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .page("" + page)
                .rows("" + rows));

        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().getReadingList(json)
                .compose(XApi.<ReadingHistoryResult>getApiTransformer())
                .compose(XApi.<ReadingHistoryResult>getScheduler())
                .compose(getV().<ReadingHistoryResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<ReadingHistoryResult>() {
                    @Override
                    public void onNext(ReadingHistoryResult result) {
                        LoadingUtil.close();
                        // Ceiling division: total 21 gives (21+9)/10 = 3 pages, total 0 gives 0.
                        int pageCount = (result.getTotal() + rows - 1) / rows;
                        getV().showData(result.getRows(), page, pageCount);

                    }

                    @Override
                    protected void onFail(NetError error) {
                        LoadingUtil.close();
                        XLog.e("error", error.getMessage());
                        getV().showError(error);
                    }
                });
    }

    /**
     * 删除单个阅读记录
     */
    public void deleteReadingHistory(Activity context, String logId, final int position) {
        // position is final so onNext removes that row; it must still point at the deleted record
        // when the reply arrives.
        LoadingUtil.show(context);
        GlobalSignSubmitData result = new GlobalSignSubmitData(GlobalDataBean.getInstance()
                .logId(logId));

        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().deleteReadingHistory(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        getV().removeElement(position);
                        ToastUtils.showSuccessToast(CommonUtil.getString(R.string.delete_history_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Failure is only logged and the dialog closed, with no message to the
                        // user.
                        XLog.e("error", error.getMessage());
                        LoadingUtil.close();
                    }
                });
    }

    /**
     * 清空阅读历史
     **/
    public void clearReadingHistory(Activity context) {
        LoadingUtil.show(context);
        // The bare GlobalDataBean is wrapped with no per-call setters, since clearing needs no
        // record id.
        GlobalSignSubmitData result = new GlobalSignSubmitData(GlobalDataBean.getInstance());

        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(result);
        Api.getGankService().clearReadingHistory(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel basePojo) {
                        LoadingUtil.close();
                        // Reloads from page 1 so the emptied list is fetched again rather than
                        // cleared locally.
                        getReadingList(1);
                        ToastUtils.showSuccessToast(CommonUtil.getString(R.string.delete_history_success));

                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                        LoadingUtil.close();
                    }
                });
    }
}
