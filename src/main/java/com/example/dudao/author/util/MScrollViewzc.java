/*
 * A scroll view that keeps a sticky header and tab highlights in step with its scroll position.
 * Two sets of three tabs mirror each other: tv_1..tv_3 are found inside this view's layout, and
 * tv1..tv3 are handed in through setV1 together with the outer header v1. On every computeScroll,
 * v1 and v2 swap visibility once the scroll passes v2's top. The same pass highlights the tab for
 * the section in view and re-attaches click listeners that scroll to the webView_1..webView_3
 * sections. setV1 must be called before the first computeScroll, because that method dereferences
 * v1 and tv1..tv3.
 */
package com.example.dudao.author.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.dudao.R;

public class MScrollViewzc extends ScrollView {
    /**
     * findViewById also matches the view it is called on, so sv is this scroll view when it
     * carries the id scrollView.
     */
    private MScrollViewzc sv;
    View v1;
    View v2;
    View v3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    View webView_1;
    View webView_2;
    View webView_3;
    View tv_1;
    View tv_2;
    View tv_3;
    /**
     * Offsets subtracted from a section's top when scrolling to it: 150 px for the first section
     * through tv1, and 0 for the second and third.
     */
    int i = 150;
    int j = 0;
    int s = 0;

    public MScrollViewzc(Context context) {
        super(context);
        init();
    }

