/*
 * Shows a popup for choosing one of three font sizes and one of three spacing levels. Each is a
 * row of three buttons, with the selected button highlighted. A selection is written into the
 * shared ReadBookControl instance, then read back from it and passed to the listener given at
 * construction. When the popup is built, both highlights are drawn from the indexes already stored
 * there. The listener is marked non-null and is called without a null check.
 */
package com.example.dudao.widget.reading;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.utils.CommonUtil;

public class FontPop extends PopupWindow {
    private Context mContext;
    private View view;
    /**
     * In the spacing row, index 0 is the bigger button, 1 the middle one and 2 the smaller one,
     * the reverse of the size row's order.
     */
    private ImageButton popFontLineSpaceBigger; //大字距
    private ImageButton popFontLineSpaceMiddle; //中字距
    private ImageButton popFontLineSpaceSmaller; //小字距
    /**
     * In the size row, index 0 is the smaller button, 1 the middle one and 2 the bigger one.
     */
    private TextView popFontSizeSmaller; //小字体
    private TextView popFontSizeMiddle; //中字体
    private TextView popFontSizeBigger; //大字体

    /**
     * Obtained through getInstance in initData; every selection made here is written into it.
     */
    private ReadBookControl readBookControl;
    private OnChangeProListener changeProListener;

    public FontPop(Context context, @NonNull OnChangeProListener onChangeProListener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;
        changeProListener = onChangeProListener;

        view = LayoutInflater.from(mContext).inflate(R.layout.view_pop_font, null);

        setContentView(view);

        // initData must run before bindView, because bindView reads the stored indexes from
        // readBookControl.
        initData();

        bindView();

        bindEvent();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_pop_checkaddshelf_bg));

        setFocusable(true);
        setTouchable(true);
        //添加pop弹窗打开关闭动画
        setAnimationStyle(R.style.anim_pop_windowlight);
    }

    private void bindEvent() {
        popFontLineSpaceBigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTextExtra(0);
                // updateTextExtra has just stored 0, and the listener receives the index read back
                // from readBookControl.
                changeProListener.textExtraChange(readBookControl.getTextKindTextExtraIndex());
            }
        });
        popFontLineSpaceMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTextExtra(1);
                changeProListener.textExtraChange(readBookControl.getTextKindTextExtraIndex());
            }
        });
        popFontLineSpaceSmaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTextExtra(2);
                changeProListener.textExtraChange(readBookControl.getTextKindTextExtraIndex());
            }
        });
        popFontSizeSmaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateText(0);
                // Same pattern for size: updateText stores 0 first, and the listener gets the
                // index read back from the control.
                changeProListener.textChange(readBookControl.getTextKindIndex());
            }
        });
        popFontSizeMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateText(1);
                changeProListener.textChange(readBookControl.getTextKindIndex());
            }
        });
        popFontSizeBigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateText(2);
                changeProListener.textChange(readBookControl.getTextKindIndex());
            }
        });
    }

    private void bindView() {
        popFontLineSpaceBigger =  (ImageButton) view.findViewById(R.id.pop_font_line_space_bigger);
        popFontLineSpaceMiddle =  (ImageButton) view.findViewById(R.id.pop_font_line_space_middle);
        popFontLineSpaceSmaller =  (ImageButton) view.findViewById(R.id.pop_font_line_space_smaller);
        popFontSizeSmaller =  (TextView) view.findViewById(R.id.pop_font_size_smaller);
        popFontSizeMiddle =  (TextView) view.findViewById(R.id.pop_font_size_middle);
        popFontSizeBigger =  (TextView) view.findViewById(R.id.pop_font_size_bigger);

        // Draws both highlights from the stored indexes. Because the update methods store their
        // argument, this also writes the same values back.
        updateText(readBookControl.getTextKindIndex());
        updateTextExtra(readBookControl.getTextKindTextExtraIndex());
    }

    /**
     * 字体大小
     */
    private void updateText(int textKindIndex) {
        // Resets all three buttons to white first, so only one button ends up yellow.
        popFontSizeSmaller.setBackgroundResource(R.drawable.shape_oval_white);
        popFontSizeMiddle.setBackgroundResource(R.drawable.shape_oval_white);
        popFontSizeBigger.setBackgroundResource(R.drawable.shape_oval_white);

        if (textKindIndex == 0) {
            popFontSizeSmaller.setBackgroundResource(R.drawable.shape_oval_yellow);
        } else if (textKindIndex == 1) {
            popFontSizeMiddle.setBackgroundResource(R.drawable.shape_oval_yellow);
        }else {
            popFontSizeBigger.setBackgroundResource(R.drawable.shape_oval_yellow);
        }
        // Stored after the visuals change, so a listener that reads the control afterwards sees
        // the new index.
        readBookControl.setTextKindIndex(textKindIndex);
    }
    /**
     * 字距
     */
    private void updateTextExtra(int textKindTextExtraIndex) {
        // Shows every spacing button in its unselected image before marking one as selected, so
        // only one appears selected.
        popFontLineSpaceBigger.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijudaweixuanzhong));
        popFontLineSpaceMiddle.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijuzhongweixuanzhong));
        popFontLineSpaceSmaller.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijuxiaoweixuanzhong));

        if (textKindTextExtraIndex == 0) {
            popFontLineSpaceBigger.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijudaxuanzhong));
        } else if (textKindTextExtraIndex == 1) {
            popFontLineSpaceMiddle.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijuzhongxuanzhong));
        }else {
            popFontLineSpaceSmaller.setImageDrawable(CommonUtil.getDrawable(R.drawable.zijuxiaoxuanzhong));
        }
        // The argument is stored unchanged, even when it is not 0, 1 or 2.
        readBookControl.setTextKindExtraIndex(textKindTextExtraIndex);
    }

    private void initData() {
        readBookControl = ReadBookControl.getInstance();
    }

    public interface OnChangeProListener {
        void textChange(int type);

        void textExtraChange(int type);
    }
}
