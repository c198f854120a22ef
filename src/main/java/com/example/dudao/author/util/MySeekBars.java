/*
 * Wraps a LineView that fills this layout and forwards a progress percentage to it. setProgress
 * waits until the layout has a width, retrying every 100 ms, then calls LineView.setBreakpoint,
 * which starts the bar's animation from the left edge.
 */
package com.example.dudao.author.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MySeekBars extends RelativeLayout {

    private LineView lineView;

    public MySeekBars(Context context) {
        super(context);
        init(context);
    }

    public MySeekBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySeekBars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
        lineView = new LineView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(lp);
        addView(lineView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setProgress(final float progress) {
        // This waits for the container's width; LineView's own setBreakpoint repeats the same wait
        // for its own width.
        if(getWidth() == 0){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setProgress(progress);
                }
            }, 100);
        }else{
            setBreakpoint(progress);
        }

    }

    // 传入断点在总长度的百分比
    private void setBreakpoint(float f) {
        lineView.setBreakpoint( f);// 延时开始动画
    }
}
