/*
 * Keeps a per-user daily step total by reading a step sensor and reconciling it with a record
 * stored through UserStepDB. onCreate picks a sensor on a pool thread. One second later, on the
 * main looper, it loads today's record through initTodayData and registers for shutdown and time
 * broadcasts; those broadcasts call initTodayData again with status 3 on shutdown or 1 at a new
 * day. The live reading sits in the shared static StepDcretor.CURRENT_SETP, which onSensorChanged
 * updates and which each save stores as a baseline. Bound clients use a Messenger to ask for that
 * reading and a midnight flag, or to request a re-sync.
 */
package com.example.dudao.travel.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.Log;

import com.example.dudao.travel.MapConstans;
import com.example.dudao.travel.db.UserStepDB;
import com.example.dudao.travel.model.resultModel.UserStepBean;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ThreadPoolManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The service registers itself only for the hardware step counter or step detector. The
 * accelerometer path hands its events to a StepDcretor instead, so onSensorChanged here sees only
 * step-sensor events.
 */
public class StepService extends Service implements SensorEventListener {
    private static final String TAG = "StepService,测试测试测试 >>>";

    /**
     * Date of the last initTodayData run, yyyy-MM-dd. isNewDay compares it with today to catch a
     * date change that the minute match missed.
     */
    private static String CURRENT_DATE = "";
    /**
     * Date part of the stored record's time, taken in initTodayData; comparing it with
     * CURRENT_DATE decides whether the stored total still belongs to today.
     */
    private static String LAST_DATE = "";

    /**
     * Stays -1 when neither hardware sensor was registered, and then onSensorChanged changes
     * nothing.
     */
    private static int stepSensor = -1;     //是否存在该传感器，
    //0代表计步传感器;1代表计步检测器
    private SensorManager sensorManager;
    private StepDcretor stepDetector;

    private BroadcastReceiver mBroadcastReceiver;
    private boolean isOncreate = false;
    private boolean isShutDown = false;

    /**
     * A client sends MSG with replyTo set and gets a MSG_SERVER reply; MSG_INIT_SPACES makes the
     * service re-run initTodayData(0).
     */
    private static final int MSG = 0;
    /**
     * The Handler is created during field initialization, so it uses the looper of the thread
     * constructing the service; onBind hands out this Messenger's binder.
     */
    private Messenger messenger = new Messenger(new MessenerHandler());
    private static final int MSG_SERVER = 1;
    private static final int MSG_INIT_SPACES = 5;

    /**
     * A status-1 reset sets this to "isMidNight", and it goes back to "normal" after one
     * successful reply, so only the first client query after the reset sees the flag.
     */
    private static String midNight = "normal";


