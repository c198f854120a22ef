/*
 * Loads one page of the user's own author crowdfunding list. On success it passes the rows, the
 * page number, the page count and the total to the activity; on failure it passes the NetError to
 * the activity's error handler and logs the message.
 */
package com.example.dudao.personal.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.author.bean.resultmodel.MyCrowdResult;
import com.example.dudao.author.bean.submitmodel.MyCrowdSubmit;
import com.example.dudao.net.Api;
import com.example.dudao.personal.AuthorCrowdMyActivity;
import com.google.gson.Gson;

public class PMyAuthorCrowd extends XPresent<AuthorCrowdMyActivity> {
    /**
*获得我的作者众筹
     *
     * */
    public void getMyCrowdList(final Activity activity, final int page, final int rows, String userId, String token){
        // The page and row count are sent as strings; for example, page 2 and rows 10 become "2"
        // and "10".
        MyCrowdSubmit submitModel = new MyCrowdSubmit(new MyCrowdSubmit.DataBean(page+"",rows+""), userId, token);
        Gson gson = new Gson();
        String json = gson.toJson(submitModel);
        Api.getGankService()
                .getMyCrowd(json)
                .compose(XApi.<MyCrowdResult>getApiTransformer())
                .compose(XApi.<MyCrowdResult>getScheduler())
                .compose(getV().<MyCrowdResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCrowdResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("getRecommendSocGroupData", error.getMessage());
                    }

                    @Override
                    public void onNext(MyCrowdResult crowdResult) {
                        int total = crowdResult.getTotal();
                        // This is ceiling division: a total of 25 with rows of 10 gives (25+9)/10
                        // = 3 pages, a total of 20 gives 2, and a total of 0 gives 0. Rows must be
                        // above zero, or the division throws.
                        int totalPage =(total+rows-1)/rows;
                        getV().setMyCrowdData(crowdResult.getRows(),page,totalPage,total);
                    }
                });
    }
}
