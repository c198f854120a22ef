// Stand-in for the XDroidMvp library (not served): settings the app assigns at start and reads.
package cn.droidlover.xdroidmvp;

public class XDroidConf {
    // placeholders of ILoader: plain, rounded-corner and circle images (set by the application)
    public static int IL_LOADING_RES = 0;
    public static int IL_ERROR_RES = 0;
    public static int IL_LOADING_RES_CORNER = 0;
    public static int IL_ERROR_RES_CORNER = 0;
    public static int IL_LOADING_RES_CIRCLE = 0;
    public static int IL_ERROR_RES_CIRCLE = 0;

    // default number of chapters listed for buying
    public static String LIST_NUM = "10";

    public static String WEIXIN_APPID = "YOUR_WX_APP_ID";
}
