/*
 * Draws an animated progress bar: a filled line, a grey track, a thumb bitmap and a white
 * percentage label. Nothing is drawn until setBreakpoint turns a percentage into a pixel target
 * and clears onCreat. Each onDraw then moves the thumb right by granularity pixels and posts
 * another frame 5 ms later, until the thumb reaches the target. At that point finish switches
 * every later draw to a static final frame. breakPoint, centerPoint and total are shared by
 * setBreakpoint, drawAnimation and drawFinish. They follow the same three zones: near the left
 * edge, middle, and near the right edge.
 */
package com.example.dudao.author.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.dudao.R;

public class LineView extends View{
    // 调用setBreakpoint()之前不绘制，通过setBreakpoint()方法启动动画
    private boolean onCreat = true;

    // 进度和滑块中心的距离（像素）

    private int centerPoint;
    // 速度
    private float granularity;
    // 当前滑块位置
    private float rate = 0;
    // 设置断点的实际位置（像素）
    private float breakPoint = 0;
    // 记录断点百分数
    private  float total = 0;
    // 动画是否已结束
    private boolean finish;
        // 是否被设置了断点

    private boolean isSetBreakpoint;


    /**
     * paint draws the filled part and the thumb, paint2 the rest of the track, and paint3 the
     * white label at half the stroke width.
     */
    private Paint paint;
    private Paint paint2;
    private Paint paint3;
    private Bitmap bitmap;
    /**
     * Cached once in init and used in every zone test; it is not refreshed when onDraw reloads the
     * bitmap.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    // 百分数文字的边界
    private Rect bounds;
    // 进度条的高度
    private float StrokeWidth;

    public LineView(Context context) {
        super(context);
        init(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Only sets defaults. onCreat stays true so onDraw draws nothing until setBreakpoint is
     * called.
     */
    private void init(Context context){
        // 默认进度条的高度
        StrokeWidth = 10;
        // 进度条的速度
        granularity = 5;

        onCreat = true;
        // 默认动画未结束
        finish = false;
        Log.d("LineView", " init finish     " + finish);

        isSetBreakpoint = false;

        paint = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();

        paint.setStrokeWidth(StrokeWidth);
        paint2.setStrokeWidth(StrokeWidth);
        paint3.setStrokeWidth(StrokeWidth / 2);

        paint3.setTextSize(30);

        // 前面进度条的颜色
        paint.setColor(0xfff0cc7c);

        // 后面进度条的颜色
        paint2.setColor(0xffe4e4e4);
        paint3.setColor(0xffffffff);
        paint3.setTextAlign(Paint.Align.LEFT);

        bounds = new Rect();
        bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.seekbar_iv);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(onCreat){
            return;
        }
        // 当bitamap被回收掉，或者还没有创建的时候，　调用onDraw()


