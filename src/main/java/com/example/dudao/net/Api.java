/*
 * Holds the base addresses that page and service paths are built from, and lazily creates one
 * shared GankService client whose base URL is APP_SERVICE. It also turns a map of files, and then
 * a single string, into multipart form parts for uploads. filesToMultipartBodyParts builds the
 * list first, and stringToMultipartBodyParts can then append to that same list.
 */
package com.example.dudao.net;

import cn.droidlover.xdroidmvp.net.XApi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Api {
    public static final String IMG_SERVICE = "https://app.example:9090/bookscity";
    public static final String API_APP_BASE = "https://app.example:9090";

    public static final String HOME_SHOP_RICH = API_APP_BASE + "/bookscity/userfiles/static-html/homehead/";//商城商品首页头部商品连接
    public static final String SHOP_DETAIL_RICH = API_APP_BASE + "/bookscity/userfiles/static-html/mallshop/";//商城商品每个类目右边的商品
    public static final String GOODS_DETAIL_RICH = API_APP_BASE + "/bookscity/userfiles/static-html/mallgoods/";//商品详情图文


    public static final String APP_SERVICE = API_APP_BASE + "/bookscity/app/mainservice/";
    public static final String APP_SHARE = API_APP_BASE + "/bookscity/app/mainservice/share_app";//APP到处分享

    public static String DUDAO_GYWM = API_APP_BASE + "/bookscity/userfiles/static-html/aboutUs/";//关于我们

    public static String DUDAO_XM = API_APP_BASE + "/bookscity/app/mainservice//userfiles/static-html/crowdfund/" + "pp";//项目说明跳转的网站

    public static String DUDAO_ZC = API_APP_BASE + "/bookscity/app/mainservice//userfiles/static-html/crowdfund/" + "rp";//立即赞成跳转的网站

    public static String DUDAO_TD = API_APP_BASE + "/bookscity/app/mainservice//userfiles/static-html/crowdfund/" + "tp";//项目团队

    public static String DUDAO_ZJWB = API_APP_BASE + "/bookscity/userfiles/static-html/dksfAuthor/";//作家文编的跳转的网站

    public static String ARTICLE_DETAIL = API_APP_BASE + "/bookscity/userfiles/static-html/dksfArticle/";//新闻--首页的文章跳转

    /**
     * Marked volatile so that a thread passing the unlocked null check in getGankService sees a
     * fully built instance.
     */
    private static volatile GankService gankService;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a client, so every caller shares one instance.
     */
    public static GankService getGankService() {
        if (gankService == null) {
            synchronized (Api.class) {
                if (gankService == null) {
                    gankService = XApi.getInstance().getRetrofit(APP_SERVICE, true).create(GankService.class);
                }
            }
        }
        return gankService;
    }


    //转换上传的文件
    public static List<MultipartBody.Part> filesToMultipartBodyParts(HashMap<String, File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The map must not be null, since size() is called on it; an empty map yields an empty
        // list.
        if (files.size() > 0) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // An entry whose path is missing or is a directory is skipped without error, so
                // the list can have fewer parts than the map has entries.
                if (entry.getValue().isFile()) {
                    RequestBody body = RequestBody.create(MultipartBody.FORM, entry.getValue());
                    // The map key becomes the form field name and the file's own name becomes the
                    // filename: key "file" with path /a/b.jpg gives field "file" and filename
                    // "b.jpg".
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), entry.getValue().getName(), body));
                }
            }
        }
        return parts;
    }

    //把字符串作为 "input" 表单字段加入上传列表
    public static List<MultipartBody.Part> stringToMultipartBodyParts(List<MultipartBody.Part> parts, String input) {
        parts.add(MultipartBody.Part.createFormData("input", input));
        return parts;
    }
}
