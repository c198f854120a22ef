/*
 * Shows the user's progress along a walking route as a map screen that combines server data with a
 * local step count. Map data comes through the presenter (getMapInfo, getTourMap) and is drawn
 * into a MapViewGroup with stations, friends and the user's marker, and each step or answer
 * submission redraws it. Step counts arrive from StepService over a pair of Messengers.
 * StepHandler computes the shown count as raw count minus a baseline plus a stored leftover, reads
 * the baseline from UserStepDB and writes it back on a pool thread, and asks again one second
 * after each usable reply. Tapping the wave ball fetches today's submitted total and submits a
 * capped amount, and the response drives a chain of pop-ups: medals, line end or new station, a
 * lottery, then an optional question. Public callbacks such as getMapInfoSuccess,
 * commitPacesSuccess and pacesFailure touch views, so they must be called on the main thread.
 */
package com.example.dudao.travel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.BaseApplication;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.travel.MapConstans;
import com.example.dudao.travel.adapter.TravelpopAdapter;
import com.example.dudao.travel.custom.MapViewGroup;
import com.example.dudao.travel.db.UserStepDB;
import com.example.dudao.travel.model.resultModel.AwardResult;
import com.example.dudao.travel.model.resultModel.CommitStepBean;
import com.example.dudao.travel.model.resultModel.CommonMapInfo;
import com.example.dudao.travel.model.resultModel.GiftStepsResult;
import com.example.dudao.travel.model.resultModel.MapInfo;
import com.example.dudao.travel.model.resultModel.MedalsBean;
import com.example.dudao.travel.model.resultModel.TodayPacesResult;
import com.example.dudao.travel.model.resultModel.UserStepBean;
import com.example.dudao.travel.present.PTourMap;
import com.example.dudao.travel.service.StepService;
import com.example.dudao.travel.util.MapInfoUtils;
import com.example.dudao.travel.util.MapLoading;
import com.example.dudao.travel.util.RxJavaUtils;
import com.example.dudao.travel.util.ScreenUtil;
import com.example.dudao.travel.util.ToastUtil;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.PreferenceUtil;
import com.example.dudao.utils.SoundPoolUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.SpanUtils;
import com.example.dudao.utils.ThreadPoolManager;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.CircleImageView;
import com.example.dudao.widget.WaveHelper;
import com.example.dudao.widget.WaveView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 线路地图
 */
public class TourMapActivity extends XActivity<PTourMap> implements View.OnClickListener {
    private static final String TAG = "TourMapActivity 测试测试测试";
    /**
     * Message codes shared with the step service. MSG_FROM_CLIENT is sent with replyTo set to
     * mGetReplyMessenger so that replies reach StepHandler, MSG_FROM_SERVER is the reply read for
     * its "step" and "midnight" extras, and MSG_REFRESH_SPACES is sent by initStepPaces.
     * REQUEST_SERVER never leaves this process: it is posted to mStepHandler to schedule the next
     * request to the service.
     */
    public static final int MSG_FROM_CLIENT = 0;
    public static final int MSG_FROM_SERVER = 1;
    public static final int MSG_REFRESH_SPACES=5;
    public static final int NET_DISABLE = 10;
    public static final int REQUEST_SERVER = 2;
    private static final int TIME_INTERVAL = 1000;

    /**
     * 水波球水位的步数阶段
     */
    private static final int FLOAT_DEFACULT_STAGE = 1000;
    /**
     * Step thresholds checked by setStepNumOfFloat. At or above each of these the ball fills to
     * 0.15, 0.3, 0.5, 0.8 and 1.0. At or below FLOAT_DEFACULT_STAGE, and also between it and
     * FLOAT_FIRST_STAGE, the level stays at 0.10.
     */
    private static final int FLOAT_FIRST_STAGE = 1500;
    private static final int FLOAT_SECOND_STAGE = 3000;
    private static final int FLOAT_THRID_STAGE = 5000;
    private static final int FLOAT_FOURTH_STAGE = 8000;
    private static final int FLOAT_END_STAGE = 10000;

    /**
     * 线路ID
     */
    private String mLineId;
    /**
     * 当前线路状态
     */
    private String mLinestatus;
    /**
     * The loading layout and the map body are cross-faded in addMapToView. mRootView's measured
     * size sets the size of the MapViewGroup in onWindowFocusChanged, and it is the anchor for the
     * pop-ups opened from the presenter callbacks.
     */
    private RelativeLayout mLoadingView, /*加载布局*/
            mRootView,/*整个布局*/
            mMapView;/*主体内容布局*/
    private MapLoading mLoadingPage;/*加载动画*/
    /**
     * 抽奖弹窗
     */
    private PopupWindow mAwardPop;
    /**
     * Created lazily, either in onWindowFocusChanged with the root's size or in addMapToView if
     * the bitmap arrives first. releaseMemory clears and nulls it, which is why each method that
     * uses it checks for null first.
     */
    private MapViewGroup mapViewGroup;
    /**
     * Latest map data, replaced by getMapInfoSuccess and commitPacesSuccess. setTravelBitmap draws
     * the map only once this is set, and the ranking click reads the head image, coins and total
     * from it.
     */
    private CommonMapInfo mMapInfo;/*地图信息*/
    /**
     * Bitmap that setTravelBitmap hands to the MapViewGroup; releaseMemory recycles it unless it
     * is already recycled.
     */
    private Bitmap travelBitmap;/*收到的底层地图*/
    private int deviceWidth;
    /**
     * 悬浮按钮布局
     */
    private RelativeLayout mIconLayout, mLoadLayout;
    private LinearLayout mLocationLayout, mRankingLayout;
    /**
     * 悬浮布局
     */
    private RelativeLayout userView;
    /**
     * 用户头像
     */
    private RelativeLayout userLogo;
    /**
     * 悬浮文案
     */
    private TextView mTvDistance;
    private TextView mTvIsFinish;
    private TextView mTvIsEnd;
    /**
     * 下一站完成度
     */
    private TextView mNextPercent;
    private TextView mDayNumber;/*天数*/
    private TextView mRoadName;/*路线名称*/
    private TextView mBookIcon;/*书币数*/
    private ImageView mStepGift;/*赠送步数图标*/
    private RelativeLayout mStepGiftLayout;/*礼物布局*/
    private TextView mCommitStep;/*累计提交步数*/
    private TextView mNowStep;/*当前步数*/
    private ImageView mMapGuide;/*向导页*/
    private ImageView mCloudOne, mCloudTwo, mCloudThree;/*云朵动画*/
    /**
     * Created once by addAnimation, because getMapInfoSuccess calls it only while one of them is
     * still null; releaseMemory cancels all three.
     */
    private ObjectAnimator animator1, animator2, animator3;/*云朵*/
    /**
     * Opened on the pool thread in getStepPaces. Until then updateStepSpaces finds it null and
     * writes nothing.
     */
    private UserStepDB mStepDB;/*步数数据库*/

    private RelativeLayout mCommitDetail;
    private TextView tvSure;
    /**
     * 三个奖励框
     */
    private ArrayList<FrameLayout> mFrame, mInnerFrame;

    /**
     * Labels and result views of the three lottery boxes. setNormalBg shows the labels and hides
     * the results, and timeRunable swaps the pair of whichever box it stops on.
     */
    private TextView firstTv;
    private TextView firstResultTv;
    private TextView midTv;
    private TextView midResultTv;
    private TextView lastTv;
    private TextView lastResultTv;

    /**
     * 用户在地图上的坐标
     */
    private float x;
    private float y;
    /**
     * 启动默认值为0.1
     */
    private float mFloatValue = 0.1f;
    /**
     * 向导步骤
     */
    private int clickCount = 0;
    /**
     * 礼物记录分页参数
     */
    String page = "1";
    /**
     * Passed as strings to getGiftRecord. Nothing here changes page, so each request asks for page
     * "1" with 20 rows.
     */
    String rows = "20";
    /**
     * 下一站所需步数
     */
    private int mNextStations = 0;
    /**
     * 题目答案
     */
    private CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean mResultAnswer;
    /**
     * 问题内容
     */
    private String mQuestionContent = "";
    /**
     * 问题正确解析
     */
    private String mRightAnswer = "";
    /**
     * 计步服务返回的步数
     */
    private int mStepPacesDb = -1;
    /**
     * 首次onResume时跳过刷新
     */
    private boolean isOnCreate = false;
    /**
     * 切换用户时重启页面
     */
    private boolean isChange = false;
    /**
     * 起始计步点
     */
    private int mOldStepDb = -1;
    /**
     * 本次提交的步数
     */
    private int mCommitPaces = -1;
    /**
     * Raw service count at the last submission. commitStep and pacesFailure both set the baseline
     * mOldStepDb to it, so a failed submission restores the leftover against the same raw count
     * that was deducted from.
     */
    private int mCommitStepDb = -1;
    /**
     * 当前已有步数
     */
    private int mOldPaces = -1;
    /**
     * Step count that is shown and can be submitted: the raw service count minus mOldStepDb plus
     * mOldPaces. For example, raw 12000, baseline 10000 and leftover 500 give 2500. It stays -1
     * until first computed, and onPause writes it only when it and mStepPacesDb are both
     * non-negative.
     */
    int result = -1;
    /**
     * Last count applied to the ball. setStepNumOfFloat returns early when a new count equals it,
     * so a repeated value changes neither the level nor the text; with the start value 0, a first
     * count of 0 leaves the text as initData set it.
     */
    int myPaces = 0;
    /**
     * Set in onServiceConnected; it stays null until the service binds, which is why initStepPaces
     * checks it.
     */
    private Messenger messenger;
    /**
     * 接收计步服务返回的消息
     */
    private Messenger mGetReplyMessenger = new Messenger(new StepHandler());
    /**
     * 是否过夜
     */
    private String mMidNight = "normal";
    /**
     * 是否绑定Service
     */
    private boolean isBind = false;

    /**
     * 与计步服务的连接
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; messenger and isBind keep their values.
            Log.i("sssssss", "onServiceDisconnected: ,,,,,,");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            try {
                // Order matters here. The first MSG_FROM_CLIENT registers mGetReplyMessenger as
                // the reply target, then MSG_REFRESH_SPACES is sent, and getStepPaces loads the
                // baseline StepHandler needs. Until that load lands, StepHandler shows 0 and asks
                // again every second.
                messenger = new Messenger(service);
                Message msg = Message.obtain(null, MSG_FROM_CLIENT);
                msg.replyTo = mGetReplyMessenger;
                messenger.send(msg);
                initStepPaces();
                getStepPaces();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * 上次点击事件的时间
     */
    private long mClickTime = -1;

