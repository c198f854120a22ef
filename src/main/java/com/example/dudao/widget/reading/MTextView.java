/*
 * A reading-page TextView that draws its text through its own StaticLayout, with stored
 * annotations and an interactive text selection underneath the glyphs. Each onDraw rebuilds the
 * per-character geometry in mLinseData via CommonUtil.breakText. Both annotation painting and
 * touch hit-testing depend on that geometry, so it must exist before any touch is handled. A long
 * press, signalled through setLongClick, drops the view into PressSelectText mode; the next draw
 * picks the character under the press. Dragging either end handle then moves FirstSelectShowChar
 * or LastSelectShowChar. The selected lines are reported to OnTextSelectedListener, which must be
 * set before touches are enabled because it is called without a null check.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;

import com.example.dudao.R;
import com.example.dudao.reading.model.PagerNeedPaintModel;
import com.example.dudao.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MTextView extends AppCompatTextView {
    /**
     * True while a selection gesture owns the touch stream; onTouchEvent returns it so that a
     * parent can take the gesture when no selection is active.
     */
    private boolean isLong;
    private boolean isPopuShow;
    /**
     * Master switch for onTouchEvent; while false every event returns false immediately and no
     * selection state changes.
     */
    private boolean canTouch;
    /**
     * Set from event.getX/getY, so these are view-relative coordinates; they are handed to the
     * listener as the popup anchor.
     */
    private float mRawX, mRawY;

    OnTextSelectedListener onTextSelectedListener;


    /**
     * Receives the current selection so the host can show or hide its action popup.
     */
    public interface OnTextSelectedListener {

        void showPopuWindown(View choosepaintview, float rawX, float rawY, List<ShowLine> dataList);

        void dissmiss();
    }


    /**
     * Normal means no selection. PressSelectText is the single draw after a long press that picks
     * the pressed character. SelectMoveForward and SelectMoveBack mean the start or end handle is
     * being dragged; SelectMoveBack is also the resting state once a selection exists.
     */
    private enum Mode {
        Normal,
        PressSelectText,
        SelectMoveForward,
        SelectMoveBack,
    }


    /**
     * Saved annotations drawn on every onDraw. setPaintData does not invalidate, so the caller
     * must trigger a redraw itself.
     */
    private ArrayList<PagerNeedPaintModel> pagerNeedPaintModels;//首次进入，将要绘制的
    private ArrayList<PagerNeedPaintModel> tempPaintData;//添加的绘制
    private Paint mBorderPointPaint = null;
    boolean isClickSpan = false;

    public float getmRawX() {
        return mRawX;
    }

    public float getmRawY() {
        return mRawY;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnTextSelectedListener(OnTextSelectedListener onTextSelectedListener) {
        this.onTextSelectedListener = onTextSelectedListener;
    }


    /**
     * Field initializers run before this body, so the paints configured here already exist.
     */
    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSelectPaintForChoose.setAntiAlias(true);
        mTextSelectPaintForChoose.setTextSize(30);
        mTextSelectPaintForChoose.setColor(CommonUtil.getColor(R.color.color_7761B864));


        mBorderPointPaint = new Paint();
        mBorderPointPaint.setAntiAlias(true);
        mBorderPointPaint.setTextSize(19);
        mBorderPointPaint.setColor(CommonUtil.getColor(R.color.tv_yellow));

    }

    /**
     * External entry for a long press. postInvalidate schedules the onDraw that calls
     * DetectPressShowChar at Down_X/Down_Y, which were recorded by the preceding ACTION_DOWN.
     */
    public void setLongClick(boolean isLong) {
        this.isLong = isLong;
        if (isLong) {
            mCurrentMode = Mode.PressSelectText;
            postInvalidate();
        } else {
            mCurrentMode = Mode.Normal;
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The view's own TextPaint, so text size and typeface match the TextView's attributes.
     */
    private final TextPaint paint = getPaint();
    private final Paint mTextSelectPaint = new Paint();
    private final Paint mTextSelectPaintForChoose = new Paint();
    List<ShowLine> mLinseData = null;


    @Override
    protected void onDraw(Canvas canvas) {


        // The shared TextPaint may have been recoloured elsewhere, so the default text colour is
        // restored before building the layout.
        paint.setColor(getTextColors().getDefaultColor());
        // The layout is rebuilt on every draw at the canvas width, so the character geometry
        // always matches what is painted.
        StaticLayout mStaticLayout = new StaticLayout(getText(), paint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);

        // breakText yields one ShowLine per layout line, holding per-character corner positions
        // and absolute text indices; setDraw relies on its line indices matching StaticLayout's.
        mLinseData = CommonUtil.breakText(getText().toString(), paint, mStaticLayout, getLineSpacingExtra());

        if (!Kits.Empty.check(mLinseData)) {
            if (!Kits.Empty.check(this.pagerNeedPaintModels)) {
                setDraw(mTextSelectPaint, mStaticLayout, canvas, this.pagerNeedPaintModels);
            }
        }

        // Annotations are painted first, then the selection, and the text is drawn last, so every
        // fill sits behind the glyphs. super.onDraw is never called, so this layout is the only
        // text rendering.
        if (mCurrentMode != Mode.Normal)
            drawSelectText(canvas);

        mStaticLayout.draw(canvas);

    }

    private void drawSelectText(Canvas canvas) {
        if (mCurrentMode == Mode.PressSelectText) {
            DrawPressSelectText(canvas);
        } else if (mCurrentMode == Mode.SelectMoveForward) {
            DrawMoveSelectText(canvas);
        } else if (mCurrentMode == Mode.SelectMoveBack) {
            DrawMoveSelectText(canvas);
        }
    }

    /**
     * 移动 两端绘制
     *
     * @param canvas
     */
    private void DrawMoveSelectText(Canvas canvas) {
        if (FirstSelectShowChar == null || LastSelectShowChar == null) {
            return;
        }
        // The selection range is rebuilt from the fresh mLinseData on each draw, which lets a
        // handle drag show up after a single invalidate.
        getSelectData();
        drawSeletLines(canvas);
        drawBorderPoint(canvas);
    }

    private void drawSeletLines(Canvas canvas) {
        drawRectangleSeletLinesBg(canvas);     //first draw color

    }

    /**
     * Fills one rectangle per selected line, spanning from its first character's left edge to its
     * last character's right edge.
     */
    private void drawRectangleSeletLinesBg(Canvas canvas) {
        for (ShowLine showLine : mSelectLines) {
            Log.e("selectline", "" + showLine.getLineData());
            // getSelectData never adds an empty line, but the check keeps get(0) from throwing.
            if (showLine.charsData == null || showLine.charsData.size() <= 0)
                continue;
            mSelectTextPathForChoose.reset();
            ShowChar firstChar = showLine.charsData.get(0);
            ShowChar lastChar = showLine.charsData.get(showLine.charsData.size() - 1);

            mSelectTextPathForChoose.moveTo(firstChar.topLeftPosition.x, firstChar.topLeftPosition.y);
            mSelectTextPathForChoose.lineTo(lastChar.topRightPosition.x, lastChar.topRightPosition.y);
            mSelectTextPathForChoose.lineTo(lastChar.bottomRightPosition.x, lastChar.bottomRightPosition.y);
            mSelectTextPathForChoose.lineTo(firstChar.bottomLeftPosition.x, firstChar.bottomLeftPosition.y);
            mSelectTextPathForChoose.lineTo(firstChar.topLeftPosition.x, firstChar.topLeftPosition.y);

            canvas.drawPath(mSelectTextPathForChoose, mTextSelectPaintForChoose);
        }
    }


    private List<ShowLine> mSelectLines = new ArrayList<>();

    /**
     * Walks characters in text order, skipping until FirstSelectShowChar's index, then collecting
     * up to and including LastSelectShowChar's index. For example, with first=5 and last=12 on
     * lines holding 0-9 and 10-19, it yields [5..9] and [10..12]. Lines with no selected
     * characters are dropped.
     */
    private void getSelectData() {
        Boolean isFirst = false;
        Boolean isLast = false;
        mSelectLines.clear();

        for (ShowLine mLine : mLinseData) {
            ShowLine mCutshowLine = new ShowLine();
            mCutshowLine.charsData = new ArrayList<>();
            for (ShowChar mChar : mLine.charsData) {
                // Characters before the start index are skipped.
                if (isFirst == false) {
                    if (mChar.index == FirstSelectShowChar.index) {
                        isFirst = true;
                        mCutshowLine.charsData.add(mChar);
                        // A single-character selection ends on the same character that starts it.
                        if(mChar.index == LastSelectShowChar.index){//同一个
                            isLast = true;
                            break;
                        }
                        continue;
                    } else {
                        continue;
                    }
                }
                if (mChar.index == LastSelectShowChar.index) {
                    isLast = true;
                    if (!mCutshowLine.charsData.contains(mChar)) {
                        mCutshowLine.charsData.add(mChar);
                    }
                    break;
                }
                mCutshowLine.charsData.add(mChar);
            }

            if (!Kits.Empty.check(mCutshowLine.charsData)) {
                mSelectLines.add(mCutshowLine);
            }
            // Once the end is found, no later lines need scanning.
            if (isFirst && isLast)
                break;
        }

    }

    /**
     * 按压 文本后第一次绘制
     *
     * @param canvas
     */
    private void DrawPressSelectText(Canvas canvas) {
        // Down_X and Down_Y are reset to -1 by release, so this detection only finds a character
        // on the draw that directly follows a press.
        ShowChar mShowChar = DetectPressShowChar(Down_X, Down_Y);
        if (mShowChar != null) {
            // Both ends begin at the pressed character; the drag modes then move them apart.
            LastSelectShowChar = mShowChar;
            FirstSelectShowChar = mShowChar;
            mSelectTextPathForChoose.reset();
            mSelectTextPathForChoose.moveTo(mShowChar.topLeftPosition.x, mShowChar.topLeftPosition.y);
            mSelectTextPathForChoose.lineTo(mShowChar.topRightPosition.x, mShowChar.topRightPosition.y);
            mSelectTextPathForChoose.lineTo(mShowChar.bottomRightPosition.x, mShowChar.bottomRightPosition.y);
            mSelectTextPathForChoose.lineTo(mShowChar.bottomLeftPosition.x, mShowChar.bottomLeftPosition.y);

            canvas.drawPath(mSelectTextPathForChoose, mTextSelectPaintForChoose);

            ShowLine mShowLine = new ShowLine();
            mShowLine.charsData = new ArrayList<>();
            mShowLine.charsData.add(mShowChar);
            mSelectLines.clear();
            mSelectLines.add(mShowLine);

            // The popup is requested from inside onDraw with the one-character selection;
            // ACTION_UP reports it again with whatever range exists then.
            isPopuShow = true;
            onTextSelectedListener.showPopuWindown(this, mRawX, mRawY, mSelectLines);

            drawBorderPoint(canvas);
        }

    }

    /**
     * Radius in pixels of the handle dots drawn at each selection end.
     */
    private float BorderPointradius = 10;

    private void drawBorderPoint(Canvas canvas) {
        if (FirstSelectShowChar == null || LastSelectShowChar == null)
            return;
        drawPoint(canvas);

    }

    /**
     * The start handle sits at the first character's top-left corner and the end handle at the
     * last character's bottom-right corner. Each has a vertical bar along that character's outer
     * edge.
     */
    private void drawPoint(Canvas canvas) {
        //first border point
        canvas.drawCircle(FirstSelectShowChar.topLeftPosition.x - 0, FirstSelectShowChar.topLeftPosition.y - 0, BorderPointradius, mBorderPointPaint);

        //last border point
        canvas.drawCircle(LastSelectShowChar.bottomRightPosition.x + 0, LastSelectShowChar.bottomRightPosition.y + 0, BorderPointradius, mBorderPointPaint);

        //first border line
        canvas.drawLine(FirstSelectShowChar.topLeftPosition.x - 0, FirstSelectShowChar.topLeftPosition.y - 0, FirstSelectShowChar.bottomLeftPosition.x - 0, FirstSelectShowChar.bottomLeftPosition.y, mBorderPointPaint);
        //last border line
        canvas.drawLine(LastSelectShowChar.bottomRightPosition.x + 0, LastSelectShowChar.bottomRightPosition.y + 0, LastSelectShowChar.topRightPosition.x + 0, LastSelectShowChar.topRightPosition.y, mBorderPointPaint);
    }


    /**
     * Takes the first line whose characters extend down to Y. Within that line it returns the
     * first character whose horizontal span contains X; otherwise it returns null. The break
     * leaves a line as soon as Y lies below its characters' bottom edge.
     */
    private ShowChar DetectPressShowChar(float X, float Y) {
        for (ShowLine mShowLine : mLinseData) {
            for (ShowChar mShowChar : mShowLine.charsData) {
                if (Y > mShowChar.bottomLeftPosition.y)
                    break;

                if (X >= mShowChar.bottomLeftPosition.x && X <= mShowChar.bottomRightPosition.x) {
                    return mShowChar;
                }

            }
        }
        return null;
    }

    /**
     * The list is stored as given and read on the next onDraw.
     */
    public void setPaintData(ArrayList<PagerNeedPaintModel> pagerNeedPaintModels) {
        this.pagerNeedPaintModels = pagerNeedPaintModels;
    }

    public void setTempPaintData(ArrayList<PagerNeedPaintModel> tempPaintData) {
        this.tempPaintData = tempPaintData;
        invalidate();
    }

    /**
     * Each model's start and end are text offsets, with end included. colorIndex must be a numeric
     * string, or Integer.parseInt throws.
     */
    private void setDraw(Paint paint, StaticLayout staticLayout, Canvas canvas, ArrayList<PagerNeedPaintModel> pagerNeedPaintModels) {
        for (int i = 0; i < pagerNeedPaintModels.size(); i++) {
            PagerNeedPaintModel paintModel = pagerNeedPaintModels.get(i);
            // The colour index comes through getReadingPaintColor rather than being used as a
            // colour directly.
            int colorIndex = Integer.parseInt(paintModel.getColorIndex());
            int c = CommonUtil.getReadingPaintColor(colorIndex);
            String type_index = paintModel.getTypeIndex();
            int start = paintModel.getStart();
            int end = paintModel.getEnd();
            int startline = staticLayout.getLineForOffset(start);
            int endline = staticLayout.getLineForOffset(end);
            // Within one line, both ends are found by offset relative to that line's first
            // character.
            if (startline == endline) {
                ShowChar firstChar = getCharForIndex(start, startline);
                ShowChar lastChar = getCharForIndex(end, endline);
                paintBg(paint, c, firstChar, lastChar, canvas, type_index);
            } else {
                // subList's end is exclusive, hence endline + 1, so the last line is included.
                List<ShowLine> showLines = mLinseData.subList(startline, endline + 1);
                for (int j = 0; j < showLines.size(); j++) {
                    ShowLine mLine = showLines.get(j);
                    List<ShowChar> chars = mLine.charsData;
                    ShowChar firstShowChar, lastShowChar;
                    // The first line runs from start to its line end, middle lines are painted
                    // whole, and the last line runs from its start to end.
                    if (j == 0) {
                        // Converts an absolute offset into a position within the line. For
                        // example, a line starting at index 40 with start=43 gives chars.get(3).
                        firstShowChar = chars.get(start - chars.get(0).index);
                        lastShowChar = chars.get(chars.size() - 1);
                    } else if (j == showLines.size() - 1) {
                        firstShowChar = chars.get(0);
                        lastShowChar = chars.get(end - chars.get(0).index);
                    } else {
                        firstShowChar = chars.get(0);
                        lastShowChar = chars.get(chars.size() - 1);
                    }
                    if (Kits.Empty.check(firstShowChar) || Kits.Empty.check(lastShowChar))
                        continue;
                    paintBg(paint, c, firstShowChar, lastShowChar, canvas, type_index);
                }
            }
        }
    }


    /**
     * Converts an absolute text offset into the ShowChar of the given line. It assumes each line's
     * characters have consecutive indices starting at charsData.get(0).index.
     */
    private ShowChar getCharForIndex(int offest, int lineIndex) {
        ShowLine showLine = mLinseData.get(lineIndex);
        int index = offest - showLine.charsData.get(0).index;
        return showLine.charsData.get(index);
    }

    /**
     * Multiplying degrees by this gives radians for Math.sin.
     */
    private static final float ANGLE_TO_RADIAN_FACTOR = (float) (Math.PI / 180);
    /**
     * Peak height in pixels of the wavy underline above and below the baseline.
     */
    private static final int AMPLITUDE = 4;

    /**
     * The paint is shared across annotations, so it is reset first; otherwise a dash effect or
     * stroke width from the previous annotation would carry over.
     */
    private void paintBg(Paint paint, int c, ShowChar firstShowChar, ShowChar lastShowChar, Canvas canvas, String type_index) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setColor(c);
        // Type "0" draws a wavy underline, "1" a filled highlight, "2" a solid underline, and any
        // other value a dashed underline.
        if ("0".equals(type_index)) {
            paintWaveLine(paint, firstShowChar, lastShowChar, canvas);
            XLog.e("Texv", "bolangx" + firstShowChar.chardata + "++++" + lastShowChar.chardata);
        } else if ("1".equals(type_index)) {
            paintHighlight(paint, firstShowChar, lastShowChar, canvas);
            XLog.e("Texv", "高亮" + firstShowChar.chardata + "++++" + lastShowChar.chardata);
        } else if ("2".equals(type_index)) {
            paintLine(paint, firstShowChar, lastShowChar, canvas);
            XLog.e("Texv", "直线>" + firstShowChar.chardata + "++++" + lastShowChar.chardata);
        } else {
            paintEffetLine(paint, firstShowChar, lastShowChar, canvas);
            XLog.e("Texv", "xuxian" + firstShowChar.chardata + "++++" + lastShowChar.chardata);
        }
    }

    private void paintEffetLine(Paint paint, ShowChar firstShowChar, ShowChar lastShowChar, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 10 px drawn and 5 px blank, starting at phase 0.
        PathEffect effect = new DashPathEffect(new float[]{10, 5}, 0);
        paint.setPathEffect(effect);
        Path path = new Path();
        path.reset();
        path.moveTo(firstShowChar.bottomLeftPosition.x, firstShowChar.bottomLeftPosition.y);
        path.lineTo(lastShowChar.bottomRightPosition.x, lastShowChar.bottomRightPosition.y);

        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }


    private void paintLine(Paint paint, ShowChar firstShowChar, ShowChar lastShowChar, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        Path path = new Path();
        path.reset();
        path.moveTo(firstShowChar.bottomLeftPosition.x, firstShowChar.bottomLeftPosition.y);
        path.lineTo(lastShowChar.bottomRightPosition.x, lastShowChar.bottomRightPosition.y);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }


    /**
     * Samples one point per pixel from the first character's left edge to the last character's
     * right edge.
     */
    private void paintWaveLine(Paint paint, ShowChar firstShowChar, ShowChar lastShowChar, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(1);
        Path path = new Path();
        path.reset();
        float beginX = firstShowChar.bottomLeftPosition.x;
        float endX = lastShowChar.bottomRightPosition.x;
        float prex = beginX;
        float prey = firstShowChar.bottomLeftPosition.y;
        path.moveTo(prex, prey);
        for (float f = 0; f <= endX - beginX; f++) {
            // At 8 degrees per pixel the wave repeats every 45 px. For example, f=0 gives the
            // baseline, f=11.25 gives baseline+4, and f=45 returns to the baseline.
            prey = (float) (AMPLITUDE * Math.sin(ANGLE_TO_RADIAN_FACTOR * 8 * f) + firstShowChar.bottomLeftPosition.y);
            path.lineTo(f + beginX, prey);
        }
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }


    /**
     * Fills the quadrilateral spanned by the outer corners of the first and last characters, using
     * the paint's default fill style.
     */
    private void paintHighlight(Paint paint, ShowChar firstShowChar, ShowChar lastShowChar, Canvas canvas) {
        Path path = new Path();
        path.reset();
        path.moveTo(firstShowChar.topLeftPosition.x, firstShowChar.topLeftPosition.y);
        path.lineTo(lastShowChar.topRightPosition.x, lastShowChar.topRightPosition.y);
        path.lineTo(lastShowChar.bottomRightPosition.x, lastShowChar.bottomRightPosition.y);
        path.lineTo(firstShowChar.bottomLeftPosition.x, firstShowChar.bottomLeftPosition.y);
        path.lineTo(firstShowChar.topLeftPosition.x, firstShowChar.topLeftPosition.y);
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }


    private Mode mCurrentMode = Mode.Normal;

    /**
     * Last touch position, updated on every event.
     */
    private float Tounch_Y = 0, Tounch_X = 0;

    /**
     * Press point consumed by DrawPressSelectText; -1 means no press is pending.
     */
    private float Down_Y = -1, Down_X = -1;

    //<editor-fold desc="visual method zone">
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!canTouch)
            return false;

        // Coordinates are read before the switch so every action sees the current position.
        Tounch_X = event.getX();
        Tounch_Y = event.getY();
        mRawX = event.getX();
        mRawY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any new touch hides the popup; it reappears on ACTION_UP if a selection remains.
                onTextSelectedListener.dissmiss();
                XLog.e("ACTION_DOWN");
                Down_X = Tounch_X;
                Down_Y = Tounch_Y;
                // Checked on DOWN so the view claims the gesture and receives the UP on which the
                // span's onClick fires.
                isClickSpan = cheIsClickSpan(event);
                if (mCurrentMode != Mode.Normal) {
                    // With a selection active, a press on either handle arms a drag, and
                    // checkIfTrySelectMove sets the mode itself. A press elsewhere clears the
                    // selection.
                    if (!checkIfTrySelectMove(Down_X, Down_Y)) {
                        mCurrentMode = Mode.Normal;
                        invalidate();
                        isLong = false;
                    } else {
                        isLong = true;
                    }
                } else {
                    isPopuShow = false;
                    isLong = false;
                }
                break;
            case MotionEvent.ACTION_UP:

                if (mCurrentMode != Mode.Normal) {
                    isPopuShow = true;
                    // Reports the final range after a drag or press, using the lines gathered by
                    // the last draw.
                    onTextSelectedListener.showPopuWindown(this, mRawX, mRawY, mSelectLines);
                } else {
                    isPopuShow = false;
                }
                isClickSpan = cheIsClickSpan(event);
                // release must run after the popup call because it clears the press point.
                release();
                XLog.e("ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                mRawX = event.getX();
                mRawY = event.getY();
                onTextSelectedListener.dissmiss();
                // The start handle may only move into the area before the end character, so the
                // start never passes the end.
                if (mCurrentMode == Mode.SelectMoveForward) {
                    if (canMoveForward(event.getX(), event.getY())) {
                        Log.e("is CanMoveForward", "CanMoveForward");
                        ShowChar mFirstChar = DetectPressShowChar(event.getX(), event.getY());
                        if (mFirstChar != null) {
                            FirstSelectShowChar = mFirstChar;
                            invalidate();
                        } else {
                            Log.e("firstselectchar", "firstselectchar is null");
                        }
                    } else {
                        Log.e("is CanMoveForward", "CanMoveForward");
                    }
                    isLong = true;
                } else if (mCurrentMode == Mode.SelectMoveBack) {
                    // The end handle may only move into the area after the start character, so the
                    // end never precedes the start.
                    if (canMoveBack(event.getX(), event.getY())) {
                        Log.e("CanMoveBack", "not CanMoveBack");
                        ShowChar mLastChar = DetectPressShowChar(event.getX(), event.getY());
                        if (mLastChar != null) {
                            LastSelectShowChar = mLastChar;
                            invalidate();
                        } else {
                            Log.e("is lastselectchar", "lastselectchar is null");
                        }
                    } else {
                        Log.e("is CanMoveBack", "not CanMoveBack");
                    }
                    isLong = true;
                } else {
                    isPopuShow = false;
                    isLong = false;
                }
                break;

        }
        // Returning false hands the gesture to the parent; it is kept only for span clicks and
        // selection work.
        return isClickSpan || isLong;
    }

    public boolean isPopuShow() {
        return isPopuShow;
    }

    public boolean isLong() {
        return isLong;
    }

    /**
     * A finished long press becomes SelectMoveBack, so later draws show the stored range instead
     * of re-detecting at the reset press point. Without a detected character the view falls back
     * to Normal.
     */
    private void release() {
        if (mCurrentMode == Mode.PressSelectText) {
            mCurrentMode = FirstSelectShowChar != null ? Mode.SelectMoveBack : Mode.Normal;
        }
        Down_Y = -1;
        Down_X = -1;
    }

    /**
     * Builds the region covering the start character and everything after it in reading order: the
     * rest of its line to the right edge, plus all rows below down to the view's bottom.
     */
    private boolean canMoveBack(float x, float y) {
        Path canMoveBack = new Path();
        canMoveBack.moveTo(FirstSelectShowChar.topLeftPosition.x, FirstSelectShowChar.topLeftPosition.y);
        canMoveBack.lineTo(getWidth(), FirstSelectShowChar.topLeftPosition.y);
        canMoveBack.lineTo(getWidth(), getHeight());
        canMoveBack.lineTo(0, getHeight());
        canMoveBack.lineTo(0, FirstSelectShowChar.bottomLeftPosition.y);
        canMoveBack.lineTo(FirstSelectShowChar.bottomLeftPosition.x, FirstSelectShowChar.bottomLeftPosition.y);
        canMoveBack.lineTo(FirstSelectShowChar.topLeftPosition.x, FirstSelectShowChar.topLeftPosition.y);

        return computeRegion(canMoveBack).contains((int) x, (int) y);
    }

    /**
     * Builds the mirror region: the end character and everything before it, meaning the start of
     * its line plus all rows above up to the view's top.
     */
    private boolean canMoveForward(float x, float y) {
        Path canMoveForward = new Path();
        canMoveForward.moveTo(LastSelectShowChar.topRightPosition.x, LastSelectShowChar.topRightPosition.y);
        canMoveForward.lineTo(getWidth(), LastSelectShowChar.topRightPosition.y);
        canMoveForward.lineTo(getWidth(), 0);
        canMoveForward.lineTo(0, 0);
        canMoveForward.lineTo(0, LastSelectShowChar.bottomRightPosition.y);
        canMoveForward.lineTo(LastSelectShowChar.bottomRightPosition.x, LastSelectShowChar.bottomRightPosition.y);
        canMoveForward.lineTo(LastSelectShowChar.topRightPosition.x, LastSelectShowChar.topRightPosition.y);
        return computeRegion(canMoveForward).contains((int) x, (int) y);
    }

    private Path mSelectTextPathForChoose = new Path();


    /**
     * Region.setPath needs a clip region, so the path's own bounds are used. The bounds are
     * truncated to int, which can trim a fraction of a pixel from the edges.
     */
    private Region computeRegion(Path path) {
        Region region = new Region();
        RectF r = new RectF();
        path.computeBounds(r, true);
        region.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return region;
    }

    private ShowChar FirstSelectShowChar = null, LastSelectShowChar = null;

    /**
     * Hit boxes around the handles reach 40 px outward, 10 px inward and 20 px below the
     * character. For example, a first char at x=100 with top 50 and bottom 80 accepts x 60..110
     * and y 50..100. The start handle is tested first, so it wins where the boxes overlap.
     */
    private Boolean checkIfTrySelectMove(float X, float Y) {
        if (FirstSelectShowChar == null || LastSelectShowChar == null) {
            return false;
        }

        float FirstLeft = FirstSelectShowChar.topLeftPosition.x - 40;
        float FirstRight = FirstSelectShowChar.topLeftPosition.x + 10;
        float FirstUp = FirstSelectShowChar.topLeftPosition.y;
        float FirstDown = FirstSelectShowChar.bottomLeftPosition.y + 20;

        float LastLeft = LastSelectShowChar.bottomRightPosition.x - 10;
        float LastRight = LastSelectShowChar.bottomRightPosition.x + 40;
        float LastUp = LastSelectShowChar.topRightPosition.y;
        float LastDown = LastSelectShowChar.bottomRightPosition.y + 20;

        if (X >= FirstLeft && X <= FirstRight) {
            if (Y >= FirstUp && Y <= FirstDown) {
                mCurrentMode = Mode.SelectMoveForward;
                return true;
            }
        }

        if (X >= LastLeft && X <= LastRight) {
            if (Y >= LastUp && Y <= LastDown) {
                mCurrentMode = Mode.SelectMoveBack;
                return true;
            }
        }

        return false;
    }


    /**
     * Maps the touch into layout coordinates by removing padding and adding scroll. It returns
     * true when the touch hits a ClickableSpan, firing onClick only on ACTION_UP. Any exception,
     * including plain non-spanned text or a null layout, yields false.
     */
    private boolean cheIsClickSpan(MotionEvent event) {

        CharSequence text = getText();
        try {

            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            // The extra line spacing is added to y before looking up the line, to keep this line
            // lookup consistent with the spacing used when the lines were built.
            int line = layout.getLineForVertical((int) (y + getLineSpacingExtra()));
            float lineRight = layout.getLineRight(line);
            int off = layout.getOffsetForHorizontal(line, x);
            // a touch well past the end of the line is not a click on the span
            boolean pastLineEnd = x - lineRight > 20;

            ClickableSpan[] links = getSpans(text, off);
            if (!pastLineEnd && links.length != 0) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    links[0].onClick(this);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Only SpannedString and SpannableString are accepted; any other text type throws, which
     * cheIsClickSpan turns into false.
     */
    private ClickableSpan[] getSpans(CharSequence text, int off) throws Exception {
        ClickableSpan[] links;
        if (text instanceof SpannedString) {
            links = ((SpannedString) text).getSpans(off, off, ClickableSpan.class);
        } else if (text instanceof SpannableString) {
            links = ((SpannableString) text).getSpans(off, off, ClickableSpan.class);
        } else {
            throw new RuntimeException("hans:not support text");
        }
        return links;
    }

    //</editor-fold>


}