    private boolean hasSca = false;             //传感器是否可用的标志，关键

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind >>> 执行了");
        return messenger.getBinder();
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart >>> 执行了");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand >>> 执行了");
        // onCreate already schedules initTodayData(0) after a one-second delay, so the first start
        // after creation only clears the flag, while later starts re-sync at once. START_STICKY
        // asks the system to recreate the service if it is killed.
        if (!isOncreate) {//onCreate中已经初始化过，避免重复执行
            initTodayData(0);
        }else{
            isOncreate= false;
        }
        return START_STICKY;
    }

    /**
     * 注册计步监听
     */
    private void startStepDetector() {
        Log.i(TAG, "startStepDetector >>> 执行了");
        // A repeat call drops the earlier accelerometer listener and manager before fresh ones are
        // obtained.
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            sensorManager = null;
            stepDetector = null;
        }
        //初始化传感器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // API 20 and up try the hardware step sensors first; API 19 and below go straight to the
        // accelerometer.
        if (Build.VERSION.SDK_INT > 19) {
            addCountStepListener();
        } else {
            addBasePedoListener();
        }
    }

    /**
     * 使用加速度传感器计步
     */
    private void addBasePedoListener() {
        Log.i(TAG, "addBasePedoListener >>> 执行了");
        stepDetector = new StepDcretor(this);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // registerListener returns false when registration fails, which leaves hasSca false and
        // makes initTodayData keep stored values.
        hasSca = sensorManager.registerListener(stepDetector, countSensor, SensorManager.SENSOR_DELAY_UI);
        stepDetector.setOnSensorChangeListener(new StepDcretor.OnSensorChangeListener() {
            @Override
            public void onChange() {
                Log.e("m11=", "m11==" + StepDcretor.CURRENT_SETP);
            }
        });
    }

    /**
     * 优先使用计步传感器，其次计步检测器，都不存在时改用加速度传感器
     */
    private void addCountStepListener() {
        Log.i(TAG, "addCountStepListener >>> 执行了");
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // stepSensor records which kind was registered so onSensorChanged can interpret the event
        // values.
        if (countSensor != null) {
            stepSensor = 0;
            Log.v("base", "countSensor");
            sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_UI);
        } else if (detectorSensor != null) {
            stepSensor = 1;
            Log.v("base", "detector");
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            Log.v("xf", "Count sensor not available!");
            addBasePedoListener();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A step counter reports a running total since boot in values[0], so it is copied; a step
        // detector fires once per step, so it is counted. Example: counter events 1200 then 1203
        // leave 1203, while three detector events from 0 leave 3.
        if (stepSensor == 0) {
            StepDcretor.CURRENT_SETP = (int) event.values[0];
        } else if (stepSensor == 1) {
            StepDcretor.CURRENT_SETP++;
        }
        Log.i(TAG, "onSensorChanged >>> 执行了,计步器步数：" + StepDcretor.CURRENT_SETP);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "onAccuracyChanged >>> 执行了");
        // With a hardware step sensor hasSca becomes true through this callback; the accelerometer
        // path sets it when its listener registers. It is never reset. Until then, initTodayData
        // keeps stored steps unchanged and creates no first record.
        hasSca = true;

    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate >>> 执行了");
        isOncreate = true;
        //在线程池中初始化传感器
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startStepDetector();
                // The posted task runs on the main looper a second after sensor registration, so
                // sensor callbacks delivered in that second are already reflected in CURRENT_SETP
                // and hasSca when initTodayData reads them.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTodayData(0);
                        initBroadcastReceiver();//注册系统广播
                    }
                }, 1000);
            }
        });


    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy >>> 执行了");
        // The receiver is only created by the delayed task in onCreate, so it may still be null
        // here.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (sensorManager != null) {
            // Both listeners are removed because, depending on the branch startStepDetector took,
            // either this service or the StepDcretor is the one registered.
            sensorManager.unregisterListener(this);
            sensorManager.unregisterListener(stepDetector);
        }
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind >>> 执行了");
        return super.onUnbind(intent);
    }

    /**
     * 初始化广播监听器
     */
    private void initBroadcastReceiver() {
        Log.i(TAG, "initBroadcastReceiver >>> 执行了");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_DATE_CHANGED);//日期修改
        filter.addAction(Intent.ACTION_TIME_CHANGED);//时间修改
        filter.addAction(Intent.ACTION_TIME_TICK);//时间已经过去一分钟
        // Registration happens once; a later call keeps the existing receiver.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Status 3 saves the running total before power-off. Every time-related
                    // broadcast, including the once-a-minute tick, goes through the midnight
                    // check.
                    switch (intent.getAction()) {
                        case Intent.ACTION_SHUTDOWN://关机广播
                            initTodayData(3);
                            break;

                        case Intent.ACTION_DATE_CHANGED:            //时间日期改变
                        case Intent.ACTION_TIME_CHANGED:
                        case Intent.ACTION_TIME_TICK:
                            isNewDay();
                            break;
                        default:
                            break;
                    }
                }
            };
            registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * 判断是否是新的一天
     */
    private void isNewDay() {
        // s stays empty in 12-hour mode after noon, so only the date comparison can trigger then;
        // noon shown as 12:00 PM therefore never matches.
        String s = "";
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            s = "00:00";
        } else {
            if (Calendar.getInstance().get(Calendar.AM_PM) == 0) {//12小时制下的上午，午夜是12:00
                s = "12:00";
            }
        }

        // Midnight shows as 00:00 with HH:mm and as 12:00 AM with hh:mm. The date comparison also
        // covers a missed minute: CURRENT_DATE still holds yesterday until the next initTodayData,
        // so the first broadcast of a new day resets even if it comes after 00:00.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.is24HourFormat(getApplicationContext()) ? "HH:mm" : "hh:mm");
        String format = sdf.format(new Date());
        //当时间是00:00的时候清除步数
        if (s.equals(format) || !getTodayDate().equals(CURRENT_DATE)) {
            Log.i(TAG, "onReceive:handleMessage哈哈哈 00:00 清除步数");
            initTodayData(1);
        }
    }

    /**
     * 初始化当天的步数
     */
    private void initTodayData(int status) {
        // CURRENT_DATE is refreshed first, so after any run the date part of isNewDay stays quiet
        // for the rest of that day.
        CURRENT_DATE = getTodayDate();//格式：yyyy-MM-dd
        UserStepDB dbUtils = new UserStepDB(getApplicationContext());
        // A missing record, or one without a user id, takes the first-login branch at the end.
        UserStepBean dbUtilsByUserId = dbUtils.querySteps(SpUtils.getUserId());
        int reulstPaces = 0;
        if (dbUtilsByUserId != null && dbUtilsByUserId.getUserId() != null) {
            String time = dbUtilsByUserId.getTime();//上次保存的时间
            // Relies on the stored time starting with yyyy-MM-dd, as written by getNowDate.
            LAST_DATE = time.substring(0, 10);//格式：yyyy-MM-dd
            int stepPaces = dbUtilsByUserId.getStepPaces();//上一次保存的步数
            int stepPacesDb = dbUtilsByUserId.getStepPacesDb();//上一次保存的计步器步数
            // Without a usable sensor the stored total is kept and the baseline is left untouched,
            // though the time and logout fields are still rewritten below.
            if (hasSca) {

                MapConstans.setHasSeo(1);
                //API 17及以上，用当前时间减去开机以来的时长得到开机时间
                if (Build.VERSION.SDK_INT >= 17) {
                    // elapsedRealtimeNanos is time since boot, so subtracting it in milliseconds
                    // from wall-clock time gives the boot instant.
                    long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000L;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long parse = 0;
                    try {
                        parse = sdf.parse(time).getTime();
                        // If it is the same day, there has been no reboot since the last save, and
                        // the reading is below the saved baseline, the method returns without
                        // writing. Example: saved baseline 8000 while CURRENT_SETP is still 0
                        // because no counter event has arrived.
                        if (CURRENT_DATE.equals(LAST_DATE) && bootTime < parse && StepDcretor.CURRENT_SETP < stepPacesDb) {
                            //同一天、上次保存后未重启，且计步器步数小于保存的计步器步数时不更新
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Status 0 is a start or re-sync. Logout 2 carries the stored total over and
                // rebases on the current reading. Logout 1 adds the steps taken since the last
                // save. Any other value writes total 0 and baseline 0.
                if (status == 0 && CURRENT_DATE.equals(LAST_DATE)) {//代表今天已经有步数记录

                    if (2 == dbUtilsByUserId.getLogout()) {
                        //如果是切换账号，实际步数直接等于以前的步数
                        stepPacesDb = StepDcretor.CURRENT_SETP;       //将此时手机计步器的步数保存到数据库
                        reulstPaces = dbUtilsByUserId.getStepPaces();
                        Log.i(TAG, "initTodayData: 同一天切换账号，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + ",上一次保存的步数" + reulstPaces);

                    } else if (1 == dbUtilsByUserId.getLogout()) {
                        reulstPaces = getResultPaces(time, stepPaces, stepPacesDb);//开机时间大于上次保存时间返回 StepDcretor.CURRENT_SETP+stepPaces；小于则是: StepDcretor.CURRENT_SETP-stepPacesDb+stepPaces;
                        stepPacesDb = StepDcretor.CURRENT_SETP;       //将此时手机计步器的步数保存到数据库
                        Log.i(TAG, "initTodayData: 同一天进入app，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + ",上一次保存的步数" + stepPaces + ",当前行走步数：" + reulstPaces);

                    } else {
                        stepPacesDb = 0;
                    }


                } else if (status == 0 && !CURRENT_DATE.equals(LAST_DATE)) {
                    //不是同一天
                    stepPacesDb = StepDcretor.CURRENT_SETP;       //将此时手机计步器的步数保存到数据库
                    // A new day starts from 0 with the current reading as baseline, so later calls
                    // count only the steps taken after it.
                    reulstPaces = 0;
                    Log.i(TAG, "initTodayData: 不是同一天，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + ",当前行走步数：" + reulstPaces);

                } else if (3 == status && CURRENT_DATE.equals(LAST_DATE)) {
                    // A same-day shutdown folds the steps into the total and zeroes the baseline.
                    // After the reboot the step counter restarts from 0, and getResultPaces then
                    // adds CURRENT_SETP to that total.
                    reulstPaces = getResultPaces(time, stepPaces, stepPacesDb);
                    stepPacesDb = 0;
                    Log.i(TAG, "initTodayData: 关机监听到是同一天关机保存信息：计步器当前步数" + +StepDcretor.CURRENT_SETP + ",上一次保存的步数" + stepPaces + ",当前行走步数：" + reulstPaces);

                } else if (3 == status && !CURRENT_DATE.equals(LAST_DATE)) {
                    // A shutdown on a later day than the record clears both values.
                    reulstPaces = 0;        //步数清零
                    stepPacesDb = 0;
                    Log.i(TAG, "initTodayData: 不是同一天，关机保存信息：计步器当前步数" + StepDcretor.CURRENT_SETP + ",当前行走步数：" + reulstPaces);
                } else if (1 == status) {//不是同一天进入app
                    // Status 1 reaches this branch whatever date the record holds, since the
                    // earlier branches only match statuses 0 and 3. It also raises the midnight
                    // flag for the next client query.
                    reulstPaces = 0;
                    stepPacesDb = StepDcretor.CURRENT_SETP;
                    midNight = "isMidNight";
                    Log.i(TAG, "initTodayData: 不是同一天，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + ",当前行走步数：" + reulstPaces);
                } else {
                    // Only a status other than 0, 1 or 3 lands here, writing total 0.
                    stepPacesDb = 0;
                }
            } else {
                MapConstans.setHasSeo(0);
                Log.i(TAG, "initTodayData: 没开数据" + stepPaces + "," + "," + "," + stepPacesDb);
                reulstPaces = stepPaces;
            }

            dbUtilsByUserId.setUserId(SpUtils.getUserId());
            dbUtilsByUserId.setStepPaces(reulstPaces);
            dbUtilsByUserId.setTime(getNowDate());
            dbUtilsByUserId.setStepPacesDb(stepPacesDb);
            // Every write marks logout 1, so the next same-day status-0 run takes the incremental
            // getResultPaces path.
            dbUtilsByUserId.setLogout(1);
            dbUtils.updateSteps(dbUtilsByUserId);
        } else {
            //数据库中没有该用户的步数记录
            Log.i(TAG, "initTodayData: 首次登录,当前计步器步数：" + StepDcretor.CURRENT_SETP);
            // A new record starts with total 0 and the current reading as baseline; without a
            // sensor nothing is stored and only the flag is cleared.
            if (hasSca) {
                UserStepBean userStepBean = new UserStepBean();
                userStepBean.setStepPaces(0);
                userStepBean.setTime(getNowDate());
                userStepBean.setStepPacesDb(StepDcretor.CURRENT_SETP);
                userStepBean.setUserId(SpUtils.getUserId());
                userStepBean.setLogout(1);

                dbUtils.addUser(userStepBean);
                MapConstans.setHasSeo(1);
            } else {
                MapConstans.setHasSeo(0);
            }
        }
    }

    /**
     * 获取计步传感器计算后的步数
     *
     * @param time      上次存入数据库的时间
     * @param stepPaces 上一次保存的步数
     * @param stepPacesDb 手机计步器保存步数
     * @return 当前行走步数，API 17以下或时间解析失败时为0
     */
    private int getResultPaces(String time, int stepPaces, int stepPacesDb) {
        // Returns 0 below API 17 or when the stored time fails to parse. Example without a reboot:
        // total 3000, baseline 8000 and reading 8500 give 8500 - 8000 + 3000 = 3500. After a
        // reboot, a reading of 400 gives 400 + 3000 = 3400.
        int reulstPaces = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            //获取开机时间（毫秒）
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Log.i(TAG, "getResultPaces: " + sdf.format(new Date(bootTime)));
            try {
                // A boot later than the stored time means the counter restarted, so the old
                // baseline no longer applies.
                if (bootTime > sdf.parse(time).getTime()) {
                    //1.开机时间大于上次存储时间，代表手机已经重启,则从开机时间到现在的实际步数等于StepDcretor.CURRENT_SETP;再加上之前存储的步数
                    reulstPaces = StepDcretor.CURRENT_SETP + stepPaces;
                    Log.i(TAG, "getResultPaces: 开机时间大于上次存储时间，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + ",上一次保存的步数" + stepPaces + ",当前行走步数：" + reulstPaces);

                } else {
                    //2.开机时间小于上次存储时间，代表手机未重启,则实际步数等于StepDcretor.CURRENT_SETP-stepPacesDb;再加上之前存储的步数
                    reulstPaces = StepDcretor.CURRENT_SETP - stepPacesDb + stepPaces;
                    Log.i(TAG, "getResultPaces: 开机时间小于上次存储时间，进入APP计步器步数：" + StepDcretor.CURRENT_SETP + "上一次保存的计步器步数：" + stepPacesDb + ",上一次保存的步数" + stepPaces + ",当前行走步数：" + reulstPaces);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return reulstPaces;
    }

    /**
     * 获取今天的日期
     */
    private String getTodayDate() {
        Date dRightNow = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(dRightNow);
    }

    /**
     * 获取当前时间，格式：yyyy-MM-dd HH:mm:ss
     */
    private String getNowDate() {
        Date dRightNow = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dRightNow);
    }


    @SuppressLint("HandlerLeak")
    private class MessenerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any failure while replying, including a missing replyTo, is caught and logged before
            // the flag reset, so the midnight flag then stays set.
            switch (msg.what) {
                case MSG:
                    try {
                        Messenger replyTo = msg.replyTo;
                        Message message = Message.obtain(null, MSG_SERVER);
                        Bundle bundle = new Bundle();
                        bundle.putInt("step", StepDcretor.CURRENT_SETP);
                        bundle.putString("midnight", midNight);
                        message.setData(bundle);
                        replyTo.send(message);
                        if ("isMidNight".equals(midNight)) {
                            midNight = "normal";
                        }
                        Log.i(TAG, "handleMessage 半夜: " + midNight + ",计步器步数：" + StepDcretor.CURRENT_SETP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_INIT_SPACES:
                    // A client can force a re-sync, which runs initTodayData(0) on this handler's
                    // thread.
                    initTodayData(0);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
