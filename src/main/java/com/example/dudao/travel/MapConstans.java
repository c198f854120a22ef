/*
 * Holds app-wide int codes for map states and one static settable int, hasSeo, which starts at -1
 * until something sets it.
 */
package com.example.dudao.travel;

public class MapConstans {

    //定义地图中的状态
    public final static int START_APP=0;//初始化页面
    public final static int CLEAR_STEP=1;//清空步数
    public final static int GO_OUT_APP=2;//切换到后台
    public final static int SHUT_DOWN_APP=3;//停止服务

    private static int hasSeo=-1;

    public static int getHasSeo() {
        return hasSeo;
    }

    public static void setHasSeo(int hasSeo) {
        MapConstans.hasSeo = hasSeo;
    }
}
