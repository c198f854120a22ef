/*
 * Presenter for the line-change screen, with three network calls: one fetches a page of lines, one
 * starts a line and one changes line. Each call follows the same steps. It creates a 32-character
 * random string and signs it together with the user id and the SpUtils.getPfkey() value. It wraps
 * the payload, the sign and the random in a submit model and serializes it with the shared Gson.
 * It then subscribes through XApi's transformers bound to the activity's lifecycle. Results and
 * failures go back to LineChangeActivity, and setError codes 0, 1 and 2 tell the view which call
 * failed.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.travel.model.resultModel.LinesResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.submitModel.LineChangeSubmit;
import com.example.dudao.travel.model.submitModel.StartLinSubmit;
import com.example.dudao.travel.view.LineChangeActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

public class PLineChange extends XPresent<LineChangeActivity> {
    /**
     * One Gson instance is shared by every call in this class.
     */
    private static Gson mGson = new Gson();

    /**
     * page and rows are final so the anonymous subscriber can read them. They must be decimal
     * integer strings, because onNext parses both of them.
     */
    public void getLinesData(final String page, final String rows) {
        // This is a fresh call for each request. The same random value goes both into the sign
        // input and into the request body, so the two stay consistent.
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        // The sign covers only the user id, the SpUtils.getPfkey() value and the random, in that
        // order, and not the page or rows.
        String sign = RSAUtils.getSign(param);
        LineChangeSubmit lineChangeSubmit = new LineChangeSubmit(new LineChangeSubmit.DataBean(page, rows), sign, random);
        String json = mGson.toJson(lineChangeSubmit);
        // The XApi transformers are applied before bindToLifecycle, which ties the subscription to
        // LineChangeActivity's lifecycle.
        Api.getGankService().getLinesResult(json)
                .compose(XApi.<LinesResult>getApiTransformer())
                .compose(XApi.<LinesResult>getScheduler())
                .compose(getV().<LinesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<LinesResult>() {
                    @Override
                    public void onNext(LinesResult linesResult) {
                        int intRows = Integer.parseInt(rows);
                        // Integer ceiling division of the total count by the page size. For
                        // example, total 45 with rows 10 gives (45+9)/10 = 5 pages, and total 0
                        // gives 0 pages. If rows is "0", this divides by zero and throws
                        // ArithmeticException.
                        int totalPage = (linesResult.getTotal() + intRows - 1) / intRows;
                        getV().showLinesData(linesResult, Integer.parseInt(page), totalPage);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 0 tells the view that the line-list request failed.
                        getV().setError(0, error);
                        XLog.e("getRankingData", error.getMessage());
                    }
                });
    }

    /**
     * Sends the same StartLinSubmit shape as changeLine but to a different endpoint. On success it
     * also hands the MapInfo to startLineSuccess, and on failure it reports code 1.
     */
    public void startLine(String lineId) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        StartLinSubmit startLinSubmit = new StartLinSubmit(new StartLinSubmit.DataBean(lineId), sign, random);
        String json = mGson.toJson(startLinSubmit);
        Api.getGankService().getStartLineResult(json)
                .compose(XApi.<MapInfo>getApiTransformer())
                .compose(XApi.<MapInfo>getScheduler())
                .compose(getV().<MapInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<MapInfo>() {
                    @Override
                    public void onNext(MapInfo mapInfo) {
                        getV().startLineSuccess(mapInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(1, error);
                        XLog.e("startLine", error.getMessage());
                    }
                });
    }

    /**
     * Identical to startLine except for the endpoint and the error code. Both reuse StartLinSubmit
     * and startLineSuccess, so the view treats a started line and a changed line the same way on
     * success.
     */
    public void changeLine(String lineId) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        StartLinSubmit changeLineSubmit = new StartLinSubmit(new StartLinSubmit.DataBean(lineId), sign, random);
        String json = mGson.toJson(changeLineSubmit);
        Api.getGankService().getChangeLineResult(json)
                .compose(XApi.<MapInfo>getApiTransformer())
                .compose(XApi.<MapInfo>getScheduler())
                .compose(getV().<MapInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<MapInfo>() {
                    @Override
                    public void onNext(MapInfo mapInfo) {
                        getV().startLineSuccess(mapInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 2 tells the view that the change-line request failed.
                        getV().setError(2, error);
                        XLog.e("changeLine", error.getMessage());
                    }
                });
    }


}
