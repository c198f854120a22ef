/*
 * Presenter for HelpCenterActivity that loads the list of help categories. getHelpTypeListData
 * serializes a PersonalCencerHelpTypeSubmit built with its no-argument constructor, posts it to
 * getHelpTypeList and hands the result's rows to the view.
 */
package com.example.dudao.personal.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.personal.HelpCenterActivity;
import com.example.dudao.personal.model.resultmodel.PersonalCencerHelpTpyeResult;
import com.example.dudao.personal.model.submitmodel.PersonalCencerHelpTypeSubmit;
import com.google.gson.Gson;

import java.util.List;

public class PHelpCenter extends XPresent<HelpCenterActivity> {


    public void getHelpTypeListData() {
        PersonalCencerHelpTypeSubmit personalCencerHelpTypeSubmit = new PersonalCencerHelpTypeSubmit();
        // The submit object is serialized directly, without the BaseSubmitModel wrapper used by
        // the password and login requests.
        String json = new Gson().toJson(personalCencerHelpTypeSubmit);
        Api.getGankService().getHelpTypeList(json)
                .compose(XApi.<PersonalCencerHelpTpyeResult>getApiTransformer())
                .compose(XApi.<PersonalCencerHelpTpyeResult>getScheduler())
                .compose(getV().<PersonalCencerHelpTpyeResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonalCencerHelpTpyeResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged under the tag getHelpMessage; the view receives
                        // no callback.
                        XLog.e("getHelpMessage", error.getMessage(), new Object[0]);

                    }

                    @Override
                    public void onNext(PersonalCencerHelpTpyeResult result) {
                        // Only the rows list is forwarded, with no status check and no null check
                        // before it reaches getHelpDetailSucess.
                        List<PersonalCencerHelpTpyeResult.RowsBean> rows = result.getRows();
                        getV().getHelpDetailSucess(rows);
                    }


                });
    }


}
