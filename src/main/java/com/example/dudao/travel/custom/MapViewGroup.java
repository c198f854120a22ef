/*
 * Shows a map bitmap as a RelativeLayout that can be panned and pinch-zoomed, with its position
 * held in its own left and top margins. setBitmap and setWidthAndHeigth have to be called before
 * the first measure and draw: onMeasure sizes the view to the bitmap, and the first onDraw works
 * out the minimum zoom from the bitmap and screen sizes. onTouchEvent sends one-finger moves to
 * margin changes and two-finger spreads to scale steps, and each up or cancel posts windUp to pull
 * the edges back to the screen. Marker views are added by type, with margins used as map
 * coordinates, and initPoint and locationCenter use controllBorder to move the map to the user
 * view and slide it there.
 */
package com.example.dudao.travel.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.example.dudao.travel.util.ScreenUtil;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * 自定义显示地图的View
 */

public class MapViewGroup extends RelativeLayout {
    private static final String TAG = "MapViewGroup";
    //用户view，只能有一个
    public static final int TYPE_USERVIEW = 1;
    //朋友view，可添加多个
    public static final int TYPE_FRIENDVIEW = 2;
    //站点view，可添加多个
    public static final int TYPE_SITEVIEW = 3;
    /**
     * Touch state. It becomes DRAG on the first finger down and ZOOM when a second pointer arrives
     * with exactly two pointers down. It goes back to NONE on up or cancel.
     */
    private MODE mode = MODE.NONE;
    /**
     * These are cached by setBitmap so that measure, draw and the scale maths work from plain
     * ints. They stay 0 until setBitmap runs.
     */
    private Bitmap mBitmap;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Scratch rectangle that is reused and filled by getHitRect, so it holds the view's bounds in
     * parent coordinates after scale and translation.
     */
    private Rect mRect;
    /**
     * The visible area set by setWidthAndHeigth. Every edge clamp and the minimum-scale
     * calculation measure against it.
     */
    private int screenWidth, screenHeight;
    private Context mContext;
    /**
     * Friend and station markers are kept apart so that one kind can be removed alone. Both lists
     * become null after clear.
     */
    private LinkedList<View> friendViewList;
    private LinkedList<View> stionsViewList;

    public MapViewGroup(Context context) {
        this(context, null);
    }

