/*
 * Counts steps from accelerometer events. Each event's magnitude is checked against a high and a
 * low threshold, and a rise above the high one followed by a drop below the low one counts as one
 * step. Steps go into the static CURRENT_SETP, shared by every instance, and the listener, if set,
 * is called after each increment.
 */
package com.example.dudao.travel.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 加速度传感器计步：合加速度越过阈值后回落记为一步
 */
public class StepDcretor implements SensorEventListener {
    /**
     * 当前计步器步数
     */
    public static int CURRENT_SETP = 0;
    /**
     * 记一步的加速度阈值（m/s²）和两步的最短间隔（ms）
     */
    private static final float PEAK_THRESHOLD = 11.5f;
    private static final float VALLEY_THRESHOLD = 9.0f;
    private static final long MIN_STEP_INTERVAL = 250;

    /**
     * True after the magnitude has gone above the peak and not yet fallen below the valley; the
     * gap between the thresholds stops a value hovering near one limit from counting twice.
     */
    private boolean isAbove = false;
    private long lastStepTime = 0;
    private OnSensorChangeListener onSensorChangeListener;

    public interface OnSensorChangeListener {
        void onChange();
    }

    public StepDcretor(Context context) {
    }

    public void setOnSensorChangeListener(OnSensorChangeListener onSensorChangeListener) {
        this.onSensorChangeListener = onSensorChangeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest the magnitude is about 9.8 m/s² from gravity, between the two thresholds, so it
        // changes nothing.
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (!isAbove && magnitude > PEAK_THRESHOLD) {
            isAbove = true;
        } else if (isAbove && magnitude < VALLEY_THRESHOLD) {
            isAbove = false;
            long now = System.currentTimeMillis();
            // A valley that comes too soon still resets isAbove, so that peak is lost: a step at
            // 1000 ms and a valley at 1200 ms gives 200 < 250 and no count.
            if (now - lastStepTime >= MIN_STEP_INTERVAL) {
                lastStepTime = now;
                CURRENT_SETP++;
                if (onSensorChangeListener != null) {
                    onSensorChangeListener.onChange();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