    /**
     * 关闭地图页面的广播Action
     */
    public static final String FINISH_MAP_ACTIVITY = "finish.map.activity";
    /**
     * Its parity picks which dot list is lit. It is increased before each check, so the first
     * blinker tick sees 2 and lights the red list.
     */
    private int blinkCount = 1;
    /**
     * Coin amount of the last lottery draw, kept as a string. It is reset to "0" before each step
     * or answer submission and set by awardSuccess. showAwardResult and awardEnd read it, and "0"
     * selects the no-prize text and the closing sound.
     */
    private String mAwardCoin = "0";
    private boolean hasQuestion = false;
    /**
     * Delay in milliseconds between lottery ticks. initAwardView sets it to 320 plus 0 to 12, and
     * each tick of timeRunable first takes 12 off, with a floor of 50.
     */
    private long currentSecond = 320;
    /**
     * 关闭页面广播接收
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sender of the FINISH_MAP_ACTIVITY broadcast closes this screen. initViews
            // registers the receiver and releaseMemory unregisters it.
            if (FINISH_MAP_ACTIVITY.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4及以上
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Makes the first onResume after creation skip its reload, because the calls below already
        // load the map, the gifts and the steps.
        isOnCreate = true;

        // bindService is asynchronous; onServiceConnected is delivered on the main thread after
        // initData returns, so the views set up below are in place by then.
        bindStepService();
        initViews();
        initLoadingView();
        // getMapLineId sets mLineId, which getStepGiftRecord sends, so these two calls must keep
        // this order.
        getMapLineId();
        getStepGiftRecord();
        SoundPoolUtils.init(this);

        // When getHasSeo is not 1 no service counts are used, so the ball text shows the gift
        // total saved in the "sxzc_app" preferences. A stored value equal to the key "giftpaces"
        // means none is saved. mOldUserId is set here only in this case; otherwise getStepPaces
        // sets it.
        if (1 != MapConstans.getHasSeo()) {
            String giftPAces = PreferenceUtil.getFromSP(TourMapActivity.this, "sxzc_app", "giftpaces");
            if (!TextUtils.isEmpty(giftPAces) && !"giftpaces".equals(giftPAces)) {
                mNowStep.setText(giftPAces);
            } else {
                mNowStep.setText("0");
            }
            mOldUserId = SpUtils.getUserId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tour_map;
    }

    @Override
    public PTourMap newP() {
        return new PTourMap();
    }

    public static void launchData(Activity activity, MapInfo info) {
        // Passes a ready MapInfo under "mapInfo", which getMapLineId reads so the screen can
        // render without first requesting map data.
        Router.newIntent(activity).putParcelable("mapInfo", info).to(TourMapActivity.class).launch();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(TourMapActivity.class).launch();
    }

    /**
     * 从排行或站点页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is used by both the ranking screen and the new-station button.
        // onActivityResult runs before the onResume that follows, and setting isOnCreate makes
        // that onResume skip its full reload, because the returned rows are drawn here directly.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            MapInfo mapInfo = data.getParcelableExtra("mapinfo");
            if (mapInfo == null) {
                return;
            }
            CommonMapInfo rows = mapInfo.getRows();
            if (rows != null) {
                isOnCreate = true;
                //刷新地图信息
                Log.i(TAG, "onActivityResult: " + rows.toString());
                reFreshMapTextMsg(rows);
                //更新地图上站点数据
                addStationToMap(rows);
                //更新地图上友伴数据
                addNearFriends(rows);
                //刷新地图上的悬浮提示（当前步数、下一站…）
                stepReFreshUser(rows);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks run in order: no user opens login, no line opens the line picker, the same user
        // refreshes steps, gifts and map, and a different user restarts this screen. While
        // mOldUserId is still empty, neither of the last two branches runs and nothing is
        // refreshed.
        if (isOnCreate) {
            isOnCreate = false;
        } else {
            if (Kits.Empty.check(SpUtils.getUserId())) {
                /*沒有登陸*/
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else if (Kits.Empty.check(SpUtils.getLineId())) {
                /*没有线路ID*/
                startActivity(new Intent(this, LineChangeActivity.class));
                finish();
            } else if (!TextUtils.isEmpty(mOldUserId) && mOldUserId.equals(SpUtils.getUserId())) {
                initStepPaces();
                getStepGiftRecord();
                getMapInfo(true);
                getStepPaces();
            } else if (!TextUtils.isEmpty(mOldUserId) && !mOldUserId.equals(SpUtils.getUserId())) {
                finish();
                Intent intent = new Intent(this, TourMapActivity.class);
                // isChange makes this instance's onPause skip its step write, because
                // updateStepSpaces looks up the row by the user ID that is current now.
                isChange = true;
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isChange) {
            isChange = false;
        } else {
            // Saves the shown count together with the raw count when both are known, so that
            // getStepPaces can later restore the same leftover against the same baseline.
            if (result >= 0 && mStepPacesDb >= 0) {
                updateStepSpaces(result, mStepPacesDb);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press within 300 ms of a ball tap, which sets mClickTime, is not consumed here
        // and goes to the superclass, as do repeated key events.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
                && System.currentTimeMillis() - mClickTime > 300) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Activity销毁阶段：onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBind holds the return value of bindService, so unbindService is not called for a
        // connection that never bound.
        if (conn != null && isBind) {
            unbindService(conn);
        }
        releaseMemory();
    }

    private void releaseMemory() {
        // Stops each animation and timer, drops pending handler messages so no delayed poll or
        // lottery tick runs after destroy, and nulls the fields. Later callbacks check these
        // fields for null; StepHandler, for one, returns while mStepHandler is null.
        if (mFolatHelper != null) {/*液体动画*/
            mFolatHelper.cancel();
        }
        if (animator1 != null) {/*云朵动画*/
            animator1.cancel();
        }
        if (animator2 != null) {
            animator2.cancel();
        }
        if (animator3 != null) {
            animator3.cancel();
        }
        if (mDisposable != null) {/*圆点闪烁*/
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mStepHandler != null) {
            mStepHandler.removeCallbacksAndMessages(null);
            mStepHandler = null;
        }
        if (mLoadingPage != null) {
            mLoadingPage.overAnimation();
            mLoadingPage = null;
        }
        if (mapViewGroup != null) {
            mapViewGroup.clear();
            mapViewGroup = null;
        }
        if (travelBitmap != null) {
            if (!travelBitmap.isRecycled()) {
                travelBitmap.recycle();
            }
            travelBitmap = null;
        }
        if (mReceiver != null) {/*广播*/
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mhandle != null) {/*抽奖动画*/
            mhandle.removeCallbacksAndMessages(null);
            mhandle = null;
        }
        if (mFrame != null) {
            mFrame.clear();
            mFrame = null;
        }
        if (mInnerFrame != null) {
            mInnerFrame.clear();
            mInnerFrame = null;
        }
        System.gc();
        System.runFinalization();
    }