    public MapViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        friendViewList = new LinkedList<>();
        stionsViewList = new LinkedList<>();
        mContext = context;
        mRect = new Rect();
        // A ViewGroup skips onDraw by default. Clearing this flag lets onDraw paint the map
        // bitmap.
        this.setWillNotDraw(false);
    }

    /**
     * Must run before layout, because onMeasure reports these dimensions. Passing null throws a
     * NullPointerException at getWidth.
     */
    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
        Log.i(TAG, "setBitmap: " + mBitmapWidth + "," + mBitmapHeight);
    }

    public void setWidthAndHeigth(int screenWidth, int screenHeight) {
        Log.i(TAG, "setWidthAndHeigth: " + screenWidth + "," + screenHeight);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Guards the one-time setup in onDraw. It is never reset in this class, so a later setBitmap
     * or size change does not recompute finalscaling or the rectangles.
     */
    private boolean isDrawBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw  " + isDrawBitmap);
        if (!isDrawBitmap) {
            // finalscaling is the lowest scale that pinch zoom allows: the cover scale plus 0.03.
            // Example: a 2000x1500 bitmap on a 1080x1920 screen is wider but shorter than the
            // screen, so the scale is 1920/1500 = 1.28 and finalscaling is 1.31.
            finalscaling = getNormalScale() + 0.03f;
            // Source and destination are both the whole bitmap at its own size, so it is drawn
            // unscaled at the origin. On-screen zoom comes from the view's scaleX and scaleY
            // instead.
            mSrcRect = new Rect(0, 0, mBitmapWidth, mBitmapHeight);
            mDestRect = new Rect(0, 0, mBitmapWidth, mBitmapHeight);
            isDrawBitmap = true;
        }
        // Skips drawing before setBitmap and after clear has recycled the bitmap.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, mSrcRect, mDestRect, null);
        }
    }

    private Rect mSrcRect, mDestRect;

    /**
     * Returns the scale that makes the bitmap cover the screen. When both sides are larger, or
     * both smaller, it takes the larger of the two screen-to-bitmap ratios. When only one side
     * exceeds the screen, it uses the other side's ratio. Example: 3000x4000 on 1080x1920 gives
     * ratios 0.36 and 0.48, so 0.48. If either bitmap side equals the screen side, no branch
     * matches and 1 is returned.
     */
    private float getNormalScale() {
        float scale = 1;
        if (mBitmapWidth > screenWidth && mBitmapHeight > screenHeight) {
            float scaleWidth = screenWidth * 1.0f / mBitmapWidth;
            float scaleHeight = screenHeight * 1.0f / mBitmapHeight;
            scale = Math.max(scaleWidth, scaleHeight);
        }

        if (mBitmapWidth > screenWidth && mBitmapHeight < screenHeight) {
            scale = screenHeight * 1.0f / mBitmapHeight;
        }

        if (mBitmapWidth < screenWidth && mBitmapHeight < screenHeight) {//地图宽和高都小于屏幕的宽高
            float scaleWidth = screenWidth * 1.0f / mBitmapWidth;
            float scaleHeight = screenHeight * 1.0f / mBitmapHeight;
            scale = Math.max(scaleWidth, scaleHeight);
        }

        if (mBitmapWidth < screenWidth && mBitmapHeight > screenHeight) {
            scale = screenWidth * 1.0f / mBitmapWidth;
        }
        return scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored and the view is sized to the bitmap, so the map is laid
        // out at full size and panned by margins. The super call still measures the marker
        // children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mBitmapWidth, mBitmapHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // POINTER_DOWN and MOVE are still dispatched to the children, but they are reported as
        // consumed whatever the children returned.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                super.dispatchTouchEvent(ev);
                return true;

            case MotionEvent.ACTION_MOVE:
                super.dispatchTouchEvent(ev);
                return true;


            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private enum MODE {NONE, DRAG, ZOOM}


    /**
     * Raw screen coordinates are used because the view's own coordinates shift as its margins
     * change during the drag.
     */
    private float lastMoveX = 0, lastMoveY = 0, moveY, moveX;
    /**
     * The last margins computed by a drag or by controllBorder. locationCenter and initPoint read
     * them as the target position.
     */
    private int leftMargin, topMargin;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index, so a second finger's POINTER_DOWN matches its case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                mode = MODE.DRAG;
                // Records the start point, so the first MOVE measures its delta from here.
                lastMoveX = event.getRawX();
                lastMoveY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveViewWithFinger(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                performClick();
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                windUp();
                mode = MODE.NONE;
                // Resetting count allows the next pinch to clamp at the minimum scale again.
                count = 0;
                break;
            case MotionEvent.ACTION_UP:
                windUp();
                mode = MODE.NONE;
                count = 0;
                break;
        }

        // The unmasked action matches the same UP and CANCEL events, so each of them posts windUp
        // a second time. count is reset only in the switch above.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                windUp();
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                windUp();
                mode = MODE.NONE;
                break;
        }
        // Always consumes the event, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * The finger spread at the last applied zoom step. getDistance also returns it when it cannot
     * read both pointers.
     */
    private float beforeDistance;

    /**
     * Zoom starts only with exactly two pointers down. A third finger leaves the mode as it is.
     */
    private void onPointerDown(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            mode = MODE.ZOOM;
            beforeDistance = getDistance(event);
        }
    }

    /**
     * mMoveX and mMoveY are the midpoint of the two fingers in view coordinates and serve as the
     * scale pivot. mMoveDis is the spread change since the last step.
     */
    private float mMoveX, mMoveY, mMoveDis;

    /**
     * Returns the distance between pointers 0 and 1. The translation terms cancel in each
     * difference. It also stores their midpoint. Example: fingers at (100,200) and (400,600) give
     * a distance of 500 and a midpoint of (250,400).
     */
    private float getDistance(MotionEvent event) {
        float x, y;
        try {
            x = event.getX(0) + this.getTranslationX() - (event.getX(1) + this.getTranslationX());
            y = event.getY(0) + this.getTranslationY() - (event.getY(1) + this.getTranslationY());
            mMoveX = Math.abs((event.getX(1) + event.getX(0)) / 2);
            mMoveY = Math.abs((event.getY(1) + event.getY(0)) / 2);
        } catch (Exception e) {
            e.printStackTrace();
            return beforeDistance;
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Set to 2 after a drag. locationCenter then picks its 1-second slide and resets it to 0.
     */
    private int none;
    /**
     * count limits how many times one pinch may clamp at the minimum scale. zoom is set to 1 after
     * a scale step, which sends locationCenter to its AlphaAnimator branch.
     */
    private int count, zoom;

    private void moveViewWithFinger(MotionEvent event) {
        if (mode == MODE.DRAG) {
            if (mRect == null) {
                mRect = new Rect();
            }
            mRect.setEmpty();
            this.getHitRect(mRect);
            moveX = event.getRawX();
            moveY = event.getRawY();
            // The left edge is already near the screen (left > -3) and the finger moves right.
            // lastMoveX is pushed forward so the delta becomes -left. Example: left 0, lastMoveX
            // 100, moveX 120 gives a delta of 0.
            if (mRect.left > -3 && moveX - lastMoveX > 0) {
                lastMoveX = mRect.left + moveX;
            }
            if (mRect.top > -3 && moveY - lastMoveY > 0) {
                lastMoveY = mRect.top + moveY;
            }
            // The right edge is within 5 px of the screen and the finger moves left. The delta is
            // limited to screenWidth - right. The bottom edge works the same way.
            if (mRect.right < screenWidth + 5 && moveX - lastMoveX < 0) {
                lastMoveX = mRect.right - screenWidth + moveX;
            }
            if (mRect.bottom < screenHeight + 5 && moveY - lastMoveY < 0) {
                lastMoveY = mRect.bottom - screenHeight + moveY;
            }
            RelativeLayout.LayoutParams layoutParams =
                    (LayoutParams) getLayoutParams();
            leftMargin = layoutParams.leftMargin + (int) (moveX - lastMoveX);
            topMargin = layoutParams.topMargin + (int) (moveY - lastMoveY);
            // If the projected top would end above -2, the margin is pulled back by 3 px plus the
            // overshoot, so the edge lands at about -3. Example: a projected top of 5 lowers the
            // margin by 8.
            if (moveY - lastMoveY + mRect.top > -2) {
                topMargin = topMargin - 3 - (int) (moveY - lastMoveY + mRect.top);
            }
            if (moveX - lastMoveX + mRect.left > -2) {
                leftMargin = leftMargin - 3 - (int) (moveX - lastMoveX + mRect.left);
            }
            // If the projected left edge would leave blank space on the right, the horizontal
            // finger delta is undone. The vertical check below does the same.
            if (moveX - lastMoveX + mRect.left < screenWidth - mRect.width()) {
                leftMargin = leftMargin - (int) (moveX - lastMoveX );
            }
            if (moveY - lastMoveY + mRect.top < screenHeight - mRect.height()) {
                topMargin = topMargin - (int)(moveY - lastMoveY);
            }

            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            setLayoutParams(layoutParams);
            // Remembering this position means the next MOVE uses only the new movement.
            lastMoveX = moveX;
            lastMoveY = moveY;
            none = 2;
        } else if (mode == MODE.ZOOM) {
            afterLenght = getDistance(event);
            mMoveDis = afterLenght - beforeDistance;
            // beforeDistance is moved up to the current spread each time a step is taken, so each
            // step multiplies the current scale by the spread ratio since the previous step, once
            // the spread has changed by more than 10 dp.
            if (Math.abs(mMoveDis) > ScreenUtil.dip2px(mContext, 10)) {
                // redio is the spread ratio rounded to 4 decimals; a value above 1 zooms in.
                // Example: a spread going from 300 to 360 gives 1.2.
                float redio = new BigDecimal(afterLenght / beforeDistance)
                        .setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
                beforeDistance = afterLenght;
                getHitRect(mRect);
                /**
                 * 最大缩放率点
                 */
                if (redio > 1 && this.getScaleX() >= 2) {
                    // Limits zoom-in to scale 2. At scale 2.0 the ratio becomes 1; at 2.5 it
                    // becomes 0.8, which brings the scale back to 2.
                    redio = 2 / this.getScaleX();
                }

                /**
                 * 最小缩放比
                 */
                if (redio < 1 && getScaleX() <=finalscaling) {
                    // At or below the minimum, the ratio is replaced by one that lands exactly on
                    // finalscaling. Counting from 0, two such steps pass and the third returns
                    // early, until up or cancel resets count.
                    redio = finalscaling / getScaleX();
                    if (count > 1) {
                        return;
                    }
                    count++;
                }

                // x3 records the scale this step aims for. locationCenter passes it to
                // AlphaAnimator and picks 1500 ms when it is above 1.
                x3 = getScaleX() * redio;
                if (screenWidth >= 1440) {
                    zoomRatio = 0.6f;
                } else {
                    zoomRatio = 0.5f;
                }

                // Only steps that keep the scale at or above finalscaling are applied. Otherwise
                // x3 is pinned to the minimum and nothing changes.
                if (getScaleX() * redio >= finalscaling) {
                    // The pivot is set at the finger midpoint, so the map grows or shrinks around
                    // the pinch centre.
                    this.setPivotX(mMoveX);
                    this.setPivotY(mMoveY);
                    this.setScaleX(getScaleX() * redio);
                    this.setScaleY(getScaleY() * redio);
                    this.getHitRect(mRect);
                    int value = 0;
                    RelativeLayout.LayoutParams layoutParams =
                            (LayoutParams) getLayoutParams();
                    int leftMargin = layoutParams.leftMargin;
                    int topMargin = layoutParams.topMargin;
                    // From the bounds after scaling, only the first exposed edge, checked in the
                    // order left, top, right, bottom, has its margin moved by the gap.
                    if (mRect.left > 0) {
                        leftMargin = layoutParams.leftMargin - mRect.left;
                    } else if (mRect.top > 0) {
                        topMargin = layoutParams.topMargin - mRect.top;
                    } else if (mRect.right < screenWidth + value) {
                        leftMargin = layoutParams.leftMargin - (mRect.right - screenWidth);
                    } else if (mRect.bottom < screenHeight + value) {
                        topMargin = layoutParams.topMargin - (mRect.bottom - screenHeight);
                    }
                    // These independent checks then repeat the top and left correction with an
                    // extra 3 and 6 px.
                    if (mRect.top > -2) {
                        topMargin = topMargin - 3;
                        topMargin = topMargin - mRect.top;
                    }

                    if (mRect.left > -2) {
                        leftMargin = leftMargin - 6;
                        leftMargin = leftMargin - mRect.left;
                    }

                    // left < screenWidth - width is the same test as right < screenWidth, so the
                    // map is shifted right by the blank gap.
                    if (mRect.left < screenWidth - mRect.width()) {
                        leftMargin = leftMargin - (mRect.right - screenWidth);
                    }

                    if (mRect.top < screenHeight - mRect.height()) {
                        topMargin = topMargin - (mRect.bottom - screenHeight);
                    }

                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    Log.i(TAG, "moveViewWithFinger: 最小缩放比：" + finalscaling + ",当前缩放比：" + getScaleX());
                    setLayoutParams(layoutParams);
                    zoom = 1;
                    // Snaps the scale to exactly finalscaling when the step ended at or below it.
                    if (getScaleX() <= finalscaling) {
                        Log.i(TAG, "moveViewWithFinger: 最小缩放比：" + finalscaling + ",当前缩放比：" + getScaleX());
                        setScaleX(finalscaling);
                        setScaleY(finalscaling);
                    }
                } else {
                    x3 = finalscaling;
                }
            }
        }
    }

    private float afterLenght, x3, finalscaling, y3, zoomRatio;
    /**
     * current* are the margins controllBorder just chose. settled* are the margins of the last
     * finished position, written by windUp and after each slide.
     */
    private int currentLeftMargin, currentTopMargin, settledLeftMargin, settledTopMargin;
    private int animDuration;

    /**
     * Runs 20 ms after the touch ends. It writes the edge-snapped margins into the params object,
     * applies them and records them as the settled margins. locationCenter and initPoint later use these as the
     * start of their slide.
     */
    private void windUp() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRect == null) {
                    mRect = new Rect();
                }
                mRect.setEmpty();
                getHitRect(mRect);
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int topMargin = layoutParams.topMargin;
                // Each edge within 2 px of showing blank space is moved back to the screen edge.
                // The right and bottom checks run last, so they win on their axis. Example: left
                // 10 and right 1090 on a 1080-wide screen gives margin - 10.
                if (mRect.left > -2) {
                    leftMargin = layoutParams.leftMargin - mRect.left;
                }
                if (mRect.top > -2) {
                    topMargin = layoutParams.topMargin - mRect.top;
                }
                if (mRect.right < screenWidth + 2) {
                    leftMargin = layoutParams.leftMargin - (mRect.right - screenWidth);
                }
                if (mRect.bottom < screenHeight + 2) {
                    topMargin = layoutParams.topMargin - (mRect.bottom - screenHeight);
                }
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                settledLeftMargin = leftMargin;
                settledTopMargin = topMargin;
                setLayoutParams(layoutParams);
            }
        }, 20);

    }


    /**
     * 移除所有好友view
     */
    public void removeFriendView() {
        // Removes each tracked friend view from the layout, then empties the list. After clear the
        // list is null and this does nothing.
        if (friendViewList != null && friendViewList.size() > 0) {
            for (View v : friendViewList) {
                this.removeView(v);
            }
            friendViewList.clear();
        }
    }

    //移除所有的站点view
    public void removeStionsView() {
        // Same as removeFriendView, for the views registered as TYPE_SITEVIEW.
        if (stionsViewList != null && stionsViewList.size() > 0) {
            for (View v : stionsViewList) {
                this.removeView(v);
            }
            stionsViewList.clear();
        }
    }

    private View userView;
    /**
     * mUserViewX and mUserViewY are the user view's width and height when added, which are 0 if it
     * has not been laid out yet. x and y are its margins, which controllBorder centres on.
     */
    private int mUserViewX, mUserViewY, x, y;

    /**
     * 按类型登记view，并以x,y为左边距和上边距添加到地图上
     */
    public void addView(int type, View _view, int x, int y) {
        // Only the latest user view is kept in the field. An earlier one stays a child but is no
        // longer referenced.
        if (type == TYPE_USERVIEW) {//只能有一个用户view
            userView = _view;
            mUserViewX = userView.getWidth();
            mUserViewY = userView.getHeight();
            this.x = x;
            this.y = y;
        } else if (type == TYPE_FRIENDVIEW) {//可以有多个好友view
            // After clear the lists are null, so friend and station views are still added as
            // children but are not tracked.
            if (friendViewList != null) {
                friendViewList.add(_view);
            }
        } else if (type == TYPE_SITEVIEW) {//可以有多个站点view
            if (stionsViewList != null) {
                stionsViewList.add(_view);
            }
        }

        // Every type gets the same wrap-content params anchored top-left, so x and y act as pixel
        // positions on the unscaled bitmap.
        LayoutParams userViewlp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        userViewlp.addRule(ALIGN_PARENT_LEFT);
        userViewlp.addRule(ALIGN_PARENT_TOP);
        userViewlp.leftMargin = x;
        userViewlp.topMargin = y;
        _view.setLayoutParams(userViewlp);
        // This resolves to ViewGroup's two-argument addView, not this overload.
        addView(_view, userViewlp);

    }

    /**
     * Chooses its animation from the last gesture. After a zoom step it hands x3 and 1 to
     * AlphaAnimator. After a drag it applies controllBorder's margins and slides the map in over 1
     * s. Otherwise it does the same over 2.5 s and also slides the user view, which throws a
     * NullPointerException before any TYPE_USERVIEW view is added.
     */
    public void locationCenter() {

        if(zoom == 1){
            none = 0;
            if (1 < x3) {
                animDuration = 1500;
            } else {
                animDuration = 500;
            }
            AlphaAnimator.animAlphaToView(MapViewGroup.this, MapViewGroup.this,
                    x3, 1, animDuration);
            zoom = 0;
        }else if (none == 2) {
            controllBorder();
            currentLeftMargin = leftMargin;
            currentTopMargin = topMargin;
            // The layout has already jumped, so starting at +left and +top draws the map where it
            // was before gliding it into place. Example: settled -200 and new -500 give left =
            // 300.
            int top = settledTopMargin - currentTopMargin;
            int left = settledLeftMargin - currentLeftMargin;
            final TranslateAnimation translateAnimation = new TranslateAnimation(getTranslationX() + left
                    , getTranslationX(), getTranslationY() + top, getTranslationY());
            translateAnimation.setDuration(1000);
            setAnimation(translateAnimation);
            startAnimation(translateAnimation);
            // Storing the new margins as settled makes the next slide start from here.
            settledTopMargin = currentTopMargin;
            settledLeftMargin = currentLeftMargin;
            none = 0;
        }else {
            controllBorder();
            currentLeftMargin = leftMargin;
            currentTopMargin = topMargin;
            int top = settledTopMargin - currentTopMargin;
            int left = settledLeftMargin - currentLeftMargin;
            final TranslateAnimation mapviewGroupAmination = new TranslateAnimation(getTranslationX() + left
                    , getTranslationX(), getTranslationY() + top, getTranslationY());
            mapviewGroupAmination.setDuration(2500);
            setAnimation(mapviewGroupAmination);
            startAnimation(mapviewGroupAmination);

            // Starts the user view at -left and -top, the opposite of the map's offset.
            final TranslateAnimation translateAnimation1 = new TranslateAnimation(
                    getTranslationX() - left,
                    getTranslationX(),
                    getTranslationY() - top,
                    getTranslationY());
            translateAnimation1.setDuration(2500);
            userView.setAnimation(translateAnimation1);
            userView.startAnimation(translateAnimation1);
            settledTopMargin = currentTopMargin;
            settledLeftMargin = currentLeftMargin;
        }
    }

    /**
     * Picks margins that bring the user view at (this.x, this.y) into view, clamped to the bitmap
     * edges, then applies them at once. Branches are tried in order, so a point near the left edge
     * with y <= screenHeight takes the first one even when it is also near the bottom.
     */
    private void controllBorder() {
        if (mRect == null) {
            mRect = new Rect();
        }
        mRect.setEmpty();
        getHitRect(mRect);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();

        Log.i(TAG, "locationCenter: 初始 leftMargin: " + layoutParams.leftMargin + ",topMargin: " + layoutParams.topMargin + ",rightMargin: " + layoutParams.rightMargin +
                ",bottomMargin: " + layoutParams.bottomMargin + ",width: " + layoutParams.width + ",height: " + layoutParams.height + ",this.x: " + this.x + ",this.y: " + this.y);

        if (this.x <= screenWidth / 3 && this.y <= screenHeight) {//左边区域
            leftMargin = 0;
            if (this.y <= screenHeight / 2) {
                topMargin = 0;
            } else {
                // Puts y half a screen down, raised by the user view's height. Example: y 1500,
                // screen height 1920, view 60 gives -600.
                topMargin = -this.y + screenHeight / 2 - mUserViewY;
            }
        } else if (this.x <= screenWidth / 3 && mBitmapHeight - this.y <= screenHeight / 1.5) {
            leftMargin = 0;
            topMargin = -mBitmapHeight + screenHeight;
        } else if (this.x <= screenWidth / 3 && this.y > screenHeight) {//左边区域
            leftMargin = 0;
            topMargin = -this.y + screenHeight / 2 - mUserViewY;
        } else if (mBitmapWidth - this.x <= screenWidth / 3 && this.y <= screenHeight) {//右边区域
            leftMargin = -mBitmapWidth + screenWidth;
            if (this.y <= screenHeight / 2) {
                topMargin = 0;
            } else {
                topMargin = -this.y + screenHeight / 2 - mUserViewY;
            }
        } else if (mBitmapWidth - this.x <= screenWidth / 3 && mBitmapHeight - this.y <= screenHeight / 1.5) {//右下区域
            leftMargin = -mBitmapWidth + screenWidth;
            topMargin = -mBitmapHeight + screenHeight;
        } else if (mBitmapWidth - this.x <= screenWidth / 3 && this.y > screenHeight) {//右边区域
            leftMargin = -mBitmapWidth + screenWidth;
            topMargin = -this.y + screenHeight / 2 - mUserViewY;
        } else if (this.y <= screenHeight) {//中间区域
            leftMargin = -this.x + screenWidth / 2 - mUserViewX / 2;
            if (this.y <= screenHeight / 2) {
                topMargin = 0;
            } else {
                topMargin = -this.y + screenHeight / 2 - mUserViewY;
            }
        } else if (mBitmapHeight - this.y <= screenHeight / 1.5) {//底部区域
            // Example: screen 1080x1920, bitmap 3000x4000, user at (1500,3000) with a 40x60 view.
            // The bitmap bottom is 1000 <= 1280 away, so left = -980 and top = -2080.
            leftMargin = -this.x + screenWidth / 2 - mUserViewX / 2;
            topMargin = -mBitmapHeight + screenHeight;
        } else {
            leftMargin = -this.x + screenWidth / 2 - mUserViewX / 2;
            topMargin = -this.y + screenHeight / 2 - mUserViewY;
        }

        Log.i(TAG, "locationCenter: 变化之后 leftMargin: " + layoutParams.leftMargin + ",topMargin: " + layoutParams.topMargin + ",rightMargin: " + layoutParams.rightMargin +
                ",bottomMargin: " + layoutParams.bottomMargin + ",width: " + layoutParams.width + ",height: " + layoutParams.height + ",this.x: " + this.x + ",this.y: " + this.y);


        // The fields leftMargin and topMargin were also set above, and callers copy them right
        // after this call.
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * 初始定位用户点，控制边界并平移地图到用户位置
     */
    public void initPoint() {
        controllBorder();
        currentLeftMargin = leftMargin;
        currentTopMargin = topMargin;
        // This is the same slide as the drag branch of locationCenter, over 1.5 s. Until windUp
        // has run, the settled margins are 0, so the slide starts from margin 0.
        int top = settledTopMargin - currentTopMargin;
        int left = settledLeftMargin - currentLeftMargin;
        final TranslateAnimation translateAnimation = new TranslateAnimation(getTranslationX() + left
                , getTranslationX(), getTranslationY() + top, getTranslationY());
        translateAnimation.setDuration(1500);
        setAnimation(translateAnimation);
        startAnimation(translateAnimation);
        settledTopMargin = currentTopMargin;
        settledLeftMargin = currentLeftMargin;
    }

    /**
     * Releases the marker lists and recycles the bitmap. Afterwards onDraw skips drawing and
     * markers are no longer tracked. Child views are not removed from the layout.
     */
    public void clear() {
        if (null != friendViewList) {
            friendViewList.clear();
            friendViewList = null;
        }
        if (null != stionsViewList) {
            stionsViewList.clear();
            stionsViewList = null;
        }
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * 定位发生变化后，若view已添加在地图中，则按新位置重新添加
     */
    public void refreshViewLocation(View view, int x, int y) {
        // Compares against the stored user view position and re-adds as TYPE_USERVIEW, so any view
        // passed here becomes userView.
        if (this.x == x && this.y == y) {
            return;
        }

        boolean isUserViewIsAddInMapView = false;

        for (int i = 0; i < this.getChildCount(); i++) {
            if (view == this.getChildAt(i)) {
                isUserViewIsAddInMapView = true;
            }
        }
        if (!isUserViewIsAddInMapView) {
            return;
        }
        // Removing first is needed because ViewGroup rejects adding a view that already has a
        // parent.
        this.removeView(view);
        this.addView(TYPE_USERVIEW, view, x, y);
    }
}
