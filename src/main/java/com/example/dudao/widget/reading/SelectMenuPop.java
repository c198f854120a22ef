/*
 * Builds a popup, shown above a text selection, with reading, notes, copy and a line-marking
 * button, plus five color and three line-style choices. The caller stores the selection with
 * setmSelectLinesData, the marking state with setLineData and the id with setLineId, then calls
 * show. Each button passes those stored values, with the current colorIndex and lineIndex, to the
 * OnPopClickListener. Reading, notes and copy hide the choice rows and dismiss the popup; the
 * marking, color and style buttons leave it open. The choice rows start invisible and change only
 * through setColorAndStyleVisibility.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.log.XLog;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.CircleImageView;

/**
 * 功能描述：文本选中菜单
 */

public class SelectMenuPop extends PopupWindow {
    /**
     * Bound by KnifeKit.bind in the constructor; these views are null until then.
     */
    @BindView(R.id.color_0_green)
    CircleImageView color0Green;
    @BindView(R.id.color_1_yellow)
    CircleImageView color1Yellow;
    @BindView(R.id.color_2_red)
    CircleImageView color2Red;
    @BindView(R.id.color_3_blue)
    CircleImageView color3Blue;
    @BindView(R.id.color_4_purple)
    CircleImageView color4Purple;
    @BindView(R.id.pop_iv_line_wave)
    ImageView popIvLineWave;
    @BindView(R.id.pop_iv_line_thick)
    ImageView popIvLineThick;
    @BindView(R.id.pop_iv_line_thin)
    ImageView popIvLineThin;
    @BindView(R.id.pop_menu_reading)
    RadioButton popMenuReading;
    @BindView(R.id.pop_menu_make_notes)
    RadioButton popMenuMakeNotes;
    @BindView(R.id.pop_menu_copy)
    RadioButton popMenuCopy;
    @BindView(R.id.pop_menu_scriber)
    RadioButton popMenuScriber;
    /**
     * Line style chosen by updateLine: 0 is the wave view, 1 thick, 2 thin. Reset to 0 only in the
     * constructor, so a choice carries over to later showings.
     */
    private int lineIndex;
    /**
     * Color chosen by updatelineColor: 0 to 4 follow the five circle views in order. Like
     * lineIndex, it persists across showings.
     */
    private int colorIndex;
    private Drawable drawableDelete;
    private Drawable drawableLine;
    /**
     * Set by setLineData and passed only to onScriberClick.
     */
    private boolean isDeleteLine;
    /**
     * Selection text and range; null and 0 until setmSelectLinesData is called, and sent as-is
     * with most callbacks.
     */
    private String selectString;
    private int end;
    private int start;
    /**
     * Natural size measured once in the constructor; show uses it to center the popup and lift it
     * above the touch point.
     */
    private final int mWidth;
    private final int mHeight;
    private Context mContext;
    private OnPopClickListener onPopClickListener;
    /**
     * Set by setLineId and sent with the scriber, color and style callbacks; null if never set.
     */
    private String ownerId;

