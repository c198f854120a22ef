/*
 * Serves the book search screen. getNovels runs a paged query with the caller's text in the params
 * field. The other three methods keep a search history as a JSON-encoded BookSearchData string in
 * SpUtils. getSearchData reads that history and shows it. saveSearchData puts a new term at the
 * front and keeps the list to about ten entries. deleteHistoryData overwrites the stored string
 * with an empty one. When the stored history is empty or cannot be read, getSearchData falls back
 * to the view's no-data state.
 */
package com.example.dudao.reading.present;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.net.Api;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.reading.activity.BookSearchActivity;
import com.example.dudao.reading.model.BookSearchData;
import com.example.dudao.reading.model.FictionRecommendationModel;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PresentBookSearch extends XPresent<BookSearchActivity> {

    private Gson gson;
    private int rows = 10;
    /**
     * Cap on stored search terms. saveSearchData trims to one less than this before putting a new
     * term at the front.
     */
    private int maxHistorData=10;//最大的历史记录大小

    public void getNovels(final int page, String params) {
        // Only page and params vary between calls. tag and typeId are always sent as empty
        // strings.
        BaseSubmitModel baseSubmitModel = new BaseSubmitModel(GlobalDataBean.getInstance().page("" + page)
                .rows("" + rows)
                .tag("")
                .params(params)
                .typeId("")
                .userId());
        if (gson == null)
            gson = new Gson();
        String fictionSubmit = gson.toJson(baseSubmitModel);
        Api.getGankService().getNovels(fictionSubmit)
                .compose(XApi.<FictionRecommendationModel>getApiTransformer())
                .compose(XApi.<FictionRecommendationModel>getScheduler())
                .compose(getV().<FictionRecommendationModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<FictionRecommendationModel>() {
                    @Override
                    public void onNext(FictionRecommendationModel model) {
                        // Rounds up. For example, a total of 11 gives (11 + 9) / 10 = 2 pages.
                        int total = (model.getTotal() + rows - 1) / rows;
                        getV().showData(model.getRows(), page, total);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                    }
                });
    }

    public void getSearchData(){
        String searchDataStr=SpUtils.getBookSearchData();
        if (gson == null)
            gson = new Gson();
        // Each failure path here ends in setHistoryNoData: an empty string, a null parse result, a
        // null list, or a parse exception.
        if(StringUtils.isEmpty(searchDataStr)){
            getV().setHistoryNoData();
        }else{
            try {
                BookSearchData searchDatas=gson.fromJson(searchDataStr,BookSearchData.class);
                if(searchDatas!=null){
                   ArrayList<String> searchList= searchDatas.getSearchList();
                   if(searchList!=null){
                       getV().initSearchData(searchList);
                   }else{
                       getV().setHistoryNoData();
                   }
                }else{
                    getV().setHistoryNoData();
                }
            } catch (Exception e) {
                getV().setHistoryNoData();
            }
        }
    }

    /**
     * Reused across calls, so saveSearchData clears it first. The same instance becomes the list
     * inside the BookSearchData that is written back.
     */
    ArrayList<String> newSearchArrayList=new ArrayList<String>(10);
    public void saveSearchData(String value){
        //进行存储
        String searchDataStr=SpUtils.getBookSearchData();
        newSearchArrayList.clear();
        if (gson == null)
            gson = new Gson();
        BookSearchData searchDatas=null;
        if(!StringUtils.isEmpty(searchDataStr)){
            try {
                searchDatas=gson.fromJson(searchDataStr,BookSearchData.class);
                if(searchDatas!=null&&searchDatas.getSearchList()!=null) {
                    ArrayList<String> searchList = searchDatas.getSearchList();
                    //判断是否大于最大容量
                    if(searchList.size()<maxHistorData){
                        newSearchArrayList.addAll(searchList);
                    }else {
                        List<String> arrayList=searchList.subList(0,9);
                        newSearchArrayList.addAll(arrayList);
                    }
                    //判断历史记录中是否已经存在
                    Iterator<String> it = newSearchArrayList.iterator();
                    // A term already among the kept entries is not added again and is not moved to
                    // the front.
                    boolean isExsit=false;
                    while(it.hasNext()) {
                        String x = it.next();
                        if (x.equals(value)) {
                            isExsit = true;
                            break;
                        } else {
                            continue;
                        }
                    }
                    if(isExsit==false){
                        newSearchArrayList.add(0,value);
                    }
                }
            }catch (Exception e){
                XLog.e("saveSearchData",e);
            }
        }

        // This branch runs when nothing was stored or parsing threw. In either case a new
        // BookSearchData is written that holds only the current term.
        if(searchDatas==null){
            newSearchArrayList.add(value);
            searchDatas=new BookSearchData();
        }
        searchDatas.setSearchList(newSearchArrayList);
        if (gson == null)
            gson = new Gson();
        try {
            // Writes the whole list back as one JSON string, replacing the previous value.
            SpUtils.putBookSearchData(gson.toJson(searchDatas));
        }catch (Exception e){
            XLog.e("saveSearchData_putBookSearchData",e);
        }

    }


    /**
     * 删除历史记录
     */
    public void deleteHistoryData() {
        String searchDataStr=SpUtils.getBookSearchData();
        if (gson == null)
            gson = new Gson();
        if(StringUtils.isEmpty(searchDataStr)){
            getV().setHistoryNoData();
        }else{
            try {
                BookSearchData searchDatas=gson.fromJson(searchDataStr,BookSearchData.class);
                if(searchDatas!=null){
                    ArrayList<String> searchList= searchDatas.getSearchList();
                    if(searchList!=null){
                        searchList.clear();
                        // An empty string is what getSearchData and saveSearchData treat as "no
                        // history", so the next read shows the no-data state.
                        SpUtils.putBookSearchData("");
                        getV().setHistoryNoData();
                    }
                }else{
                    getV().setHistoryNoData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