    /**
     * 绑定计步服务
     */
    private void bindStepService() {
        // Only a logged-in user binds the service. mStepHandler is created only here, and
        // StepHandler ignores service replies while it is null.
        if (!TextUtils.isEmpty(SpUtils.getUserId())) {
            mStepHandler = new StepHandler();
            Intent intent = new Intent(this, StepService.class);
            isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);/*绑定服务*/
            XLog.e("计步Service绑定相关打印：TourMapActivity--bindService绑定服务");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //注册关闭页面的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(FINISH_MAP_ACTIVITY);
        // Paired with unregisterReceiver in releaseMemory, which runs from onDestroy.
        registerReceiver(mReceiver, filter);

        mLoadingView = (RelativeLayout) findViewById(R.id.map_loading);
        mRootView = (RelativeLayout) findViewById(R.id.relativeLayout);
        mMapView = (RelativeLayout) findViewById(R.id.mian_view);
        mMapGuide = (ImageView) findViewById(R.id.introduction_map);
        mStepGift = (ImageView) findViewById(R.id.iv_hyd);
        mNowStep = (TextView) findViewById(R.id.tv_xtjb);
        mRoadName = (TextView) findViewById(R.id.tv_luxian);
        mBookIcon = (TextView) findViewById(R.id.tv_hb);
        mDayNumber = (TextView) findViewById(R.id.tv_rq);
        mCommitStep = (TextView) findViewById(R.id.tv_jb);
        mCloudOne = (ImageView) findViewById(R.id.imageView_y1);
        mCloudTwo = (ImageView) findViewById(R.id.imageView_y2);
        mCloudThree = (ImageView) findViewById(R.id.imageView_y3);
        mStepGiftLayout = (RelativeLayout) findViewById(R.id.rinearL6);
        mLoadLayout = (RelativeLayout) findViewById(R.id.rl_road_layout);

        mIconLayout = (RelativeLayout) findViewById(R.id.rinearL4);
        mRankingLayout = (LinearLayout) findViewById(R.id.rl_py_tx);
        mLocationLayout = (LinearLayout) findViewById(R.id.rl_fh_cstj);

        mIconLayout.setOnClickListener(this);
        mLoadLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mRankingLayout.setOnClickListener(this);

        findViewById(R.id.rinearL2).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_gd).setOnClickListener(this);
        initWaveView();/*水波球控件*/
    }

    /**
     * 水波工具类
     */
    private WaveHelper mFolatHelper;
    /**
     * 水波控件
     */
    private WaveView mFloat;

    /**
     * 初始化透明液体控件
     */
    private void initWaveView() {
        mFloat = (WaveView) findViewById(R.id.ball);
        mFloat.setShapeType(WaveView.ShapeType.CIRCLE);
        mFloat.setBorder(ScreenUtil.dip2px(this, 6), Color.parseColor("#FFFFFF"));
        mFloat.setWaveColor(Color.parseColor("#FFFF00"), Color.parseColor("#EEB422"));
        mFloat.setBackgroundColor(Color.parseColor("#EFEFF4"));
        // The starting level of 0.1 matches the lowest level setStepNumOfFloat sets.
        mFloat.setWaterLevelRatio(mFloatValue);
        mFolatHelper = new WaveHelper(mFloat);
        mFolatHelper.start();
        mFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ball stays disabled until the submission chain ends. stepCommitSpaces
                // re-enables it on several of its early exits, commitPacesSuccess after a step
                // submission and pacesFailure on a failed one. mClickTime feeds the 300 ms
                // back-press guard.
                if (MapInfoUtils.isFastClick()) {
                    if (isFinishing()) return;
                    mClickTime = System.currentTimeMillis();
                    mFloat.setEnabled(false);
                    getP().getTodayPaces();
                }
            }
        });
    }

    /**
     * 初始化加载动画
     */
    private void initLoadingView() {
        // The map body stays hidden until addMapToView fades it in over the loading layout.
        mLoadingPage = new MapLoading(this, mLoadingView);
        mMapView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加飘云动画
     *
     * @param info 返回数据
     */
    private void addAnimation(MapInfo info) {
        String stickimg = info.getRows().getStickimg();
        if (!TextUtils.isEmpty(stickimg)) {
            ILFactory.getLoader().loadNet(mCloudOne, CommonUtil.getImgUrl(stickimg), null);
            ILFactory.getLoader().loadNet(mCloudTwo, CommonUtil.getImgUrl(stickimg), null);
            ILFactory.getLoader().loadNet(mCloudThree, CommonUtil.getImgUrl(stickimg), null);
        }
        // Each cloud moves from its current offset to a fixed negative dp offset and back within
        // one cycle, forever. The three durations of 17, 15 and 13 seconds differ, so the clouds
        // do not move in step.
        float translationX1 = mCloudOne.getTranslationX();
        animator1 = ObjectAnimator.ofFloat(mCloudOne, "translationX",
                translationX1, ScreenUtil.dip2px(this, -380), translationX1);
        animator1.setDuration(17000);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.start();
        float translationX2 = mCloudTwo.getTranslationX();
        animator2 = ObjectAnimator.ofFloat(mCloudTwo, "translationX",
                translationX2, ScreenUtil.dip2px(this, -380), translationX2);
        animator2.setDuration(15000);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.start();
        float translationX3 = mCloudThree.getTranslationX();
        animator3 = ObjectAnimator.ofFloat(mCloudThree, "translationX",
                translationX3, ScreenUtil.dip2px(this, -310), translationX3);
        animator3.setDuration(13000);
        animator3.setRepeatCount(ObjectAnimator.INFINITE);
        animator3.start();
    }

    /**
     * 获取线路Id
     */
    private void getMapLineId() {
        // A MapInfo from the intent is shown at once with isReFresh false, which still requests
        // the map bitmap; otherwise the stored line ID drives a network request.
        MapInfo mapInfo = getIntent().getParcelableExtra("mapInfo");
        if (mapInfo != null) {
            mLineId = mapInfo.getRows().getId();
            getMapInfoSuccess(mapInfo, false);
        } else {
            mLineId = SpUtils.getLineId();
            getMapInfo(false);
        }
    }

    /**
     * 网络请求——获取地图信息
     */
    private void getMapInfo(boolean isReFresh) {
        // Without a network only a toast appears; the loading layout stays and no retry is made
        // here.
        if (BaseApplication.isNetworkAvailable(this)) {
            getP().getMapInfo(mLineId, isReFresh);
        } else {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络访问——获取步数礼物记录
     */
    private void getStepGiftRecord() {
        getP().getGiftRecord(mLineId, page, rows);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.iv_back:
                // Uses the same 300 ms window as onKeyDown, so the back icon is ignored just after
                // a ball tap.
                if (System.currentTimeMillis() - mClickTime > 300) {
                    finish();
                }
                break;
            //钱包帮助
            case R.id.iv_gd:
                if (MapInfoUtils.isFastClick()) {
                    if (BaseApplication.isNetworkAvailable(this)) {
                        WalletHelpActivity.launch(context, "wallet");
                    } else {
                        Toast.makeText(this, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.rinearL2:
                if (MapInfoUtils.isFastClick()) {
                    if (BaseApplication.isNetworkAvailable(this)) {
                        startActivity(new Intent(this, StepCommitActivity.class));
                    } else {
                        Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            //      点击书币，进入钱包
            case R.id.rinearL4:
                if (MapInfoUtils.isFastClick()) {
                    if (BaseApplication.isNetworkAvailable(this)) {
                        MyWalletActivity.launch(context);
                    } else {
                        Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            //定位到当前位置
            case R.id.rl_fh_cstj:
                if (MapInfoUtils.isFastClick()) {
                    if (mapViewGroup != null) {
                        mapViewGroup.locationCenter();
                    }
                }
                break;
            //线路排行
            case R.id.rl_py_tx:
                if (MapInfoUtils.isFastClick()) {
                    if (BaseApplication.isNetworkAvailable(this)) {
                        // Reads mMapInfo, so it relies on map data having loaded. The ranking
                        // result comes back through onActivityResult with request code 0.
                        Intent intent = new Intent(this, LineRankingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("lineId", mLineId);
                        bundle.putString("linestatus", mLinestatus);
                        bundle.putString("headimg", mMapInfo.getHeadimg());
                        bundle.putString("bookcoin", mMapInfo.getBookcoin());
                        bundle.putString("pacestotal", mMapInfo.getPacestotal());
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, 0);
                    } else {
                        Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.rl_road_layout:
                if (MapInfoUtils.isFastClick()) {
                    if (BaseApplication.isNetworkAvailable(this)) {
                        startActivity(new Intent(this, LineChangeActivity.class));
                    } else {
                        Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 窗口获得焦点后按根布局宽高创建地图控件
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Built only on the first focus gain, when mRootView has been laid out and its
            // measured width and height can size the map group.
            if (mapViewGroup == null) {
                mapViewGroup = new MapViewGroup(this);
                int rootHeight = mRootView.getHeight();
                int rootWidth = mRootView.getWidth();
                deviceWidth = mRootView.getWidth();
                mapViewGroup.setWidthAndHeigth(rootWidth, rootHeight);
            }
        }
    }

    /**
     * 设置今日步数，控制透明液体增长
     */
    private void setStepNumOfFloat(int paces) {
        // Maps a count to a fill level and records it in myPaces. For example, 2000 falls in
        // [1500, 3000) and gives 0.15; 1200 is above 1000 but below 1500 and reaches the inner
        // else with 0.10; 10000 or more gives 1.0. A count equal to myPaces returns before
        // anything changes.
        if ((paces != myPaces) && paces > FLOAT_DEFACULT_STAGE) {
            if (paces >= FLOAT_FIRST_STAGE && paces < FLOAT_SECOND_STAGE) {
                myPaces = paces;
                mFloatValue = 0.15f;
            } else if (paces >= FLOAT_SECOND_STAGE && paces < FLOAT_THRID_STAGE) {
                myPaces = paces;
                mFloatValue = 0.3f;
            } else if (paces >= FLOAT_THRID_STAGE && paces < FLOAT_FOURTH_STAGE) {
                myPaces = paces;
                mFloatValue = 0.5f;
            } else if (paces >= FLOAT_FOURTH_STAGE && paces < FLOAT_END_STAGE) {
                myPaces = paces;
                mFloatValue = 0.8f;
            } else if (paces >= FLOAT_END_STAGE) {
                myPaces = paces;
                mFloatValue = 1.0f;
            } else {
                myPaces = paces;
                mFloatValue = 0.10f;
            }
        } else if ((paces != myPaces && paces <= FLOAT_DEFACULT_STAGE)) {
            myPaces = paces;
            mFloatValue = 0.10f;
        } else {
            return;
        }
        if (mFolatHelper != null) {
            mFolatHelper.setWaterLevelRatio(mFloatValue);
        }
        // A negative count, such as the -1 start value of result, is shown as "0".
        if (paces >= 0) {
            mNowStep.setText(String.valueOf(paces));
        } else {
            mNowStep.setText("0");
        }
    }

    /**
     * 提交步数
     *
     * @param paces 步数
     */
    private void commitStep(int paces, int stepPacesDb) {
        // Deducts the submitted amount before the server answers, so the ball drops at once, and
        // makes the current raw count the new baseline with the remainder as leftover. For
        // example, result 8000 and a submission of 3000 leave 5000 against raw count stepPacesDb.
        // mCommitPaces and mCommitStepDb keep what pacesFailure needs to add the 3000 back.
        mCommitPaces = paces;
        mCommitStepDb = stepPacesDb;
        mAwardCoin = "0";
        result -= mCommitPaces;
        mOldStepDb = mCommitStepDb;
        mOldPaces = result;
        updateStepSpaces(mOldPaces, mOldStepDb);
        setStepNumOfFloat(result);
        getP().getCommitPaces(String.valueOf(paces), mLineId);
    }

    private String mOldUserId;/*用户ID*/

    /**
     * 通知计步服务刷新步数
     */
    private void initStepPaces() {
        // Does nothing until onServiceConnected has set messenger; send failures are only printed.
        if (messenger != null) {
            try {
                Message msg = Message.obtain(null, MSG_REFRESH_SPACES);
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取数据库中的用户步数
     */
    private void getStepPaces() {
        // Used only when getHasSeo returns 1. Otherwise the database is never read here and
        // mOldStepDb stays -1, which also stops updateStepSpaces from writing.
        if (1 != MapConstans.getHasSeo()) {
            return;
        }
        // The database is read on a pool thread. The baseline fields are set afterwards on the main
        // thread, so they change only between messages of the main-thread handler that reads them.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mStepDB = new UserStepDB(TourMapActivity.this);
                UserStepBean user = mStepDB.querySteps(SpUtils.getUserId());
                if (user != null && user.getUserId() != null) {
                    final int stepPacesDb = user.getStepPacesDb();
                    int stepPaces = user.getStepPaces();
                    final String userId = user.getUserId();
                    /**从礼物中获取返回步数*/
                    String giftPAces = PreferenceUtil.getFromSP(TourMapActivity.this, "sxzc_app", "giftpaces");
                    // Gift steps saved in preferences are added to the leftover only once: the
                    // entry is then set back to the "giftpaces" placeholder, so a later read finds
                    // none.
                    if (!TextUtils.isEmpty(giftPAces) && !"giftpaces".equals(giftPAces)) {
                        /*将步数增加到显示数中*/
                        stepPaces += Integer.parseInt(giftPAces);
                        PreferenceUtil.saveToSP(TourMapActivity.this, "sxzc_app", "giftpaces", "giftpaces");
                    }
                    final int oldPaces = stepPaces;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOldStepDb = stepPacesDb;
                            mOldPaces = oldPaces;
                            mOldUserId = userId;
                        }
                    });
                } else if (user == null) {
                    ToastUtil.showToast(context, "数据异常请重新尝试", 1500);
                    finish();
                }
            }
        });
    }

    /*刷新地图界面数据*/
    private void reFreshMapTextMsg(CommonMapInfo info) {
        /*线路状态*/
        if (!TextUtils.isEmpty(info.getLinestatus())) {
            mRoadState = info.getLinestatus();
        }
        if (!TextUtils.isEmpty(info.getStationpaces())) {
            // The parsed value caps the next submission in stepCommitSpaces; an empty value keeps
            // the previous cap.
            mNextStations = Integer.parseInt(info.getStationpaces());
        }
        /*线路名称*/
        if (!TextUtils.isEmpty(info.getRemarks())) {
            mRoadName.setText(info.getRemarks());
        } else {
            mRoadName.setText("行万里路");
        }
        /*天数*/
        if (!TextUtils.isEmpty(info.getDays())) {
            mDayNumber.setText(String.format("DAY.%s", info.getDays()));
        } else {
            mDayNumber.setText(R.string.map_day_default);
        }
        /*图书币*/
        if (!TextUtils.isEmpty(info.getBookcoin())) {
            mBookIcon.setText(info.getBookcoin());
        } else {
            mBookIcon.setText("0");
        }
        /*累计提交步数*/
        if (!TextUtils.isEmpty(info.getPacestotal())) {
            String pacestotal = info.getPacestotal();
            // A total such as "1234.0" is cut at the decimal point and shown as "1234".
            if (pacestotal.contains(".")) {
                pacestotal = pacestotal.substring(0, pacestotal.indexOf("."));
            }
            mCommitStep.setText(pacestotal);
        } else {
            mCommitStep.setText("0");
        }
    }

    private String mRoadState;

    public void setTravelBitmap(Bitmap travelBitmap) {
        // Stores the map bitmap and draws the whole map once map data is present; while mMapInfo
        // is null nothing is drawn.
        this.travelBitmap = travelBitmap;
        if (mMapInfo != null) {
            showMapMessage(mMapInfo);
        }
    }

    /**
     * 加载地图信息
     */
    private void showMapMessage(CommonMapInfo mapInfo) {
        // setBitmap runs first, so the stations, friends and user marker that follow are added to
        // a group that already holds the map bitmap.
        addMapToView();//添加背景图到布局
        addStationToMap(mapInfo);/*添加站点*/
        addNearFriends(mapInfo);/*添加头像*/
        addUserToMap(mapInfo);/*添加个人*/
    }

    /**
     * 添加地图到布局
     */
    private void addMapToView() {
        if (mapViewGroup == null) {
            mapViewGroup = new MapViewGroup(this);
        }
        mapViewGroup.setBitmap(travelBitmap);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (mapViewGroup.getParent() == null) {
            // Index 0 places the map beneath the other children of mMapView; a second call only
            // updates the layout params of the view already added.
            mMapView.addView(mapViewGroup, 0, params);
        } else {
            mMapView.updateViewLayout(mapViewGroup, params);
        }
        // Setting alpha to 0 before VISIBLE keeps the map from showing fully for a frame before
        // the fade starts.
        mMapView.setAlpha(0);
        mMapView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator object = ObjectAnimator.ofFloat(mLoadingView, "alpha", 1, 0);
        ObjectAnimator anamapview = ObjectAnimator.ofFloat(mMapView, "alpha", 0, 1);
        set.play(object).with(anamapview);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(1000);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoadingView.setVisibility(View.GONE);
                if (mLoadingPage != null) {/*取消遮罩动画*/
                    mLoadingPage.overAnimation();
                    mLoadingPage = null;
                }
                // The "isFirstRun" flag in the "share" preferences is cleared on the first
                // finished fade, so the guide appears only once per install.
                SharedPreferences sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
                boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (isFirstRun) {
                    editor.putBoolean("isFirstRun", false);
                    editor.apply();
                    /*首次进入显示向导*/
                    showIntroductionImage();
                }
            }
        });
    }

    /**
     * 创建向导动画
     */
    private void showIntroductionImage() {
        mLoadLayout.setVisibility(View.INVISIBLE);
        mMapGuide.setVisibility(View.VISIBLE);
        mMapGuide.setImageResource(R.drawable.htalert_1);
        /**点击切换向导页*/
        mMapGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click shows the next of five guide images, hides the control that image
                // points to and restores the one hidden by the previous step. After the fifth
                // click (clickCount 4) the guide is gone and every control is visible again.
                switch (clickCount) {
                    case 0:
                        mIconLayout.setVisibility(View.INVISIBLE);
                        mLoadLayout.setVisibility(View.VISIBLE);
                        mMapGuide.setImageResource(R.drawable.htalert_2);
                        break;
                    case 1:
                        mIconLayout.setVisibility(View.VISIBLE);
                        mLocationLayout.setVisibility(View.INVISIBLE);
                        mMapGuide.setImageResource(R.drawable.htalert_3);
                        break;
                    case 2:
                        mLocationLayout.setVisibility(View.VISIBLE);
                        mFloat.setVisibility(View.INVISIBLE);
                        mMapGuide.setImageResource(R.drawable.htalert_4);
                        break;
                    case 3:
                        mFloat.setVisibility(View.VISIBLE);
                        mRankingLayout.setVisibility(View.INVISIBLE);
                        mMapGuide.setImageResource(R.drawable.htalert_5);
                        break;
                    case 4:
                        mMapGuide.setVisibility(View.GONE);
                        mRankingLayout.setVisibility(View.VISIBLE);
                        break;
                }
                clickCount++;
            }
        });
    }

    /**
     * 添加站点到地图
     *
     * @param info 数据
     */
    private void addStationToMap(CommonMapInfo info) {
        List<CommonMapInfo.StationsBean> stations = info.getStations();
        // Old station views are removed only when the new list has entries, so an empty or null
        // list keeps the stations already drawn.
        if (stations != null && stations.size() > 0) {
            if (mapViewGroup != null) {
                mapViewGroup.removeStionsView();
            }
            if (stations.size() > 0) {
                for (final CommonMapInfo.StationsBean station : stations) {
                    // Only type "0" stations are drawn. Status "0" shows a locked image; status
                    // "1" shows a finished one whose tap opens TourSiteActivity with the station
                    // and line details.
                    if ("0".equals(station.getType())) {
                        ImageView imageView = new ImageView(this);
                        if ("0".equals(station.getStatus())) {
                            imageView.setImageResource(R.drawable.s_suo);
                        } else if ("1".equals(station.getStatus())) {
                            imageView.setImageResource(R.drawable.s_wancheng);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (MapInfoUtils.isFastClick()) {
                                        Intent intent = new Intent(TourMapActivity.this, TourSiteActivity.class);
                                        intent.putExtra("id", station.getId());
                                        intent.putExtra("days", info.getDays());
                                        intent.putExtra("sum", String.valueOf(info.getStationnum()));
                                        intent.putExtra("cs_name", info.getRemarks());
                                        intent.putExtra("name", station.getName());
                                        intent.putExtra("backimg", station.getBackimg());
                                        intent.putExtra("linktype", station.getLinktype());
                                        intent.putExtra("synopsis", station.getSynopsis());
                                        intent.putExtra("pacestotal", info.getPacestotal());
                                        intent.putExtra("heading", info.getHeadimg());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        float locationx = station.getLocationx();
                        float locationy = station.getLocationy();
                        if (mapViewGroup != null) {
                            // The marker is centred on the station point using its bitmap size.
                            // For example, a 60x60 image at (400, 300) is placed at (370, 270).
                            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                            mapViewGroup.addView(MapViewGroup.TYPE_SITEVIEW,
                                    imageView,
                                    (int) locationx - bitmap.getWidth() / 2,
                                    (int) locationy - bitmap.getHeight() / 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将头像添加到地图上
     */
    private void addNearFriends(CommonMapInfo info) {
        // Needs mapViewGroup. Before it exists, friends are not drawn and nothing is kept for
        // later.
        if (info != null && info.getUsers() != null) {
            if (mapViewGroup != null) {
                mapViewGroup.removeFriendView();
                for (final CommonMapInfo.UsersBean users : info.getUsers()) {
                    RelativeLayout popup_friend = (RelativeLayout) getLayoutInflater().inflate(R.layout.popup_friend, null);
                    CircleImageView friend_head_portrait = (CircleImageView) popup_friend.findViewById(R.id.friend_head_portrait);
                    if (users.getImageurl() != null && !Kits.Empty.check(users.getImageurl())) {
                        ImageLoader.getInstance().displayImage(CommonUtil.getImgUrl(users.getImageurl()), friend_head_portrait);
                    }
                    popup_friend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MapInfoUtils.isFastClick()) {
                                if (BaseApplication.isNetworkAvailable(TourMapActivity.this)) {
                                    PersonDetailActivity.launch(context, users.getUserId());
                                } else {
                                    Toast.makeText(TourMapActivity.this, "网络异常，请检查网络连接", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                    // Friend coordinates arrive as strings and are parsed here. The marker is
                    // moved left by half of 21dp and up by 25dp from the point.
                    float locationx = Float.valueOf(users.getLocationx());
                    float locationy = Float.valueOf(users.getLocationy());
                    mapViewGroup.addView(MapViewGroup.TYPE_FRIENDVIEW, popup_friend, ((int) locationx) - ScreenUtil.dip2px(this, 21) / 2, ((int) locationy) - ScreenUtil.dip2px(this, 25));
                }
            }
        }
    }

    /**
     * 添加当前用户到地图上
     */
    private void addUserToMap(CommonMapInfo info) {
        if (mapViewGroup != null) {
            // Builds the user's marker and keeps userView, userLogo and the four labels in fields,
            // because stepReFreshUser updates them later without inflating again.
            userView = (RelativeLayout) getLayoutInflater().inflate(R.layout.popup1, null);
            userLogo = (RelativeLayout) userView.findViewById(R.id.logo);
            CircleImageView icon = (CircleImageView) userView.findViewById(R.id.tuxiang_dw_tx);
            String imageUrl = CommonUtil.getImgUrl(SpUtils.getUserAvator());

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, icon);
            }
            mTvDistance = (TextView) userView.findViewById(R.id.tv_ddzd);
            mTvIsFinish = (TextView) userView.findViewById(R.id.tv_jlname);
            mTvIsEnd = (TextView) userView.findViewById(R.id.tv_ywczname);
            mNextPercent = (TextView) userView.findViewById(R.id.tv_xyzname);
            mLinestatus = info.getLinestatus();
            if ("2".equals(mLinestatus)) {/*线路已完成*/
                mTvDistance.setText(R.string.t_ddzd);
                mTvIsFinish.setText("");
                mTvIsEnd.setText("");
                mNextPercent.setText("");
            } else {/*行进中显示下一站完成百分比*/
                mTvDistance.setText("");
                mTvIsFinish.setText(R.string.next_station);
                mTvIsEnd.setText(R.string.finish);
                mNextPercent.setText(String.format("%s%%", info.getPercent()));
            }
            x = info.getLocationx();
            y = info.getLocationy();
            // The marker is added hidden. After 200 ms it is removed, made visible and added again
            // at the same point, and the map is centred on it. The shake keeps its final state
            // through setFillAfter.
            userView.setVisibility(View.INVISIBLE);
            // The offsets of half of 107dp and 112dp must match stepReFreshUser, which moves the
            // same view by the same amounts.
            mapViewGroup.addView(MapViewGroup.TYPE_USERVIEW, userView, ((int) x) - ScreenUtil.dip2px(this, 107) / 2, ((int) y) - ScreenUtil.dip2px(this, 112));
            /**延迟显示用户悬浮布局*/
            new Handler(getMainLooper().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mapViewGroup != null) {
                        mapViewGroup.removeView(userView);
                        userView.setVisibility(View.VISIBLE);
                        mapViewGroup.addView(MapViewGroup.TYPE_USERVIEW,
                                userView,
                                ((int) x) - ScreenUtil.dip2px(TourMapActivity.this, 107) / 2,
                                ((int) y) - ScreenUtil.dip2px(TourMapActivity.this, 112));
                        mapViewGroup.locationCenter();
                    }
                    Animation shake = AnimationUtils.loadAnimation(TourMapActivity.this, R.anim.shake_y);//shake动画文件
                    shake.reset();
                    shake.setFillAfter(true);
                    userLogo.startAnimation(shake);/*晃动logo*/
                }
            }, 200);
        }
    }

    /**
     * 更新步数到数据库
     */
    private void updateStepSpaces(final int result, final int stepPacesDb) {
        // Skips unless getHasSeo is 1 and a baseline exists. Each call is a separate pool task,
        // and it writes only when the given raw count is not below the stored one, so a late task
        // with an older raw count cannot roll the row back. The row is stamped with today's date
        // and logout 1.
        if (1 != MapConstans.getHasSeo()) {
            return;
        }
        if (mOldStepDb < 0) return;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (mStepDB != null) {
                    UserStepBean user1 = mStepDB.querySteps(SpUtils.getUserId());
                    if (user1 != null && user1.getUserId() != null && stepPacesDb >= user1.getStepPacesDb()) {
                        user1.setStepPaces(result);
                        user1.setStepPacesDb(stepPacesDb);
                        user1.setTime(CommonUtil.getTodayDate());
                        user1.setLogout(1);
                        mStepDB.updateSteps(user1);
                    }
                }
            }
        });
    }

    /**
     * 提交步数
     */
    private void stepCommitSpaces(int stepMaxedPace, int maxedPace) {
        // stepMaxedPace is the amount already submitted today and maxedPace the daily cap, as
        // getTodayPaceSuccess passes them. For example, with cap 20000, submitted 15000, result
        // 8000 and mNextStations 3000: paces is 5000, min(8000, 5000) gives 5000, and min(5000,
        // 3000) gives 3000, which is submitted.
        int paces = maxedPace - stepMaxedPace;/*今日剩余可提交步数*/
        if (BaseApplication.isNetworkAvailable(this)) {
            // Line status "2" opens the line-end pop-up with an empty coin text instead of
            // submitting; below 100 shown steps only a toast appears.
            if ("2".equals(mLinestatus)) {
                mFloat.setEnabled(true);
                lineEndView(mRootView,
                        String.valueOf(""));
            } else if (result < 100) {
                ToastUtil.showToasttk(getApplicationContext(), "赶快去走几步吧", 4000);
                mFloat.setEnabled(true);
            } else {
                if (1 != MapConstans.getHasSeo()) {
                    Toast.makeText(TourMapActivity.this, "请你先打开该app的读取运动数据权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cap check comes after the 100-step check, so a user at the cap who has
                // walked fewer than 100 steps sees the walking toast instead.
                if (stepMaxedPace >= maxedPace) {
                    ToastUtil.showToasttk(getApplicationContext(), "今日提交步数已达" + maxedPace + "步上限，请明日再来吧", 4000);
                    mFloat.setEnabled(true);
                } else if (paces > 0) {
                    int tmpPaces = result >= paces ? paces : result;
                    tmpPaces = tmpPaces >= mNextStations ? mNextStations : tmpPaces;
                    Log.i(TAG, "stepCommitSpaces: 最终的提交步数为：---" + tmpPaces);
                    if (mOldStepDb < 0) {
                        ToastUtil.showToast(this, "数据异常请重新尝试", 1500);
                        finish();
                    }
                    commitStep(tmpPaces, mStepPacesDb);
                }
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 书币音效
     */
    private void bookIconVoice() {
        SoundPoolUtils.play(3);
    }

    /**
     * 关闭音效
     */
    private void closeVoice() {
        SoundPoolUtils.play(1);
    }

    /**
     * 刷新用户悬浮信息
     */
    private void stepReFreshUser(CommonMapInfo info) {
        // Needs addUserToMap to have run, since it reuses userView, userLogo and the four labels
        // that method created.
        if (mapViewGroup != null) {
            mLinestatus = info.getLinestatus();
            if ("2".equals(mLinestatus)) {/*已完成*/
                mTvDistance.setText(R.string.t_ddzd);
                mTvIsFinish.setText("");
                mTvIsEnd.setText("");
                mNextPercent.setText("");
            } else {
                mTvDistance.setText("");
                mTvIsFinish.setText(R.string.next_station);
                mTvIsEnd.setText(R.string.finish);
                mNextPercent.setText(String.format("%s%%", info.getPercent()));
            }
            x = info.getLocationx();
            y = info.getLocationy();
            mapViewGroup.refreshViewLocation(userView,
                    ((int) x) - ScreenUtil.dip2px(this, 107) / 2,
                    ((int) y) - ScreenUtil.dip2px(this, 112));
            mapViewGroup.locationCenter();
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_y);//shake动画文件
            shake.reset();
            shake.setFillAfter(true);
            userLogo.startAnimation(shake);
        }
    }

    /*线路完成弹窗*/
    public void lineEndView(View view, String n) {
        // An empty n hides the coin rows and the zone text, leaving only the "+" text. The button
        // opens the line picker, and any dismissal plays the closing sound.
        View layoutView = getLayoutInflater().inflate(R.layout.accomplish_path, null);
        final PopupWindow mPopupWindow = new PopupWindow(layoutView, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this), true);
        ImageView iv = (ImageView) layoutView.findViewById(R.id.imageView_close);
        TextView tv = (TextView) layoutView.findViewById(R.id.textView7);
        TextView tv2 = (TextView) layoutView.findViewById(R.id.textView3);
        TextView tv1 = (TextView) layoutView.findViewById(R.id.tv_zone);
        RelativeLayout rl = (RelativeLayout) layoutView.findViewById(R.id.rl_bookicon);
        if (TextUtils.isEmpty(n)) {
            tv2.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            tv1.setVisibility(View.INVISIBLE);
        }
        tv.setText("+" + n);
        Button mButton = (Button) layoutView.findViewById(R.id.Button);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(TourMapActivity.this, LineChangeActivity.class);
                startActivity(intent);
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeVoice();
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 抽奖按钮布局
     */
    private FrameLayout sureLayout;
    /**
     * 圆点控制
     */
    private Disposable mDisposable;
    /**
     * 当前高亮的奖励框
     */
    private int type;
    /**
     * 暂停
     */
    private boolean isPause;
    /**
     * 抽奖动画累计时长
     */
    private int total;

    /**
     * Builds the lottery pop-up on first use and reuses it afterwards; its views, dot blinker and
     * click handlers are created only once. The dismiss listener is set on every call, so it ends
     * with this call's rowsBean, and initAwardView resets boxes and texts before each showing.
     */
    public void showAwardPop(View view, final CommitStepBean.RowsBean rowsBean) {
        if (mAwardPop == null) {
            View layoutView = getLayoutInflater().inflate(R.layout.award_layout, null);
            mAwardPop = new PopupWindow(layoutView,
                    ScreenUtil.getScreenWidth(this),
                    ScreenUtil.getScreenHeight(this),
                    true);
            ImageView ivClose = (ImageView) layoutView.findViewById(R.id.iv_close);
            /**三个奖励框*/
            FrameLayout flOne = (FrameLayout) layoutView.findViewById(R.id.frame_one);
            FrameLayout flTwo = (FrameLayout) layoutView.findViewById(R.id.frame_two);
            FrameLayout flThree = (FrameLayout) layoutView.findViewById(R.id.frame_three);
            FrameLayout flInnerOne = (FrameLayout) layoutView.findViewById(R.id.frame_inner_one);
            FrameLayout flInnerTwo = (FrameLayout) layoutView.findViewById(R.id.frame_inner_two);
            FrameLayout flInnerThree = (FrameLayout) layoutView.findViewById(R.id.frame_inner_three);

            firstTv = (TextView) layoutView.findViewById(R.id.tv_one);
            midTv = (TextView) layoutView.findViewById(R.id.tv_mid_one);
            firstResultTv = (TextView) layoutView.findViewById(R.id.tv_result_one);
            midResultTv = (TextView) layoutView.findViewById(R.id.tv_result_two);
            lastResultTv = (TextView) layoutView.findViewById(R.id.tv_result_three);
            lastTv = (TextView) layoutView.findViewById(R.id.tv_last_one);
            tvSure = (TextView) layoutView.findViewById(R.id.tv_sure);
            /*闪烁的圆点*/
            View viewOne = layoutView.findViewById(R.id.point_one);
            View viewMidOne = layoutView.findViewById(R.id.point_mid_one);
            View viewLastOne = layoutView.findViewById(R.id.point_last_one);
            View viewOneTwo = layoutView.findViewById(R.id.point_two);
            View viewMidTwo = layoutView.findViewById(R.id.point_mid_two);
            View viewLastTwo = layoutView.findViewById(R.id.point_last_two);
            View viewOneThree = layoutView.findViewById(R.id.point_three);
            View viewMidThree = layoutView.findViewById(R.id.point_mid_three);
            View viewLastThree = layoutView.findViewById(R.id.point_last_three);
            View viewFour = layoutView.findViewById(R.id.point_four);
            View viewMidFour = layoutView.findViewById(R.id.point_mid_four);
            View viewLastFour = layoutView.findViewById(R.id.point_last_four);
            View viewFive = layoutView.findViewById(R.id.point_five);
            View viewMidFive = layoutView.findViewById(R.id.point_mid_five);
            View viewLastFive = layoutView.findViewById(R.id.point_last_five);
            View viewSix = layoutView.findViewById(R.id.point_six);
            View viewMidSix = layoutView.findViewById(R.id.point_mid_six);
            View viewLastSix = layoutView.findViewById(R.id.point_last_six);
            View viewSive = layoutView.findViewById(R.id.point_sive);
            View viewMidSive = layoutView.findViewById(R.id.point_mid_sive);
            View viewLastSive = layoutView.findViewById(R.id.point_last_sive);
            View viewEight = layoutView.findViewById(R.id.point_eight);
            View viewMidEight = layoutView.findViewById(R.id.point_mid_eight);
            View viewLastEight = layoutView.findViewById(R.id.point_last_eight);
            View viewNine = layoutView.findViewById(R.id.point_nine);
            View viewMidNine = layoutView.findViewById(R.id.point_mid_nine);
            View viewLastNine = layoutView.findViewById(R.id.point_last_nine);
            View viewZero = layoutView.findViewById(R.id.point_zero);
            View viewMidZero = layoutView.findViewById(R.id.point_mid_zero);
            View viewLastZero = layoutView.findViewById(R.id.point_last_zero);
            /**抽奖/确认按钮*/
            sureLayout = (FrameLayout) layoutView.findViewById(R.id.sure_layout);
            // The dots are split into two lists that swap drawables on each blinker tick. The
            // lists are captured by the blinker and live as long as it does.
            ArrayList<View> viewListRed = new ArrayList<>();
            viewListRed.add(viewOne);
            viewListRed.add(viewMidOne);
            viewListRed.add(viewLastOne);

            viewListRed.add(viewOneThree);
            viewListRed.add(viewMidThree);
            viewListRed.add(viewLastThree);

            viewListRed.add(viewFive);
            viewListRed.add(viewMidFive);
            viewListRed.add(viewLastFive);

            viewListRed.add(viewSive);
            viewListRed.add(viewMidSive);
            viewListRed.add(viewLastSive);

            viewListRed.add(viewNine);
            viewListRed.add(viewMidNine);
            viewListRed.add(viewLastNine);

            ArrayList<View> viewListBlue = new ArrayList<>();
            viewListBlue.add(viewOneTwo);
            viewListBlue.add(viewMidTwo);
            viewListBlue.add(viewLastTwo);

            viewListBlue.add(viewFour);
            viewListBlue.add(viewMidFour);
            viewListBlue.add(viewLastFour);

            viewListBlue.add(viewSix);
            viewListBlue.add(viewMidSix);
            viewListBlue.add(viewLastSix);

            viewListBlue.add(viewEight);
            viewListBlue.add(viewMidEight);
            viewListBlue.add(viewLastEight);

            viewListBlue.add(viewZero);
            viewListBlue.add(viewMidZero);
            viewListBlue.add(viewLastZero);

            final int REDTOTAL = viewListRed.size();
            final int BLUETOTAL = viewListBlue.size();

            mFrame = new ArrayList<>();
            mInnerFrame = new ArrayList<>();
            mFrame.add(flOne);
            mInnerFrame.add(flInnerOne);
            mFrame.add(flTwo);
            mInnerFrame.add(flInnerTwo);
            mFrame.add(flThree);
            mInnerFrame.add(flInnerThree);
            // The returned Disposable kept in mDisposable is the only handle that stops the
            // blinker, used in releaseMemory.
            mDisposable = RxJavaUtils.timeTimer(0L, 200L)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            blinkCount++;
                            if (blinkCount % 2 == 1) {
                                for (int i = 0; i < REDTOTAL; i++) {
                                    viewListRed.get(i).setBackgroundResource(R.drawable.award_circle_normal);
                                }
                                for (int i = 0; i < BLUETOTAL; i++) {
                                    viewListBlue.get(i).setBackgroundResource(R.drawable.award_circle_select);
                                }
                            } else {
                                for (int i = 0; i < REDTOTAL; i++) {
                                    viewListRed.get(i).setBackgroundResource(R.drawable.award_circle_select);
                                }
                                for (int i = 0; i < BLUETOTAL; i++) {
                                    viewListBlue.get(i).setBackgroundResource(R.drawable.award_circle_normal);
                                }
                            }
                        }
                    })
                    .subscribe();

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAwardPop.dismiss();
                }
            });
            sureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button draws and confirms. Before a draw it requests the award,
                    // runs the first tick at once and turns off clickability. When timeRunable
                    // stops, it restores clickability and sets the "确认" text, and a click after
                    // that closes the pop-up.
                    if ("确认".equals(tvSure.getText().toString().trim())
                            && sureLayout.isClickable()) {
                        mAwardPop.dismiss();
                    } else {
                        getP().getAwardData();
                        timeRunable.run();
                        sureLayout.setClickable(false);
                    }
                }
            });
            mAwardPop.setTouchable(true);
            mAwardPop.setOutsideTouchable(true);
        }
        if (mAwardPop != null) {
            mAwardPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    awardEnd(rowsBean);
                }
            });
        }
        initAwardView();
        mAwardPop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 弹窗初始化
     */
    private void initAwardView() {
        // Removes any ticks still queued on mhandle and resets the tick state. The random 0 to 12
        // ms added to the first delay changes the sum of the delays and so the box where the run
        // stops.
        mhandle.removeCallbacksAndMessages(null);
        isPause = false;
        type = 0;
        total = 0;
        currentSecond = 320 + new Random().nextInt(13);
        sureLayout.setClickable(true);
        setNormalBg();
        firstTv.setText("神秘");
        midTv.setText("幸运");
        lastTv.setText("大奖");
        tvSure.setText("立即抽奖");
    }

    /**
     * 抽奖弹窗关闭后的处理
     *
     * @param rowsBean 数据
     */
    private void awardEnd(CommitStepBean.RowsBean rowsBean) {
        // Resetting first leaves the pop-up ready for its next showing. Won coins are added to the
        // shown balance; for example, "120" plus "30" shows "150". With a null rowsBean, as from
        // awardFailure, it stops after the sound; otherwise a question pop-up follows when the
        // result flags one with "1".
        initAwardView();
        String bookIcon = mBookIcon.getText().toString().trim();
        if (null != mAwardCoin && !TextUtils.isEmpty(bookIcon) && !"0".equals(mAwardCoin)) {
            int result = Integer.parseInt(bookIcon) + Integer.parseInt(mAwardCoin);
            mBookIcon.setText(String.valueOf(result));
        }
        if ("0".equals(mAwardCoin)) {
            closeVoice();
        } else {
            bookIconVoice();
        }
        if (rowsBean == null) {
            return;
        }
        if ("1".equals(rowsBean.getResult().getIsquestion())) {
            final CommitStepBean.RowsBean.ResultBean.QuestionBean questions = rowsBean.getResult().getQuestion();
            if (questions != null) {
                if (!isFinishing()) {
                    showQuestionsPopWindow(mRootView, questions);
                }
            }
        }
    }

    /**
     * 设置默认背景
     */
    private void setNormalBg() {
        // Restores every outer and inner box background and shows the labels instead of results,
        // so no highlight from a previous draw remains.
        if (mFrame != null && mFrame.size() > 0) {
            for (int i = 0; i < mFrame.size(); i++) {
                mFrame.get(i).setBackgroundResource(R.drawable.outer_normal_bg);
            }
        }
        if (mInnerFrame != null && mInnerFrame.size() > 0) {
            for (int i = 0; i < mInnerFrame.size(); i++) {
                mInnerFrame.get(i).setBackgroundResource(R.drawable.inner_normal_bg);
            }
        }
        firstResultTv.setVisibility(View.GONE);
        midResultTv.setVisibility(View.GONE);
        lastResultTv.setVisibility(View.GONE);
        firstTv.setVisibility(View.VISIBLE);
        midTv.setVisibility(View.VISIBLE);
        lastTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示奖品结果
     *
     * @param tvResult 设置文案结果
     */
    private void showAwardResult(TextView tvResult) {
        if ("0".equals(mAwardCoin)) {
            // Formats the box where the run stopped: "0" shows the no-prize text, any other value
            // shows the coin amount in a large font above a smaller unit line.
            SpanUtils.with(tvResult)
                    .append("再接\n再厉")
                    .setFontSize(ScreenUtil.dip2px(context, 22))
                    .create();
        } else {//中奖书币数
            SpanUtils.with(tvResult).append(mAwardCoin).setFontSize(
                    ScreenUtil.dip2px(context, 38))
                    .append("\n图书币").setFontSize(ScreenUtil.dip2px(context, 18))
                    .create();
        }
    }

    /**
     * 展示勋章弹窗
     *
     * @param view       指定父级控件
     * @param medalsBean 勋章列表
     */
    public void showMedalPopWindow(final View view, final List<MedalsBean> medalsBean, final CommitStepBean.RowsBean bean, final int type) {
        // Shows the medals one at a time in the same pop-up: the first here, the rest on each
        // close or confirm click. On dismissal, a non-null bean continues the chain with the
        // line-end pop-up or isNewStation; the award path passes null and the chain stops.
        View layoutView = getLayoutInflater().inflate(R.layout.question_medals, null);
        final PopupWindow mPopupWindow = new PopupWindow(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        final int size = medalsBean.size();/*勋章数*/
        // A one-element array lets the click listeners move the index forward; it starts at 1
        // because medal 0 is already shown.
        final int[] k = {1};
        final ImageView iv = (ImageView) layoutView.findViewById(R.id.iv_medals);
        final TextView tv = (TextView) layoutView.findViewById(R.id.tv_content);
        setPopWindow(medalsBean.get(0), iv, tv);
        layoutView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedal(size, k, medalsBean, iv, tv, mPopupWindow);
            }
        });
        layoutView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedal(size, k, medalsBean, iv, tv, mPopupWindow);
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeVoice();
                if (bean != null) {
                    if ("1".equals(bean.getResult().getIsend())) {
                        if (!isFinishing()) {
                            showLineEndPopWindow(bean);
                        }
                    } else {//判断是否到达新站点
                        isNewStation(bean, type);
                    }
                }
            }
        });

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void showMedal(int size, int[] k, List<MedalsBean> medalsBean, ImageView iv, TextView tv, PopupWindow mPopupWindow) {
        // With 3 medals, the first two clicks show medals 1 and 2 and the third click dismisses;
        // with 1 medal the first click dismisses.
        if (size > 1 && k[0] < size) {
            setPopWindow(medalsBean.get(k[0]), iv, tv);
            k[0]++;
        } else {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 判断是否到达新站点
     *
     * @param type 1：提交步数，2：回答问题
     */
    private void isNewStation(CommitStepBean.RowsBean bean, int type) {
        // A new station opens its pop-up. Otherwise the lottery follows only for type 1, so an
        // answered question never leads to a draw.
        if ("1".equals(bean.getResult().getIsnewstation())) {
            if (!isFinishing()) {
                showNewStationPopWindow(mRootView, bean.getMapinfo());
            }
        } else {
            if (!isFinishing() && 1 == type) {
                showAwardPop(mRootView, bean);
            }
        }
    }

    /**
     * 设置勋章弹窗内容
     *
     * @param medals 勋章数据
     * @param iv     勋章图片
     * @param tv     勋章文字
     */
    private void setPopWindow(MedalsBean medals, ImageView iv, TextView tv) {
        String title = medals.getName();
        // An empty image path leaves the previous medal's image in place; an empty name shows "0"
        // in the text.
        if (medals.getHeadimg() != null && !Kits.Empty.check(medals.getHeadimg())) {
            ILFactory.getLoader().loadNet(iv, CommonUtil.getImgUrl(medals.getHeadimg()), null);
        }
        if (!Kits.Empty.check(title)) {/*设置文字*/
            tv.setText("恭喜你获得  " + title + "  勋章");
        } else {
            tv.setText("恭喜你获得  0  勋章");
        }
    }

    /**
     * 展示弹窗
     *
     * @param paceResult 弹窗数据
     * @param type       1：提交步数，2：回答问题
     */
    private void showPopWindow(final CommitStepBean.RowsBean paceResult, int type) {
        /*判断勋章-结束-新站点*/
        if ("1".equals(paceResult.getResult().getIsgetmedal())) {/*是否获取勋章*/
            // Only one pop-up opens from here; the others follow from its dismiss listeners. A
            // medal flag with an empty list or an empty pacestotal shows nothing and ends the
            // chain.
            List<MedalsBean> medalsBean = paceResult.getResult().getMedals();
            if (medalsBean != null && medalsBean.size() > 0 && !TextUtils.isEmpty(paceResult.getMapinfo().getPacestotal())) {
                if (!isFinishing()) {
                    showMedalPopWindow(mRootView, medalsBean, paceResult, type);
                }
            }
        } else if ("1".equals(paceResult.getResult().getIsend())) {
            if (!isFinishing()) {
                showLineEndPopWindow(paceResult);
            }
        } else {
            isNewStation(paceResult, type);
        }
    }

    /**
     * 到达新站点显示弹窗
     *
     * @param mapinfo 地图信息
     */
    public void showNewStationPopWindow(final View view, final CommonMapInfo mapinfo) {
        View layoutView = getLayoutInflater().inflate(R.layout.reach_site, null);
        final PopupWindow mPopupWindow = new PopupWindow(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        TextView dayStation = (TextView) layoutView.findViewById(R.id.textView3);
        TextView nameStation = (TextView) layoutView.findViewById(R.id.textView4);
        dayStation.setText("DAY " + mapinfo.getDays());

        ImageView iv = (ImageView) layoutView.findViewById(R.id.imageView_close);
        Button mButton = (Button) layoutView.findViewById(R.id.Button);
        final CommonMapInfo.StationsBean stationBean;
        // The station whose ID equals getCurrentStation is searched for in the list. Without a
        // match the name text keeps its layout value and the button does nothing.
        String currentStation = mapinfo.getCurrentStation();//获取新的站点
        if (!Kits.Empty.check(currentStation)) {
            CommonMapInfo.StationsBean curStation = null;
            for (CommonMapInfo.StationsBean station : mapinfo.getStations()) {
                if (currentStation.equals(station.getId())) {
                    curStation = station;
                    break;
                }
            }
            stationBean = curStation;
            if (stationBean != null) {
                nameStation.setText(String.format("%s", stationBean.getName()));
            }
        } else {
            stationBean = null;
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVoice();/*关闭声音*/
                mPopupWindow.dismiss();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stationBean != null) {
                    Intent intent = new Intent(TourMapActivity.this, TourSiteActivity.class);
                    String id = mapinfo.getStations().get(0).getId();
                    intent.putExtra("id", stationBean.getId());
                    intent.putExtra("days", mapinfo.getDays());/**天数*/
                    intent.putExtra("sum", mapinfo.getStationnum());/**站点数*/
                    intent.putExtra("cs_name", mapinfo.getRemarks());/**线路名称*/
                    intent.putExtra("name", stationBean.getName());/**站点名称*/
                    intent.putExtra("backimg", stationBean.getBackimg());/**背景图*/
                    intent.putExtra("linktype", stationBean.getLinktype());/**链接类型*/
                    intent.putExtra("synopsis", stationBean.getSynopsis());/**站点简介*/
                    // Request code 0 sends the result back through onActivityResult, just as the
                    // ranking screen does.
                    startActivityForResult(intent, 0);
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);

        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 展示问题弹窗
     *
     * @param view      指定父级控件
     * @param questions 问题数据
     */
    public void showQuestionsPopWindow(View view, final CommitStepBean.RowsBean.ResultBean.QuestionBean questions) {
        View layoutView = getLayoutInflater().inflate(R.layout.question_answers, null);
        final PopupWindow mPopupWindow = new PopupWindow(layoutView, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this), true);
        final ImageView iv = (ImageView) layoutView.findViewById(R.id.imageView_close);
        final ImageView ivTitle = (ImageView) layoutView.findViewById(R.id.imageView_title);
        ILFactory.getLoader().loadNet(ivTitle, CommonUtil.getImgUrl(questions.getImgurl()), null);
        TextView tv = (TextView) layoutView.findViewById(R.id.textView1);
        ListView listView = (ListView) layoutView.findViewById(R.id.listView_wtlb);
        /*问题内容*/
        if (!TextUtils.isEmpty(questions.getContent())) {
            // Content and the right answer's explanation are kept in fields for showRightAnswer.
            // An empty content keeps the previous value; if several answers are marked "1", the
            // last one wins.
            mQuestionContent = questions.getContent();
        }/*获取答案*/
        for (CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean answers : questions.getAnswers()) {
            if ("1".equals(answers.getAnswer())) {/*正确答案*/
                mRightAnswer = answers.getExplain();
            }
        }/*答案列表-选择题*/
        listView.setAdapter(new TravelpopAdapter(this, questions.getAnswers()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               /*获取选择答案*/
                mResultAnswer = questions.getAnswers().get(i);
                // The picked answer is submitted before the pop-up is dismissed, and the dismissal
                // plays the closing sound.
                if (mResultAnswer != null) {/*播放点击音效*/
                    SoundPoolUtils.play(2);
                    /*提交答案*/
                    commitAnswers(mResultAnswer, questions.getId());
                }
                mPopupWindow.dismiss();
            }
        });

        tv.setText(questions.getContent());
        iv.setOnClickListener(new View.OnClickListener() {/*关闭弹窗按钮*/
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {/*关闭声音*/
                closeVoice();
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 提交选择答案
     */
    private void commitAnswers(CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean bean, String questionId) {
        if (BaseApplication.isNetworkAvailable(this)) {
            String aid = bean.getId();
            // Both IDs must be non-empty; otherwise nothing is sent, and the question pop-up has
            // already been dismissed by its caller.
            if (!TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(aid)) {
                mAwardCoin = "0";/*地图提交答案*/
                getP().getAnswer(mLineId, questionId, aid);
            }
        } else {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    /*展示正确的答案*/
    public void showRightAnswer(View view, final CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean bean, final CommitStepBean commitBean) {
        View layoutView = getLayoutInflater().inflate(R.layout.question_answers_as, null);
        final PopupWindow mPopupWindow = new PopupWindow(layoutView, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this), true);
        final ImageView iv = (ImageView) layoutView.findViewById(R.id.imageView_close);
        TextView tvTitle = (TextView) layoutView.findViewById(R.id.textView_title);
        TextView tvDa = (TextView) layoutView.findViewById(R.id.textView_da);
        TextView tvAddbs = (TextView) layoutView.findViewById(R.id.textView_addbs);
        TextView tvAddtsb = (TextView) layoutView.findViewById(R.id.textView_addtsb);
        TextView tvqd = (TextView) layoutView.findViewById(R.id.textView_qd);
        tvTitle.setText(mQuestionContent);
        tvDa.setText(mRightAnswer);
        // Shows the awarded steps with a "+" when present. The coin line shows getGainbookcoin
        // with "+" only when it is positive, and "0" when the result is missing.
        if (bean.getAwardpaces() != null && !TextUtils.isEmpty(bean.getAwardpaces())) {
            tvAddbs.setText("+" + bean.getAwardpaces());
        } else {
            tvAddbs.setText("0");
        }
        int addbs = 0;
        if (commitBean.getRows() != null && commitBean.getRows().getResult() != null) {
            addbs = commitBean.getRows().getResult().getGainbookcoin();
            if (addbs > 0) {
                tvAddtsb.setText("+" + addbs);
            } else {
                tvAddtsb.setText("" + addbs);
            }
        } else {
            tvAddtsb.setText("0");
        }
        tvqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAwardcoin() != null && !TextUtils.isEmpty(bean.getAwardcoin())) {/*书币音效*/
                    bookIconVoice();
                }
                mPopupWindow.dismiss();
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeVoice();/*关闭声音*/
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 行程完成弹窗
     */
    private void showLineEndPopWindow(final CommitStepBean.RowsBean paceResult) {
        // Depends on mLinestatus, which commitPacesSuccess sets before it calls showPopWindow; any
        // status other than "2" shows nothing.
        if ("2".equals(mLinestatus)) {
            String getBookCoin = paceResult.getMapinfo().getAwardcoin();
            lineEndView(mRootView, getBookCoin);
        }
    }

    /**
     * 获取地图信息成功
     * 加载底层地图
     *
     * @param model 数据
     */
    public void getMapInfoSuccess(MapInfo model, boolean isReFresh) {
        // A null model or null rows starts mapInfoFailure, which closes the screen after 5
        // seconds. Both paths refresh the text; only the first load requests the map image, and
        // the map is drawn when setTravelBitmap receives it.
        if (model != null && model.getRows() != null) {
            mMapInfo = model.getRows();
            /*设置动画*/
            if (animator1 == null || animator2 == null || animator3 == null) {
                addAnimation(model);
            }
            if (isReFresh) {/*刷新地图信息*/
                reFreshMapTextMsg(mMapInfo);
            } else {
                reFreshMapTextMsg(mMapInfo);
                String imagePath = mMapInfo.getMapimg();
                if (!TextUtils.isEmpty(imagePath)) {
                    String mapImage = CommonUtil.getImgUrl(imagePath);
                    if (!TextUtils.isEmpty(mapImage)) {
                        /**获取图片地图*/
                        getP().getTourMap(context, mapImage);
                    }
                }
            }
        } else {
            mapInfoFailure();
        }

    }

    /**
     * 获取礼物记录成功
     */
    public void getGiftStepsSuccess(final GiftStepsResult model) {
        // Only status "1" is handled. A total of zero or less hides the gift icon and skips the
        // rest, including setting the click handler.
        if ("1".equals(model.getStatus())) {
            if ("0".equals(model.getTotal()) || model.getTotal() <= 0) {
                mStepGift.setVisibility(View.GONE);
            } else {
                mStepGift.setVisibility(View.VISIBLE);
                int total = model.getTotal();/*礼物数*/
                int pace = 0;
                // Adds the paces of the returned rows, at most total of them.
                for (int i = 0; i < total && i < model.getRows().size(); i++) {
                    // Each row's paces value goes through its string form and is parsed as a long
                    // before being added to the int sum.
                    pace += Long.parseLong(String.valueOf(model.getRows().get(i).getPaces()));/*礼物步数*/
                }
                Log.i("计步器步数", "onSuccess: 获取赠送步数pace：" + pace);
                if (1 != MapConstans.getHasSeo()) {//无计步权限
                    // Without the getHasSeo flag, the gift sum is added to any total saved through
                    // SpUtils, stored back, and shown on the ball.
                    String giftPAces = SpUtils.getGiftPAces();
                    if (!TextUtils.isEmpty(giftPAces) && !"giftpaces".equals(giftPAces)) {
                        pace += Integer.parseInt(giftPAces);
                        SpUtils.putGiftPaces("" + pace);
                    } else {
                        SpUtils.putGiftPaces("" + pace);
                    }
                    setStepNumOfFloat(pace);
                } else {
                    // With permission, gift steps are added to the leftover at the baseline, the
                    // count is rebuilt and saved as the new baseline. For example, 500 leftover
                    // plus 300 gift with raw 12000 and baseline 10000 shows 2800. A raw count
                    // below the baseline saves leftover plus gift against the raw count.
                    mOldPaces = mOldPaces + pace;
                    if (mOldStepDb < 0 || mStepPacesDb < 0) {
                        // Without a baseline or a raw count, only 0 is shown.
                        mNowStep.setText("0");
                    } else {
                        if (mStepPacesDb >= mOldStepDb) {
                            result = mStepPacesDb - mOldStepDb + mOldPaces;
                            mOldStepDb = mStepPacesDb;
                            mOldPaces = result;
                            updateStepSpaces(mOldPaces, mOldStepDb);
                            setStepNumOfFloat(result);
                        } else {
                            updateStepSpaces(mOldPaces, mStepPacesDb);
                        }
                    }
                }

                // The tap hides the gift icon and disables the layout before opening the records
                // screen, so one batch of gifts opens it only once.
                mStepGiftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.isNetworkAvailable(context)) {
                            Intent intent = new Intent(TourMapActivity.this, TravelFriendZsActivity.class);
                            intent.putExtra("mStepGiftRecord", model);
                            mStepGiftLayout.setClickable(false);
                            mStepGift.setVisibility(View.GONE);
                            startActivity(intent);
                        } else {
                            Toast.makeText(TourMapActivity.this, R.string.no_network, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 今日步数获取成功
     */
    public void getTodayPaceSuccess(TodayPacesResult model) {
        String pace = model.getPaces();
        // Empty values become "0", so a response with no figures hits the 100-step check or the
        // cap check instead of failing to parse.
        if (TextUtils.isEmpty(pace)) {
            pace = "0";
        }
        String totalPace = model.getMaxpaces();
        if (TextUtils.isEmpty(totalPace)) {
            totalPace = "0";
        }
        stepCommitSpaces(Integer.parseInt(pace), Integer.parseInt(totalPace));
    }

    /**
     * 提交步数成功
     */
    public void commitPacesSuccess(CommitStepBean model, int type) {
        // Order matters: mMapInfo and mLinestatus are set before showPopWindow, because
        // showLineEndPopWindow checks mLinestatus. Type 2 first opens the answer pop-up using
        // mResultAnswer from the question pop-up. Only type 1 plays the coin sound and re-enables
        // the ball.
        if (model != null && model.getRows() != null && model.getRows().getMapinfo() != null) {
            final CommitStepBean.RowsBean bean = model.getRows();
            mMapInfo = bean.getMapinfo();
            mLinestatus = bean.getMapinfo().getLinestatus();
            if (2 == type) {
                showRightAnswer(mRootView, mResultAnswer, model);
            }
            showPopWindow(bean, type);
            reFreshMapTextMsg(mMapInfo);
            addStationToMap(mMapInfo);/*添加站点*/
            addNearFriends(mMapInfo);/*添加友伴*/
            stepReFreshUser(mMapInfo);/*个人*/
            if (1 == type) {/*提交步数增加书币音效*/
                bookIconVoice();
                mFloat.setEnabled(true);
            }
        }
    }

    /*地图数据失败*/
    public void mapInfoFailure() {
        // Waits 5 seconds before the toast, so a failed load shows the loading animation that long
        // before the screen closes and opens the line picker.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "地图加载异常，请稍候重试！", Toast.LENGTH_SHORT).show();
                        finish();
                        LineChangeActivity.launch(context);
                    }
                });
            }
        }, 5000);
    }

    /**
     * 步数或答案提交失败
     *
     * @param error 错误信息
     * @param type  1：提交步数，2：回答问题
     */
    public void pacesFailure(NetError error, int type) {
        // For a step submission, undoes commitStep: the deducted amount is added back against the
        // same baseline and saved. For example, result 5000 after submitting 3000 returns to 8000.
        // Answer failures change no counts.
        if (1 == type) {
            mFloat.setEnabled(true);
            result += mCommitPaces;
            mOldStepDb = mCommitStepDb;
            mOldPaces = result;
            updateStepSpaces(mOldPaces, mOldStepDb);
            setStepNumOfFloat(result);
        }
        if (error != null) {
            // Error type -4 opens login. -5 clears the user's data and shows a dialog that leads
            // to the main screen. 204 and any other type show a toast.
            switch (error.getType()) {
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:/*不同设备登录*/
                    CommonUtil.clearUserInfo();/*清除用户信息*/
                    CommonUtil.exitHx();/*退出环信**/
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "",
                            "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 204:/**连接失败*/
                    ToastUtils.showShort(getString(R.string.connect_failuer_toast));
                    break;
                default:
                    ToastUtils.showShort(getString(R.string.resolving_error));
                    break;
            }
        }
    }


    /**
     * 抽奖跑马灯
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Each tick shortens the delay by 12 ms, with a floor of 50, and adds it to total; the
            // run stops once total passes 5000. From 320, the delays 308, 296 … 56 add up to 4004
            // over 22 ticks, and 20 more ticks of 50 reach 5004. So it stops on tick 42, which
            // with type starting at 0 lands on box index 2.
            currentSecond -= 12;
            if (currentSecond < 50) {
                currentSecond = 50;
            }
            total += currentSecond;
            SoundPoolUtils.play(6);
            if (mFrame != null && mFrame.size() > 0) {
                for (int i = 0; i < mFrame.size(); i++) {
                    if (type == 0) {
                        if (i == 0) {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_select_bg);
                        } else {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_normal_bg);
                        }
                    } else if (1 == type) {
                        if (i == 1) {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_select_bg);
                        } else {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_normal_bg);
                        }

                    } else if (2 == type) {
                        if (i == 2) {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_select_bg);
                        } else {
                            mFrame.get(i).setBackgroundResource(R.drawable.outer_normal_bg);
                        }
                    }
                }
                // When stopping, the box of the current type gets the inner highlight and the
                // prize text. The figure shown is whatever mAwardCoin holds at that moment.
                if (total > 5000) {
                    isPause = true;
                    sureLayout.setClickable(true);
                    mhandle.removeCallbacksAndMessages(null);
                    tvSure.setText("确认");
                    /*暂停*/
                    if (type == 0) {
                        firstTv.setVisibility(View.GONE);
                        firstResultTv.setVisibility(View.VISIBLE);
                        mInnerFrame.get(0).setBackgroundResource(R.drawable.inner_select_bg);/*内框架*/
                        showAwardResult(firstResultTv);
                    } else if (type == 1) {
                        midTv.setVisibility(View.GONE);
                        midResultTv.setVisibility(View.VISIBLE);
                        mInnerFrame.get(1).setBackgroundResource(R.drawable.inner_select_bg);
                        showAwardResult(midResultTv);
                    } else {
                        lastTv.setVisibility(View.GONE);
                        lastResultTv.setVisibility(View.VISIBLE);
                        mInnerFrame.get(2).setBackgroundResource(R.drawable.inner_select_bg);
                        showAwardResult(lastResultTv);/*奖励*/
                    }
                }
                if (!isPause) {
                    mhandle.postDelayed(this, currentSecond);
                }
                // type cycles 0, 1, 2 after each tick, and initAwardView sets it back to 0 before
                // the next draw.
                if (type == 2) {
                    type = 0;
                } else {
                    type++;
                }
            }
        }
    };

    /**
     * 抽奖动画Handler
     */
    private Handler mhandle = new Handler();

    /**
     * 抽奖成功
     *
     * @param awardData 奖品响应
     */
    public void awardSuccess(AwardResult awardData) {
        String luckcoinResult = awardData.getRows().getLuckcoin();
        // An empty luckcoin counts as no prize. A medal flag opens the medal pop-up with a null
        // bean, so closing it continues no further chain.
        if (Kits.Empty.check(luckcoinResult)) {
            mAwardCoin = "0";
        } else {
            mAwardCoin = luckcoinResult;
        }
        if ("1".equals(awardData.getRows().getIsgetmedal())) {
            List<MedalsBean> rows = awardData.getRows().getMedals();
            if (!isFinishing()) {
                showMedalPopWindow(mRootView, rows, null, 1);
            }
        }
    }


    public void awardFailure(NetError error) {
        // Ends the draw as if there were no row data: awardEnd resets the pop-up and plays the
        // sound chosen by the current mAwardCoin, without opening a question.
        awardEnd(null);
    }

    /**
     * Carries the one-second REQUEST_SERVER posts. It is created in bindStepService and nulled in
     * releaseMemory, and its null check also gates the handling of service replies.
     */
    private StepHandler mStepHandler;

    /**
     * Two instances exist: the one behind mGetReplyMessenger receives MSG_FROM_SERVER replies, and
     * mStepHandler receives the delayed REQUEST_SERVER posts that turn into a new MSG_FROM_CLIENT.
     * Both run on the main thread, so they read and write the step fields without locks.
     */
    private class StepHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SERVER:
                    try {
                        // replyTo is set again on every request, so each answer returns to
                        // mGetReplyMessenger. A null messenger throws inside the try, and that
                        // poll is only logged.
                        Message mmsg = Message.obtain(null, MSG_FROM_CLIENT);
                        mmsg.replyTo = mGetReplyMessenger;
                        messenger.send(mmsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_FROM_SERVER:   //接受计步步数的message
                    if (mStepHandler == null) return;
                    // Replies are dropped while the ball's clickable flag is off.
                    if (!mFloat.isClickable()) {
                        return;
                    }
                    if (1 != MapConstans.getHasSeo()) return;
                    // Until getStepPaces has set the baseline and leftover, the count shows 0 and
                    // polling continues every second.
                    if (mOldStepDb < 0 || mOldPaces < 0) {
                        mNowStep.setText("0");
                        mStepHandler.sendEmptyMessageDelayed(REQUEST_SERVER, 1000L);/*走路步数获取*/
                        return;
                    }
                    mStepPacesDb = msg.getData().getInt("step");
                    mMidNight = msg.getData().getString("midnight");
                    Log.i(TAG, "handleMessage: 获取的步数：" + mStepPacesDb);
                    // The "isMidNight" marker reloads the baseline from the database on a pool
                    // thread. The count computed right after still uses the old baseline; the new
                    // one applies from a later reply.
                    if ("isMidNight".equals(mMidNight)) {
                        getStepPaces();
                        if (mStepPacesDb >= mOldStepDb) {
                            result = mStepPacesDb - mOldStepDb + mOldPaces;
                            setStepNumOfFloat(result);
                            mStepHandler.sendEmptyMessageDelayed(REQUEST_SERVER, 1000L);/*走路步数获取*/
                        }
                        return;
                    }
                    if (mStepPacesDb >= mOldStepDb) {
                        result = mStepPacesDb - mOldStepDb + mOldPaces;
                        setStepNumOfFloat(result);
                        // The next REQUEST_SERVER is posted on this path and while the baseline
                        // is loading. Other early returns or a failed comparison post no
                        // follow-up poll.
                        mStepHandler.sendEmptyMessageDelayed(REQUEST_SERVER, 1000L);/*走路步数获取*/
                    }
                    break;
            }
        }
    }

}
