/*
 * Presenter behind the main activity. It drives a one-shot Baidu location fix, the runtime
 * permission prompts that follow it, and the isNoFirendAdd, version and coin-state requests. The
 * location client is created by initLocation and kept in mLocationClient. Each successful fix is
 * posted on the event bus as GetLocationSuccessEvent and saved to SpUtils, and the client then
 * stops until it is restarted. The network calls share the XApi transformer, scheduler and
 * lifecycle binding, and report their results to MainActivity.
 */
package com.example.dudao.guide.present;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.dudao.event.GetLocationSuccessEvent;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.guide.model.CoinStateResult;
import com.example.dudao.net.Api;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.personal.model.resultmodel.VersionResult;
import com.example.dudao.personal.model.submitmodel.AboutUsSubModel;
import com.example.dudao.sociality.bean.resultmodel.IsNoFirendAddResult;
import com.example.dudao.sociality.bean.submitmodel.CreateGroupPermissionSubModel;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

public class Pmain extends XPresent<MainActivity> {

    /**
     * Assigned only in initLocation.
     */
    public LocationClient mLocationClient = null;
    /**
     * Both location permissions are requested together, after the client has first been started in
     * initLocation.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 获取RSA签名
     */
    public void submitData(String username, String pwd, String sign, String random, Activity context) {
        RSAUtils.getSign(new String[]{username, pwd});
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        // -----------location config ------------
        mLocationClient = new LocationClient(BaseApplication.getInstance());
        //注册定位监听
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // Runs for every result, failed or not; only the four accepted fix types below are
            // saved.
            @Override
            public void onReceiveLocation(BDLocation location) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

                // 获取纬度信息
                double latitude = location.getLatitude();
                // 获取经度信息
                double longitude = location.getLongitude();
                // 获取定位精度，默认值为0.0f
                float radius = location.getRadius();
                // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
                int errorCode = location.getLocType();
                // Any other location type counts as failed. The early return also skips
                // mLocationClient.stop() below, so the client is left running.
                if (errorCode != BDLocation.TypeGpsLocation && errorCode != BDLocation.TypeNetWorkLocation
                        && errorCode != BDLocation.TypeOffLineLocation && errorCode != BDLocation.TypeCacheLocation) {
                    // A failed fix saves no position. Subscribers get it without coordinates or
                    // address, so they stop waiting and show nothing that needs a position.
                    BusProvider.getBus().post(new GetLocationSuccessEvent("", "", "", TagUtils.EVENT_LOCATION_SUCCESS));
                    return;
                }

                String coorType = location.getCoorType();
                String addrStr = location.getAddrStr();
                String country = location.getCountry();
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();
                String street = location.getStreet();
                String streetNum = location.getStreetNumber();

                // The parts are joined with no separator: city "C", district "D", street "S" and
                // number "5" give "CDS5".
                String finalAddress = city + district + street + streetNum;

                // Latitude goes first in the event, then longitude, each turned into a string by
                // concatenation; for example, 39.91 becomes "39.91".
                BusProvider.getBus().post(new GetLocationSuccessEvent("" + latitude, "" + longitude, finalAddress, TagUtils.EVENT_LOCATION_SUCCESS));
                //保存本地
                SpUtils.putLatitude("" + latitude);
                SpUtils.putLongitude("" + longitude);
                //百度地图sdk 定位成功就停止定位(实时更新地址不用实时定位)
                mLocationClient.stop();
            }
        });
        LocationClientOption option = new LocationClientOption();

        // Asks the SDK for address details, the source of the city, district, street and number
        // joined in the listener.
        option.setIsNeedAddress(true);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，
        //若超出有效期，会先重新扫描WiFi，然后定位
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        // The options are applied through setLocOption before the client is started just below.
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();

        // Location starts above before the permission is known. A grant then calls restart, so a
        // new fix is taken with the permission in place, while a refusal only shows a toast and
        // leaves the first attempt as it was.
        getV().getPermissions().request(needPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            mLocationClient.restart();
                        } else {
                            ToastUtils.showShort("\u672a\u5f00\u542f\u6743\u9650\uff0c\u83b7\u53d6\u9644\u4ef6\u5e97\u94fa\u5931\u8d25");
                        }
                        // The phone state is asked on its own, once location is answered; a grant has the
                        // home page fetch its notices (their request carries the IMEI).
                        getV().getPermissions().request(Manifest.permission.READ_PHONE_STATE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean phoneGranted) {
                                        if (phoneGranted) {
                                            getV().getNoticeMessage();
                                        }
                                    }
                                });
                    }
                });

    }

    /**
     * 判断是否要加群
     */
    public void getIsAccept(String userId, String id, Activity context) {
        CreateGroupPermissionSubModel subModel = new CreateGroupPermissionSubModel(userId, id);
        String json = new Gson().toJson(subModel);
        Api.getGankService().isNoFirendAdd(json)
                .compose(XApi.<IsNoFirendAddResult>getApiTransformer())
                .compose(XApi.<IsNoFirendAddResult>getScheduler())
                .compose(getV().<IsNoFirendAddResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<IsNoFirendAddResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }

                    @Override
                    public void onNext(IsNoFirendAddResult model) {
                        // Only status "1" reaches the view, together with the reply's total; any
                        // other status is dropped without a view call.
                        if ("1".equals(model.getStatus())) {
                            getV().isNoFirendAddShow(model.getTotal());
                        }
                    }
                });
    }

    //重新开始定位
    public void restartLocation() {
        // Before initLocation has created the client, this call does nothing.
        if (mLocationClient != null) {
            mLocationClient.restart();
        }
    }


    /**
     * 检查新版本
     */
    public void getNewVersion(Activity context) {
        AboutUsSubModel model = new AboutUsSubModel();
        String json = new Gson().toJson(model);
        Api.getGankService().getVersion(json)
                .compose(XApi.<VersionResult>getApiTransformer())
                .compose(XApi.<VersionResult>getScheduler())
                .compose(getV().<VersionResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionResult>() {
                    @Override
                    public void onNext(VersionResult model) {
                        VersionResult.RowsBean data = model.getRows();
                        // The local version code comes from PackageManager; 0 means it could not
                        // be read.
                        int localVersion = getAppVersionName(context);
                        // An empty code becomes "0", which isUpdate rejects, so no prompt is
                        // shown. For example, code "12" against local 10 shows the new version,
                        // while "10" against 10 does not.
                        int onlineVersion = Integer.valueOf(Kits.Empty.check(data.getCode()) ? "0" : data.getCode());
                        boolean isUpdate = isUpdate(onlineVersion, localVersion);
                        if (isUpdate) {
                            getV().showPackageVersion(data);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("getNewVersion", error.getMessage());
                    }
                });
    }

    /**
     * 这里传入的都是code
     */
    private boolean isUpdate(int newVersionCode, int oldVersionCode) {
        // Both codes must be positive and the new one strictly larger: 12 over 10 is true, while
        // 10 over 10, or a 0 on either side, is false.
        if ((newVersionCode > 0) && (oldVersionCode > 0) && (newVersionCode > oldVersionCode)) {
            return true;
        }
        return false;
    }

    /**
     * 获取versioncode
     */
    private int getAppVersionName(Context context) {
        // Starts at 0, so a failed lookup falls through to the final return with 0.
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            // Non-positive codes are reported as 0, the same value isUpdate treats as unknown.
            if (versionCode <= 0) {
                return 0;
            }
        } catch (Exception e) {
            // An exception leaves versionCode at 0, since every call that can throw comes before
            // it is assigned.
            XLog.e("VersionCode", e.toString());
        }
        XLog.e("getAppVersionCode: " + versionCode);
        return versionCode;
    }

    /**
     * 获取每日签到的金币
     */
    private Gson gson;

    public void getCoinState() {
        GlobalSignSubmitData model = new GlobalSignSubmitData();
        // The Gson instance is created on first use and reused by later calls.
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(model);
        Api.getGankService().getCoinState(json)
                .compose(XApi.<CoinStateResult>getApiTransformer())
                .compose(XApi.<CoinStateResult>getScheduler())
                .compose(getV().<CoinStateResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<CoinStateResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure still closes any loading dialog and reports the fixed state
                        // "1", so the view receives a state either way.
                        LoadingUtil.close();
                        getV().setCoinState("1");
                        XLog.e("error", error.getMessage());
                    }

                    @Override
                    public void onNext(CoinStateResult model) {
                        //积分状态
                        getV().setCoinState(model.getIsget());
                    }
                });
    }

}
