/*
 * Presenter for the achievements fragment. getAchievements sends a default GlobalSignSubmitData as
 * JSON and, on success, hands the reply's RowsBean to the fragment's setData. Failures are only
 * logged, so the fragment gets no call for them.
 */
package com.example.dudao.guide.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.guide.fragment.AchievementsFragment;
import com.example.dudao.guide.model.AchievementsResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.GlobalSignSubmitData;
import com.google.gson.Gson;

public class PresentAchievement extends XPresent<AchievementsFragment> {
    private Gson gson;

    public void getAchievements() {
        GlobalSignSubmitData model = new GlobalSignSubmitData();
        // Gson is built on the first call and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(model);
        Api.getGankService().getAchievements(json)
                .compose(XApi.<AchievementsResult>getApiTransformer())
                .compose(XApi.<AchievementsResult>getScheduler())
                .compose(getV().<AchievementsResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<AchievementsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(AchievementsResult model) {
                        // Whatever getRows returns, null included, goes straight to the view.
                        getV().setData(model.getRows());
                    }
                });
    }
}
