/*
 * Presenter for the line-ranking screen, with four requests: the ranking list, one friend's paces,
 * giving paces to a friend and adding a friend. Each request builds a fresh 32-character random
 * string. It signs that string together with the user id and the SpUtils.getPfkey() value, wraps
 * its payload, sign and random in a submit model, and serializes the result with a new Gson. It
 * then subscribes through XApi's transformers bound to LineRankingActivity's lifecycle. The
 * ranking request and the gift request read the current line id from SpUtils rather than taking it
 * as an argument. Every failure goes to rankingFail with a code: 0 for the ranking list and for
 * friend paces, 1 for gifts and 2 for adding a friend.
 */
package com.example.dudao.travel.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.travel.model.resultModel.FriendPacesResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.resultModel.RankingResult;
import com.example.dudao.travel.model.submitModel.AddFriendSubmit;
import com.example.dudao.travel.model.submitModel.FriendPacesSubmit;
import com.example.dudao.travel.model.submitModel.GiftFriendSubmit;
import com.example.dudao.travel.model.submitModel.RankinigSubmit;
import com.example.dudao.travel.view.LineRankingActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PLineRanking extends XPresent<LineRankingActivity> {
    /**
     * page and rows are final so onNext can parse them. Both must be decimal integer strings, and
     * the line comes from SpUtils.getLineId().
     */
    public void getRankingList(final String page, final String rows) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        RankinigSubmit rankinigSubmit = new RankinigSubmit(new RankinigSubmit.DataBean(SpUtils.getLineId(), page, rows), sign, random);
        // A new Gson is created for each call here, unlike the shared instance in PLineChange.
        String json = new Gson().toJson(rankinigSubmit);
        Api.getGankService().getPacesRanking(json)
                .compose(XApi.<RankingResult>getApiTransformer())
                .compose(XApi.<RankingResult>getScheduler())
                .compose(getV().<RankingResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<RankingResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Code 0 is also the code that getFriendsPaces reports, so the view
                        // receives the same code for both of these failures.
                        getV().rankingFail(error, 0);
                        XLog.e("getRankingList", error.getMessage());
                    }

                    @Override
                    public void onNext(RankingResult rankingResult) {
                        // rows must parse as an integer, or this throws NumberFormatException.
                        int rowInt = Integer.parseInt(rows);
                        // The response carries no total, so a full page means another may follow:
                        // on page 1 with rows 20, 20 users give 2 pages and 7 users give 1.
                        int totalPage = Integer.parseInt(page) + (rankingResult.getRows().getUsers().size() < rowInt ? 0 : 1);
                        // Hands the view the current page number and the estimated total, which
                        // the view can use to decide whether to request another page.
                        getV().rankingSucess(rankingResult, Integer.parseInt(page), totalPage);

                    }
                });
    }

    /**
     * Asks for one friend's paces and passes only getPaces() of the result to the view.
     */
    public void getFriendsPaces(String friendId) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        // The signed-in user's id goes in as ownerId and the friend's id goes in as userId.
        FriendPacesSubmit friendPacesSubmit = new FriendPacesSubmit(new FriendPacesSubmit.DataBean(SpUtils.getUserId(), friendId), sign, random);
        String json = new Gson().toJson(friendPacesSubmit);
        Api.getGankService().getFriendPaces(json)
                .compose(XApi.<FriendPacesResult>getApiTransformer())
                .compose(XApi.<FriendPacesResult>getScheduler())
                .compose(getV().<FriendPacesResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendPacesResult>() {
                    @Override
                    public void onNext(FriendPacesResult friendPaceSuccess) {
                        getV().friendPaceSuccess(friendPaceSuccess.getPaces());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Reports with code 0, the same code as the ranking list failure. No log
                        // line is written on this path.
                        getV().rankingFail(error, 0);
                    }
                });
    }

    /**
     * The arguments arrive as paces and then targetId. They are reordered below to match the
     * GiftFriendSubmit.DataBean constructor, which takes targetId first.
     */
    public void getGiftFriend(String paces, String targetId) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        // The gift is tied to the line currently stored in SpUtils, not to a line passed in by the
        // caller.
        GiftFriendSubmit giftFriendSubmit = new GiftFriendSubmit(new GiftFriendSubmit.DataBean(targetId, paces, SpUtils.getLineId()), sign, random);
        String json = new Gson().toJson(giftFriendSubmit);
        Api.getGankService().getGiftFriendResult(json)
                .compose(XApi.<MapInfo>getApiTransformer())
                .compose(XApi.<MapInfo>getScheduler())
                .compose(getV().<MapInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<MapInfo>() {
                    @Override
                    public void onNext(MapInfo mapInfo) {
                        // The MapInfo returned for the gift is handed to the view unchanged.
                        getV().giftFriendSuccess(mapInfo);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 1 marks a failed gift.
                        getV().rankingFail(error, 1);
                        XLog.e("getFriendsPaces", error.getMessage());
                    }
                });
    }

    /**
     * Sends a single friend id. The id is wrapped in a one-element list, because AddFriendSubmit
     * only accepts a list of FriendBean.
     */
    public void getAddFriend(String friendId) {
        final String random = CommonRandom.createRandom(false, 32);
        String[] param = {SpUtils.getUserId(), SpUtils.getPfkey(), random};
        String sign = RSAUtils.getSign(param);
        AddFriendSubmit.DataBean.FriendBean friendBean = new AddFriendSubmit.DataBean.FriendBean(friendId);
        ArrayList<AddFriendSubmit.DataBean.FriendBean> friends = new ArrayList<>();
        friends.add(friendBean);
        AddFriendSubmit addFriendSubmit = new AddFriendSubmit(new AddFriendSubmit.DataBean(friends), sign, random);
        String json = new Gson().toJson(addFriendSubmit);
        Api.getGankService().getAddFriend(json)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // Only success matters here, so the BaseModel response is ignored and the view
                    // is just notified.
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().addFriendSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Code 2 marks a failed friend request.
                        getV().rankingFail(error, 2);
                        XLog.e("getFriendsPaces", error.getMessage());
                    }
                });
    }
}
