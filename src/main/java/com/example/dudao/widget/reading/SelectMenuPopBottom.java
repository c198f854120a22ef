/*
 * Popup menu for a text selection in the reading view, with five colors, three line styles and
 * four actions. The constructor inflates the layout, binds the annotated views, measures the
 * content once and hides the pickers. Callers store the selection with setmSelectLinesData, the
 * owner id with setLineId and the scriber mode with setLineData, then call show. Every tap goes
 * through onViewClicked, which may first update colorIndex or lineIndex and then passes the stored
 * state to the listener. Notes, copy and reading hide the pickers and dismiss; color, style and
 * scriber taps leave the popup open.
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
 * @description: 阅读界面选字菜单
 */
public class SelectMenuPopBottom extends PopupWindow {
    /**
     * 线条颜色
     */
    @BindView(R.id.color_0_green)
    CircleImageView color0Green;
    /**
     * The five color circles are set apart by their border: updatelineColor gives the chosen one a
     * tv_yellow border and the rest white.
     */
    @BindView(R.id.color_1_yellow)
    CircleImageView color1Yellow;
    @BindView(R.id.color_2_red)
    CircleImageView color2Red;
    @BindView(R.id.color_3_blue)
    CircleImageView color3Blue;
    @BindView(R.id.color_4_purple)
    CircleImageView color4Purple;
    /**
     * 线条类型
     */
    @BindView(R.id.pop_iv_line_wave)
    ImageView popIvLineWave;
    @BindView(R.id.pop_iv_line_thick)
    ImageView popIvLineThick;
    @BindView(R.id.pop_iv_line_thin)
    ImageView popIvLineThin;
    /**
     * 选字功能按钮
     */
    @BindView(R.id.pop_menu_scriber)
    RadioButton popMenuScriber;
    @BindView(R.id.pop_menu_make_notes)
    RadioButton popMenuMakeNotes;
    @BindView(R.id.pop_menu_copy)
    RadioButton popMenuCopy;
    @BindView(R.id.pop_menu_reading)
    RadioButton popMenuReading;

    /**
     * Used only in the constructor, to inflate the layout and load the background.
     */
    private Context mContext;
    /**
     * Measured once in the constructor; the content is not measured again, so later changes to it
     * are not reflected here.
     */
    private final int mHeight;
    private final int mWidth;

    /**
     * Selection text and range as last given to setmSelectLinesData, passed unchanged to the
     * listener; they stay null and 0 until that call.
     */
    private String selectString;
    /**
     * Set only by setLineId and null until then; forwarded by the color, style and scriber
     * callbacks.
     */
    private String ownerId;
    private int start;
    private int end;
    /**
     * lineIndex is 0 wave, 1 thick, 2 thin; colorIndex is 0 green to 4 purple, in the order of the
     * switch cases; both start at 0.
     */
    private int lineIndex = 0;
    private int colorIndex = 0;
    private boolean isDeleteLine;
    private OnPopClickListener onPopClickListener;
    /**
     * Loaded on first use in setLineData and reused after that.
     */
    private Drawable drawableDelete;
    private Drawable drawableLine;