    public MScrollViewzc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MScrollViewzc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children are added after the constructor runs during inflation, so the lookups done in
        // the constructors find nothing; repeating them here fills the fields once the layout
        // exists.
        init();
    }

    private void init() {
        sv = (MScrollViewzc) findViewById(R.id.scrollView);
        v2 = findViewById(R.id.linearLayout1);
        v3 = findViewById(R.id.linearLayout2);
        webView_1 = findViewById(R.id.webView_1);
        webView_2 = findViewById(R.id.webView_2);
        webView_3 = findViewById(R.id.webView_3);
        tv_1 = findViewById(R.id.tv_teamintroduction);
        tv_2 = findViewById(R.id.tv_projectintroduction);
        tv_3 = findViewById(R.id.tv_crowdintroduce);
    }

    /**
     * view is the header shown while scrolled past v2, and the three TextViews mirror tv_1..tv_3
     * so both tab rows show the same selection.
     */
    public void setV1(View view, TextView tv_webtitle1,
                      TextView tv_webtitle2, TextView tv_webtitle3) {
        v1 = view;
        this.tv1 = tv_webtitle1;
        this.tv2 = tv_webtitle2;
        this.tv3 = tv_webtitle3;
    }

    /**
     * Runs on each draw pass while scrolling. Past v2's top, the outer header v1 replaces v2,
     * which gives the sticky-header effect.
     */
    @Override
    public void computeScroll() {
        if (getScrollY() > v2.getTop()) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.INVISIBLE);
        } else {
            v1.setVisibility(View.INVISIBLE);
            v2.setVisibility(View.VISIBLE);
        }
        // These listeners are created again on every computeScroll. Each one sets both tab rows to
        // the same selection before scrolling.
        tv_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_1.setBackgroundResource(R.drawable.sr_chooses_d);
                tv_2.setBackgroundResource(R.drawable.sr_chooses);
                tv_3.setBackgroundResource(R.drawable.sr_chooses);
                tv1.setBackgroundResource(R.drawable.sr_chooses_d);
                tv2.setBackgroundResource(R.drawable.sr_chooses);
                tv3.setBackgroundResource(R.drawable.sr_chooses);
                // The inner first tab scrolls to the very top, while the outer tv1 scrolls to
                // webView_1's top minus 150.
                sv.scrollTo(0, 0);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_1.setBackgroundResource(R.drawable.sr_chooses);
                tv_2.setBackgroundResource(R.drawable.sr_chooses_d);
                tv_3.setBackgroundResource(R.drawable.sr_chooses);
                tv1.setBackgroundResource(R.drawable.sr_chooses);
                tv2.setBackgroundResource(R.drawable.sr_chooses_d);
                tv3.setBackgroundResource(R.drawable.sr_chooses);
                sv.scrollTo(0, webView_2.getTop() - j);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_1.setBackgroundResource(R.drawable.sr_chooses);
                tv_2.setBackgroundResource(R.drawable.sr_chooses);
                tv_3.setBackgroundResource(R.drawable.sr_chooses_d);
                tv1.setBackgroundResource(R.drawable.sr_chooses);
                tv2.setBackgroundResource(R.drawable.sr_chooses);
                tv3.setBackgroundResource(R.drawable.sr_chooses_d);
                sv.scrollTo(0, webView_3.getTop() - s);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_1.setBackgroundResource(R.drawable.sr_chooses_d);
                tv_2.setBackgroundResource(R.drawable.sr_chooses);
                tv_3.setBackgroundResource(R.drawable.sr_chooses);
                tv1.setBackgroundResource(R.drawable.sr_chooses_d);
                tv2.setBackgroundResource(R.drawable.sr_chooses);
                tv3.setBackgroundResource(R.drawable.sr_chooses);
                sv.scrollTo(0, webView_1.getTop() - i);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tv_1.setBackgroundResource(R.drawable.sr_chooses);
                tv_2.setBackgroundResource(R.drawable.sr_chooses_d);
                tv_3.setBackgroundResource(R.drawable.sr_chooses);
                tv1.setBackgroundResource(R.drawable.sr_chooses);
                tv2.setBackgroundResource(R.drawable.sr_chooses_d);
                tv3.setBackgroundResource(R.drawable.sr_chooses);
                sv.scrollTo(0, webView_2.getTop() - j);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_1.setBackgroundResource(R.drawable.sr_chooses);
                tv_2.setBackgroundResource(R.drawable.sr_chooses);
                tv_3.setBackgroundResource(R.drawable.sr_chooses_d);
                tv1.setBackgroundResource(R.drawable.sr_chooses);
                tv2.setBackgroundResource(R.drawable.sr_chooses);
                tv3.setBackgroundResource(R.drawable.sr_chooses_d);
                sv.scrollTo(0, webView_3.getTop() - s);
            }
        });

        // The highlight follows the scroll position: between the second and third section tops it
        // selects the second tab, past the third top the third tab, and above the second top the
        // first tab. A scroll value exactly equal to either top matches no branch and keeps the
        // previous highlight.
        if (getScrollY() > webView_2.getTop()
                && getScrollY() < webView_3.getTop()) {
            tv_1.setBackgroundResource(R.drawable.sr_chooses);
            tv_2.setBackgroundResource(R.drawable.sr_chooses_d);
            tv_3.setBackgroundResource(R.drawable.sr_chooses);
            tv1.setBackgroundResource(R.drawable.sr_chooses);
            tv2.setBackgroundResource(R.drawable.sr_chooses_d);
            tv3.setBackgroundResource(R.drawable.sr_chooses);
        } else if (getScrollY() > webView_3.getTop()) {
            tv_1.setBackgroundResource(R.drawable.sr_chooses);
            tv_2.setBackgroundResource(R.drawable.sr_chooses);
            tv_3.setBackgroundResource(R.drawable.sr_chooses_d);
            tv1.setBackgroundResource(R.drawable.sr_chooses);
            tv2.setBackgroundResource(R.drawable.sr_chooses);
            tv3.setBackgroundResource(R.drawable.sr_chooses_d);
        } else if (getScrollY() < webView_2.getTop()) {
            tv_1.setBackgroundResource(R.drawable.sr_chooses_d);
            tv_2.setBackgroundResource(R.drawable.sr_chooses);
            tv_3.setBackgroundResource(R.drawable.sr_chooses);
            tv1.setBackgroundResource(R.drawable.sr_chooses_d);
            tv2.setBackgroundResource(R.drawable.sr_chooses);
            tv3.setBackgroundResource(R.drawable.sr_chooses);
        }
        // Left to ScrollView so any fling or smooth scroll in progress keeps advancing.
        super.computeScroll();
    }
}
