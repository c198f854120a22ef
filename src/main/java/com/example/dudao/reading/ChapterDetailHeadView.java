/*
 * Builds the header shown above a chapter list. It has a collapsible description and a checkbox
 * whose state is posted on the event bus as the chapter sort mode. The constructor inflates the
 * layout into this LinearLayout and binds the two views through KnifeKit. It then sizes and
 * collapses the description, and only after that attaches the checkbox listener. Callers supply
 * the description text later through setDate.
 */
package com.example.dudao.reading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.widget.ExpandTextView;
import com.luck.picture.lib.tools.ScreenUtils;

@SuppressLint("ViewConstructor")
public class ChapterDetailHeadView extends LinearLayout {

    @BindView(R.id.head_tv_desc)
    ExpandTextView headTvDesc;
    @BindView(R.id.head_cb_order_style)
    CheckBox headCbOrderStyle;
    private final Activity activity;

    public ChapterDetailHeadView(Activity activity ) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.chapter_detail__head_view, this);
        KnifeKit.bind(this,inflate);
        // The text width is the screen width minus 32dp. For example, a 1080-pixel screen at
        // density 3 loses 96 pixels, giving 984.
        int dip2px=ScreenUtils.getScreenWidth(this.activity)- ScreenUtils.dip2px(this.activity,32.0F);
        headTvDesc.initWidth(dip2px);
        //设置收起时的行数
        headTvDesc.setMaxLines(2);
        // This must run after KnifeKit.bind, because headCbOrderStyle is null until binding fills
        // it.
        initListener();
    }

    private void initListener() {
        headCbOrderStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every check change re-tags the event from getInstance and posts it with
                // isChecked as the sort mode, so subscribers filter on the chapter-sort tag.
                BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_READING_CHAPTER_SORE).setSortMode(isChecked));
            }
        });
    }

    /**
     * The string is handed to the ExpandTextView as its collapsed text.
     */
    public void setDate(String strress) {
        headTvDesc.setCloseText(strress);
    }

}