        if(bitmap == null ||bitmap.isRecycled()){
            // onDetachedFromWindow recycles and nulls the bitmap, so it must be decoded again if
            // the view is drawn after being reattached.
            bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.seekbar_iv);
        }
        if(finish){
            drawFinish(canvas);
            return;
        }

        // A return of 0 means the animation is done. Setting finish and invalidating gives one
        // more pass, and that pass draws the settled frame through drawFinish.
        if(drawAnimation(canvas) == 0 ){
            this.finish = true;
            invalidate();
            return;
        }

    }

    // 画动画
    private int drawAnimation(Canvas canvas){
        // 画中心前面
        canvas.drawLine(0, (getHeight() - StrokeWidth) /2, rate,
                (getHeight() - StrokeWidth) /2 , paint);
        // 画后面进度条
        canvas.drawLine(rate,
                (getHeight() - StrokeWidth) /2, getWidth(),
                (getHeight() - StrokeWidth) /2 , paint2);


        // If the target lies within half a thumb width of the left edge, the animation ends at
        // once without a thumb, and drawFinish pins the thumb at x=0.
        if(breakPoint <= bitmapWidth / 2){
            return 0;
        }else if(breakPoint > bitmapWidth / 2 && breakPoint <= getWidth() - bitmapWidth / 2){
            // 画进度条上的图标
            canvas.drawBitmap(bitmap, rate,
                    getHeight() / 2 - bitmap.getHeight() / 2-  StrokeWidth /2 , paint);
            // 画文字
            String text = (int)((rate + centerPoint) * 100 / getWidth()) + "%";
            paint3.getTextBounds(text,0, text.length(), bounds);
            canvas.drawText(text, rate + centerPoint - bounds.width() / 2, getHeight() / 2 - StrokeWidth / 2 + bounds.height() / 2  , paint3);

            // 判断是否越界
            if(rate + centerPoint >= breakPoint){
                // 停止动画

                return 0;
            }else{
                // 如果没越界，绘制下一步
                rate += granularity;
                postInvalidateDelayed(5);
            }
        }else{
            // 画进度条上的图标
            canvas.drawBitmap(bitmap, rate,
                    getHeight() / 2 - bitmap.getHeight() / 2 -  StrokeWidth /2 , paint);
            // 画文字
            String text = (int)((rate + centerPoint) * 100 / getWidth()) + "%";
            paint3.getTextBounds(text, 0, text.length(), bounds);
            // Here centerPoint equals the full thumb width, so this x works out to rate + half the
            // thumb width minus half the text. That centres the label on the thumb.
            canvas.drawText(text, rate + centerPoint - bitmap.getWidth() + bitmap.getWidth() / 2 - bounds.width() / 2, getHeight() / 2 - StrokeWidth / 2 + bounds.height() / 2  , paint3);

            if(rate + centerPoint >= breakPoint){
                // 越界，停止动画
                return 0;

            }else{
                // 如果没越界，绘制下一步
                rate += granularity;
                postInvalidateDelayed(5);
            }
        }
        return 2;
    }
    //画结束
    private void drawFinish(Canvas canvas){

        // Uses the same three zones as setBreakpoint. The label shows total, the unclamped value
        // passed in, so 150 is printed as 150%.
        if(breakPoint <= bitmapWidth / 2){
            // 断点不超过半个图标宽度时，图标固定在最左端
            // 画中心前面
            canvas.drawLine(0, (getHeight() - StrokeWidth) /2, breakPoint,
                    (getHeight() - StrokeWidth ) /2 , paint);

            // 画后面进度条
            canvas.drawLine(breakPoint ,
                    (getHeight() - StrokeWidth) /2, getWidth(),
                    (getHeight() - StrokeWidth) /2 , paint2);

            // 画进度条上的图标
            canvas.drawBitmap(bitmap,  0,
            getHeight() / 2 - bitmap.getHeight() / 2 -  StrokeWidth /2 , paint);

            // 画文字
            String text = ((int)total) + "%";
            paint3.getTextBounds(text,0, text.length(), bounds);
            canvas.drawText(text, 0 + bitmap.getWidth() / 2 - bounds.width() / 2, getHeight() / 2 - StrokeWidth / 2 + bounds.height() / 2  , paint3);

        }else if(breakPoint > bitmapWidth / 2 && breakPoint <= getWidth() - bitmapWidth / 2){

            // 到达断点,中间位置
            // 画中心前面
            canvas.drawLine(0, (getHeight() - StrokeWidth) /2, breakPoint - centerPoint,
                    (getHeight() - StrokeWidth) /2 , paint);

            // 画后面进度条
            canvas.drawLine(breakPoint - centerPoint,
                    (getHeight() - StrokeWidth) /2, getWidth(),
                    (getHeight() - StrokeWidth) /2 , paint2);

            // 画进度条上的图标
            canvas.drawBitmap(bitmap, breakPoint - centerPoint,
                    getHeight() / 2 - bitmap.getHeight() / 2 -  StrokeWidth /2 , paint);

            // 画文字
            String text = ((int)total) + "%";
            paint3.getTextBounds(text,0, text.length(), bounds);
            canvas.drawText(text, breakPoint - centerPoint + bitmap.getWidth() / 2 - bounds.width() / 2, getHeight() / 2 - StrokeWidth / 2 + bounds.height() / 2  , paint3);


        }else {
            // 画中心前面
            canvas.drawLine(0, (getHeight() - StrokeWidth) /2, getWidth(),
                    (getHeight() - StrokeWidth) /2 , paint);
            canvas.drawBitmap(bitmap, getWidth() - bitmapWidth,
                    getHeight() / 2 - bitmap.getHeight() / 2 -  StrokeWidth /2 , paint);
            String text = ((int)total) + "%";
            paint3.getTextBounds(text,0, text.length(), bounds);
            canvas.drawText(text, getWidth() - bitmapWidth + bitmap.getWidth() / 2 - bounds.width() / 2, getHeight() / 2 - StrokeWidth / 2 + bounds.height() / 2  , paint3);

        }
    }

    // 宽度测量出来之前会延时重试
    public void setBreakpoint(float pro) {
        // Before layout the width is 0, which would put every target at 0, so the call retries
        // every 100 ms until the view is measured.
        if (getWidth() == 0) {
            // 如果还没测量的话
            final float breakpoint = pro;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBreakpoint(breakpoint);
                }
            }, 100);
        } else {
        /*
         *  当设置完断点后启动动画进度条
         */
            isSetBreakpoint = true;
            // total keeps the raw value for the label, while the pixel position is clamped at 100;
            // for example, width 1000 and pro 45 give breakPoint 450.
            total = pro;
            pro = pro >= 100 ?  100 : pro;
            breakPoint = (getWidth() /  100f) * pro;

            // centerPoint is the offset from the thumb's left edge to the point that is measured:
            // 0 at the far left, half the thumb in the middle, and the full thumb width at the far
            // right.
            if(breakPoint <= bitmapWidth / 2){
                centerPoint = 0;
            }else if(breakPoint > bitmapWidth / 2 && breakPoint <= getWidth() - bitmapWidth / 2){

                centerPoint = bitmapWidth / 2;
            }else{
                centerPoint = bitmapWidth;
            }
            // Resetting finish and rate makes every call replay the animation from the left edge.
            finish = false;
            rate = 0;
            onCreat = false;
            postInvalidateDelayed(10);
        }
    }


    /**
     * Frees the thumb bitmap's memory when the view leaves the window; the null check keeps a
     * second detach from recycling it twice.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(bitmap != null  && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
    }
}