    public SelectMenuPopBottom(Context context, @NonNull OnPopClickListener onPopClickListener) {
        // Both dimensions wrap the content, so the window takes the size of the inflated layout.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.onPopClickListener = onPopClickListener;
        //创建pop_view
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_select_menu_bottom, null);
        setContentView(view);
        // Fills the @BindView fields and wires the clicks; the fields stay null before this, so it
        // has to come before setColorAndStyleVisibility below.
        KnifeKit.bind(this,view);
        //测量View的宽高值，方便定位
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mHeight = view.getMeasuredHeight();
        mWidth = view.getMeasuredWidth();
        //设置背景
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));

        // INVISIBLE rather than GONE keeps the pickers' space, so the popup's size does not change
        // when they are shown.
        setColorAndStyleVisibility(View.INVISIBLE);
    }

    public void setmSelectLinesData(String selectString, int start, int end) {
        this.selectString = selectString;
        this.start = start;
        this.end = end;
    }

    public int getPopHeight(){
        return mHeight;
    }

    /**
     * showAsDropDown offsets from the anchor's bottom-left corner. Example: anchor height 1000,
     * currentY 600, currentX 500, mWidth 300 gives showX 350 and showY -(1000-600)+80 = -320. The
     * popup is then centered on x 500, with its top 80 px below the touch point.
     */
    public void show(View viewHigherThanPopWindow, int currentX, int currentY) {

        int showX = currentX - (mWidth / 2);
        int showY = -(viewHigherThanPopWindow.getHeight() - currentY) + 80;
        XLog.e("text", showX + "++" + showY);
        showAsDropDown(viewHigherThanPopWindow, showX, showY);
    }


    /**
     * Each id here must also have a case in the switch; an id with no case is ignored.
     */
    @OnClick({R.id.color_0_green, R.id.color_1_yellow, R.id.color_2_red, R.id.color_3_blue, R.id.color_4_purple, R.id.pop_iv_line_wave, R.id.pop_iv_line_thick, R.id.pop_iv_line_thin, R.id.pop_menu_scriber, R.id.pop_menu_make_notes, R.id.pop_menu_copy, R.id.pop_menu_reading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The color index is updated before the callback, so the listener gets the new color
            // together with the current line style.
            case R.id.color_0_green:
                updatelineColor(0);//绿色
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_1_yellow:
                updatelineColor(1);//黄色
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_2_red:
                updatelineColor(2);//红色
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_3_blue:
                updatelineColor(3);//蓝色
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.color_4_purple:
                updatelineColor(4);//紫色
                if (onPopClickListener != null) {
                    onPopClickListener.onColorClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            // Same pattern as the colors: updateLine runs first, so onStyleClick gets the new
            // lineIndex.
            case R.id.pop_iv_line_wave:
                updateLine(0);//波浪线
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.pop_iv_line_thick:
                updateLine(1);//粗线
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }
                break;
            case R.id.pop_iv_line_thin://细线
                updateLine(2);
                if (onPopClickListener != null) {
                    onPopClickListener.onStyleClick(selectString, start, end, colorIndex, lineIndex, ownerId);
                }

                break;
            // Nothing is hidden or dismissed here. isDeleteLine comes from the last setLineData
            // call and tells the listener whether to draw a line or delete it.
            case R.id.pop_menu_scriber:
                //画线、删除线 事件实现
                if (onPopClickListener != null) {
                    onPopClickListener.onScriberClick(selectString, start, end, colorIndex, lineIndex, isDeleteLine, ownerId);
                }
                break;
            case R.id.pop_menu_make_notes:
                // The pickers are hidden before dismissing, so the next show starts with them
                // hidden.
                setColorAndStyleVisibility(View.INVISIBLE);
                //记笔记 事件实现
                if (onPopClickListener != null) {
                    onPopClickListener.onNotesClick(selectString, start, end, colorIndex, lineIndex);
                }
                dismiss();
                break;
            case R.id.pop_menu_copy:
                setColorAndStyleVisibility(View.INVISIBLE);
                // 复制文本 事件实现
                if (onPopClickListener != null) {
                    // Only the text is passed; no range, color or owner id.
                    onPopClickListener.onCopyClick(selectString);
                }
                dismiss();
                break;
            case R.id.pop_menu_reading:
                setColorAndStyleVisibility(View.INVISIBLE);
                //阅读 事件实现
                if (onPopClickListener != null) {
                    onPopClickListener.onReadingClick(selectString, start, end);
                }
                dismiss();
                break;
        }
    }

    /**
     * 线条和颜色一起设置
     * @param visibility
     */
    public void setColorAndStyleVisibility(int visibility){
        setColorVisibility(visibility);
        setLineStyleVisibility(visibility);
    }


    /**
     * 设置线条样式的显示
     */
    private void setLineStyleVisibility(int visibility) {
        popIvLineWave.setVisibility(visibility);
        popIvLineThick.setVisibility(visibility);
        popIvLineThin.setVisibility(visibility);
    }

    /**
     * 设置线条颜色的显示
     */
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
     * Switches the scriber button between delete mode and draw mode, setting both its top icon and
     * its label. The flag is also returned by isDeleteLine and passed to onScriberClick.
     */
    public void setLineData(boolean isDeleteLine) {
        this.isDeleteLine = isDeleteLine;
        if (isDeleteLine) {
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
     * All three icons are first reset to their unselected images, so only one appears selected.
     * Any index other than 0 or 1 selects thin, but the index is stored as given.
     */
    private void updateLine(int index) {
        popIvLineWave.setImageDrawable(CommonUtil.getDrawable(R.drawable.bolangweixuanzhong));
        popIvLineThick.setImageDrawable(CommonUtil.getDrawable(R.drawable.cuxianweixuanzhong));
        popIvLineThin.setImageDrawable(CommonUtil.getDrawable(R.drawable.xixianweixuanzhong));

        if (index == 0) {
            popIvLineWave.setImageDrawable(CommonUtil.getDrawable(R.drawable.bolangxuanzhong));//波浪线
        } else if (index == 1) {
            popIvLineThick.setImageDrawable(CommonUtil.getDrawable(R.drawable.cuxianxuanzhong));
        } else {
            popIvLineThin.setImageDrawable(CommonUtil.getDrawable(R.drawable.xixianxuanzhong));//细线
        }

        lineIndex = index;
    }

    /**
     * Same reset-then-mark approach with border colors. Example: index 2 makes all five borders
     * white, then red gets tv_yellow and colorIndex becomes 2; any index above 3 marks purple.
     */
    private void updatelineColor(int index) {
        color0Green.setBorderColor(CommonUtil.getColor(R.color.white));
        color1Yellow.setBorderColor(CommonUtil.getColor(R.color.white));
        color2Red.setBorderColor(CommonUtil.getColor(R.color.white));
        color3Blue.setBorderColor(CommonUtil.getColor(R.color.white));
        color4Purple.setBorderColor(CommonUtil.getColor(R.color.white));

        if (index == 0) {
            color0Green.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));//绿色
        } else if (index == 1) {
            color1Yellow.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else if (index == 2) {
            color2Red.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else if (index == 3) {
            color3Blue.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        } else {
            color4Purple.setBorderColor(CommonUtil.getColor(R.color.tv_yellow));
        }

        colorIndex = index;
    }

    /**
     * Stored as ownerId and sent with later color, style and scriber callbacks.
     */
    public void setLineId(String bookNoteId) {
        this.ownerId = bookNoteId;
    }
}
