package com.example.dudao.personal.util;

/**
 * Callbacks for drag, fling and scale; onDrag gives per-event deltas, not totals since touch-down.
 */
public interface OnGestureListener {

    /**
     * 拖动
     *
     * @param dx 此次事件与上次事件距离X
     * @param dy 此次事件与上次事件距离Y
     */
    void onDrag(float dx, float dy);

    /**
     * 按下后抬起
     *
     * @param vX X速度
     * @param vY Y速度
     */
    void onFling(float startX, float startY, float vX, float vY);

    /**
     * 缩放
     *
     * @param scaleFactor 缩放比例
     * @param focusX      缩放中心点
     * @param focusY      缩放中心点
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
