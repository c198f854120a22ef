package com.example.dudao.utils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.example.dudao.global.BaseApplication;

/**
 * Wraps the app's key-value preference store in static getter and putter pairs, one pair per
 * setting such as user identity, profile fields, search history, location, reading mode and chat
 * flags. Every call fetches the store through SharedPref.getInstance with the application from
 * BaseApplication.getInstance, so that instance must exist before any method here runs. Each
 * getter and its putter share one literal key, and renaming it in only one of them splits the
 * pair. Getters return a default when nothing is stored, usually the empty string.
 */
public class SpUtils {
    /**
     * 获取用户userId
     *
     * @return 用户Id
     */
    public static String getUserId() {
        // An empty result cannot tell a missing id apart from an id saved as the empty string.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("user_id", "");
    }

    /**
     * 设置用户userId
     *
     * @param id 用户Id
     */
    public static void putUserId(String id) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("user_id", id);
    }

    /**
     * 获取用户 pfkey
     *
     * @return 用户pfkey
     */
    public static String getPfkey() {
        // Like the user id, an unset pfkey reads as the empty string.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("pfkey", "");
    }

    /**
     * 设置用户pfkey
     *
     * @param pfkey 用户pfkey
     */
    public static void putPfkey(String pfkey) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("pfkey", pfkey);
    }

    /**
     * 获取用户手机号
     */
    public static String getUserMobile() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("mobile", "");
    }

    /**
     * 设置用户手机号
     *
     * @param mobile
     */
    public static void putUserMobile(String mobile) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("mobile", mobile);
    }

    /**
     * 获取昵称
     *
     * @return 昵称
     */
    public static String getNickName() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("nickname", "");
    }

    /**
     * 存储昵称
     *
     * @param nickName
     */
    public static void putNickName(String nickName) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("nickname", nickName);
    }

    /**
     * 获取头像
     *
     * @return 头像
     */
    public static String getUserAvator() {
        // The avatar lives under the key imgurl, so this literal must match the one in
        // putUserAvator.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("imgurl", "");
    }

    /**
     * 存储头像
     *
     * @param avator 头像
     */
    public static void putUserAvator(String avator) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("imgurl", avator);
    }

    /**
     * 获取微信号
     *
     * @return 微信号
     */
    public static String getWebChat() {
        // Stored under the key webchat, shared with putWebChat.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("webchat", "");
    }

    /**
     * 设置微信号
     *
     * @param webChat
     */
    public static void putWebChat(String webChat) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("webchat", webChat);
    }

    /**
     * 诗词搜索历史
     *
     * @param data
     */
    public static void putPoemSearchData(String data) {
        // The whole history is one string under main_search_tag; any list format inside it is up
        // to the caller, and each put replaces the previous history.
        SharedPref.getInstance(BaseApplication.getInstance()).putString("main_search_tag", data);
    }

    public static String getPoemSearchData() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("main_search_tag", "");
    }

    /**
     * 纬度
     *
     * @param latitude
     */
    public static void putLatitude(String latitude) {
        // Latitude uses the upper-case key LATITUDE while longitude uses lower-case longitude;
        // keys are case sensitive, so each getter must use exactly its putter's spelling.
        SharedPref.getInstance(BaseApplication.getInstance()).putString("LATITUDE", latitude);
    }

    public static String getLatitude() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("LATITUDE", "");
    }

    /**
     * 经度
     *
     * @param longitude
     */
    public static void putLongitude(String longitude) {
        // Coordinates are kept as strings, so callers parse them and handle the empty default.
        SharedPref.getInstance(BaseApplication.getInstance()).putString("longitude", longitude);
    }

    public static String getLongitude() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("longitude", "");
    }

    /**
     * 用户线路id
     *
     * @param lineId
     */
    public static void putLineId(String lineId) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("line_id", lineId);
    }

    public static String getLineId() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("line_id", "");
    }

    /**
     * 送礼话题
     *
     * @param str
     */
    public static void putGiftPaces(String str) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("giftpaces", str);
    }

    public static String getGiftPAces() {
        // Unlike most getters, the fallback is the literal giftpaces rather than the empty string,
        // so an unset value does not read as empty.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("giftpaces", "giftpaces");
    }

    /**
     * 币比例
     *
     * @param str
     */
    public static void putCoinRatio(String str) {
        // The ratio is stored under the key 0.0, and getCoinRatio falls back to the string 0.0, so
        // an unset ratio reads as 0.0.
        SharedPref.getInstance(BaseApplication.getInstance()).putString("0.0", str);
    }

    public static String getCoinRatio() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("0.0", "0.0");
    }

    /**
     * 朗读模式
     */
    public static String getMode() {
        // Reading mode and type are free-form strings; valid values come from callers.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("prefMode", "");
    }

    public static void putMode(String mode) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("prefMode", mode);
    }

    /**
     * 朗读类型
     */
    public static String getType() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("prefType", "");
    }

    public static void putType(String type) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("prefType", type);
    }

    /**
     * Book search history uses its own key, separate from the poem history under main_search_tag.
     */
    public static void putBookSearchData(String data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("book_search_data", data);
    }

    public static String getBookSearchData() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("book_search_data", "");
    }

    /**
     * 聊天记录模式
     */
    public static String getChatRecordStatus() {
        // This chat flag is a string rather than a boolean, so callers compare its text and treat
        // the empty default as unset.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("chat_record_status", "");
    }

    public static void putChatRecordStatus(String data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("chat_record_status", data);
    }

    /**
     * 消息免打扰
     */
    public static String getChatMsgNoDisturbing() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("chat_msg_no_distubting_status", "");
    }

    public static void putChatMsgNoDisturbing(String data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("chat_msg_no_distubting_status", data);
    }

    /**
     * 是否首次
     *
     * @param data
     */
    public static void putIsFirst(String data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("is_older_info", data);
    }

    /**
     * Reads the value saved by putIsFirst under is_older_info; empty until putIsFirst has stored
     * something.
     */
    public static String getIsFirst() {
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("is_older_info", "");
    }

    /**
     * 是否开启 长亮屏幕
     *
     * @param data
     */
    public static void putIsOpenLongLight(Boolean data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putBoolean("flag_is_open_long_light", data);
    }

    public static boolean getIsOpenLongLight() {
        // Returns false when the flag has never been saved.
        return SharedPref.getInstance(BaseApplication.getInstance()).getBoolean("flag_is_open_long_light", false);
    }

    /**
     * 是否开启夜间模式
     *
     * @param data
     */
    public static void putIsNightMode(Boolean data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putBoolean("is_night_mode", data);
    }

    public static boolean getIsNightMode() {
        // Night mode also defaults to false when unset.
        return SharedPref.getInstance(BaseApplication.getInstance()).getBoolean("is_night_mode", false);
    }

    /**
     * 聊天消息是否 top
     */
    public static String getChatMsgIsNoTop() {
        // Like the other chat flags, stored as a string with an empty default.
        return SharedPref.getInstance(BaseApplication.getInstance()).getString("chat_msg_isno_top_status", "");
    }

    public static void putChatMsgIsNoTop(String data) {
        SharedPref.getInstance(BaseApplication.getInstance()).putString("chat_msg_isno_top_status", data);
    }
}
