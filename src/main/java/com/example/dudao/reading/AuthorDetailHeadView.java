/*
 * Header view that inflates its own layout and shows a title above an expandable description. The
 * constructor gives the description the screen width less 32 dp and a three-line maximum before
 * setDate fills either view.
 */
package com.example.dudao.reading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.widget.ExpandTextView;
import com.luck.picture.lib.tools.ScreenUtils;

@SuppressLint("ViewConstructor")
public class AuthorDetailHeadView extends LinearLayout {

    @BindView(R.id.head_tv_desc)
    ExpandTextView headTvDesc;
    @BindView(R.id.head_tv_title)
    TextView headTvTitle;

    private final Activity activity;

    public AuthorDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.author_detail__head_view, this);
        KnifeKit.bind(this, inflate);
        // e.g. on a 1080 px wide screen where 32 dp converts to 96 px, the description gets 984
        // px.
        int screenWidth = ScreenUtils.getScreenWidth(this.activity);
        int padding = ScreenUtils.dip2px(this.activity, 32);
        int currentWidth = screenWidth - padding;
        headTvDesc.initWidth(currentWidth);
        headTvDesc.setMaxLines(3);
    }

    /**
     * The synopsis goes in through setCloseText, after the width and line maximum were already set
     * in the constructor.
     */
    public void setDate(String synopsisTitle, String synopsis) {
        headTvTitle.setText(synopsisTitle);
        headTvDesc.setCloseText(synopsis);
    }
}