    /**
     * 文本选中菜单(阅读、选择划线类型、选择划线颜色、复制、笔记)
     */
    public SelectMenuPop(Context context, @NonNull OnPopClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //初始化划线颜色 值
        colorIndex = 0;
        //初始化划线类型 值
        lineIndex = 0;
        mContext = context;
        onPopClickListener = listener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_select_menu_top, null);
        setContentView(view);
        // Binding must come before setColorAndStyleVisibility, which uses the bound views. It also
        // hooks up the @OnClick handler below.
        KnifeKit.bind(this, view);
        //计算view的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // UNSPECIFIED specs give the layout's own size before it is on screen. The hidden choice
        // rows are set INVISIBLE, not GONE, so they still count toward this size.
        mHeight = view.getMeasuredHeight();
        mWidth = view.getMeasuredWidth();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));
        //开始时隐藏划线颜色和划线类型
        setColorAndStyleVisibility(View.INVISIBLE);
        setAnimationStyle(R.style.anim_pop_windowlight);
    }

    /**
     * Fixed after construction, because the choice rows keep their space while hidden.
     */
    public int getPopHeight() {
        return mHeight;
    }

    /**
     * 显示在目标view中(x, y)点的上方,水平居中
     */
    public void show(View anchor, int x, int y) {
        // Centers the popup on x relative to the anchor's left edge: with x = 500 and mWidth =
        // 300, popX = 350.
        int popX = x - mWidth / 2;
        // showAsDropDown measures from the anchor's bottom. Subtracting (height - y) moves to y,
        // then mHeight and 80 more lift the popup above it. With anchor height 1800, y = 600 and
        // mHeight = 200: popy = -1200 - 200 - 80 = -1480. The top lands at 320 and the bottom at
        // 520, 80 px above y.
        int popy = 0 - (anchor.getHeight() - y) - mHeight - 80;
        XLog.e("text",popX+"++"+popy);
        showAsDropDown(anchor, popX, popy);

    }

    /**
     * Call before showing so the callbacks receive the current selection rather than the previous
     * one.
     */
    public void setmSelectLinesData(String selectString, int start, int end) {
        this.selectString = selectString;
        this.start = start;
        this.end = end;
    }

    @OnClick({R.id.pop_menu_reading, R.id.pop_menu_make_notes, R.id.pop_menu_copy,
            R.id.color_0_green, R.id.color_1_yellow, R.id.color_2_red, R.id.color_3_blue,
            R.id.color_4_purple, R.id.pop_iv_line_wave, R.id.pop_iv_line_thick,
            R.id.pop_iv_line_thin, R.id.pop_menu_scriber})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.pop_menu_reading:
                if (onPopClickListener != null) {
                    onPopClickListener.onReadingClick(selectString, start, end);
                }
                // Hiding the rows before dismiss means the next showing opens with them hidden
                // again.
                setColorAndStyleVisibility(View.INVISIBLE);
                dismiss();
                break;
            case R.id.pop_menu_make_notes:
                if (onPopClickListener != null) {
                    // Sends the current color and style, which may come from an earlier showing if
                    // none was picked this time.
                    onPopClickListener.onNotesClick(selectString, start, end, colorIndex, lineIndex);
                }
                setColorAndStyleVisibility(View.INVISIBLE);
                dismiss();
                break;
            case R.id.pop_menu_copy:
                if (onPopClickListener != null) {
                    onPopClickListener.onCopyClick(selectString);
                }
                setColorAndStyleVisibility(View.INVISIBLE);
                dismiss();
                break;
            case R.id.pop_menu_scriber:
                if (onPopClickListener != null) {
                    // Leaves the popup open and the rows unchanged; any follow-up is up to the
                    // listener.
                    onPopClickListener.onScriberClick(selectString, start, end, colorIndex, lineIndex, isDeleteLine, ownerId);
                }
                break;
            case R.id.color_0_green:
                // The index is updated before the callback, so tapping color_2_red sends
                // colorIndex 2.
                updatelineColor(0);
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_1_yellow:
                updatelineColor(1);
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_2_red:
                updatelineColor(2);
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_3_blue:
                updatelineColor(3);
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_4_purple:
                updatelineColor(4);
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.pop_iv_line_wave:
                // As with colors, lineIndex is set first, so the callback receives the new style.
                updateLine(0);
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.pop_iv_line_thick:
                updateLine(1);
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.pop_iv_line_thin:
                updateLine(2);
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
        }
    }

    /**
     * Applies one visibility to all eight choice views; this class itself only ever passes
     * INVISIBLE.
     */
    public void setColorAndStyleVisibility(int visibility) {
        setColorVisibility(visibility);
        setLineStyleVisibility(visibility);
    }

    private void setLineStyleVisibility(int visibility) {
        popIvLineWave.setVisibility(visibility);
        popIvLineThick.setVisibility(visibility);
        popIvLineThin.setVisibility(visibility);
    }

    private void setColorVisibility(int visibility) {
        color0Green.setVisibility(visibility);
        color1Yellow.setVisibility(visibility);
        color2Red.setVisibility(visibility);
        color3Blue.setVisibility(visibility);
        color4Purple.setVisibility(visibility);
    }

    public boolean isDeleteLine() {
        return isDeleteLine;
    }

    /**
     * Swaps the marking button's top icon and label between its two states. Each drawable is
     * loaded on first use and then reused.
     */
    public void setLineData(boolean deleteLine) {
        isDeleteLine = deleteLine;

         if (deleteLine) {
            if (drawableDelete == null) {
                drawableDelete = CommonUtil.getDrawable(R.drawable.shanchuhuaxian);
            }
            popMenuScriber.setCompoundDrawablesWithIntrinsicBounds(null, drawableDelete, null, null);
            popMenuScriber.setText(CommonUtil.getString(R.string.delete_line));
        } else {
            if (drawableLine == null) {
                drawableLine = CommonUtil.getDrawable(R.drawable.huaxian);
            }
            popMenuScriber.setCompoundDrawablesWithIntrinsicBounds(null, drawableLine, null, null);
            popMenuScriber.setText(CommonUtil.getString(R.string.to_line));
        }
    }

    /**
     * 划线类型（点击处理
     */
    private void updateLine(int i) {
        // Clears all three to their unselected images before marking one. Any i other than 0 or 1
        // marks the thin view, while lineIndex stores i as given.
        popIvLineWave.setImageDrawable(CommonUtil.getDrawable(R.drawable.bolangweixuanzhong));
        popIvLineThick.setImageDrawable(CommonUtil.getDrawable(R.drawable.cuxianweixuanzhong));
        popIvLineThin.setImageDrawable(CommonUtil.getDrawable(R.drawable.xixianweixuanzhong));
        if (i == 0) {
            popIvLineWave.setImageDrawable(CommonUtil.getDrawable(R.drawable.bolangxuanzhong));
        } else if (i == 1) {
            popIvLineThick.setImageDrawable(CommonUtil.getDrawable(R.drawable.cuxianxuanzhong));
        } else {
            popIvLineThin.setImageDrawable(CommonUtil.getDrawable(R.drawable.xixianxuanzhong));
        }
        lineIndex = i;
    }

    /**
     * 划线颜色（点击处理
     */
    private void updatelineColor(int i) {
        // Gives all five circles a white border, then gives the chosen one the tv_yellow border.
        // Any i outside 0 to 3 highlights the purple view, while colorIndex stores i unchanged.
        color0Green.setBorderColor(CommonUtil.getColor(R.color.white));
        color1Yellow.setBorderColor(CommonUtil.getColor(R.color.white));
        color2Red.setBorderColor(CommonUtil.getColor(R.color.white));
        color3Blue.setBorderColor(CommonUtil.getColor(R.color.white));
        color4Purple.setBorderColor(CommonUtil.getColor(R.color.white));
        if (i == 0) {
            color0Green.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else if (i == 1) {
            color1Yellow.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else if (i == 2) {
            color2Red.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else if (i == 3) {
            color3Blue.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else {
            color4Purple.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        }
        colorIndex = i;
    }

    public void setLineId(String lineId) {
        // Sent as ownerId with the scriber, color and style callbacks.
        ownerId = lineId;
    }
}
