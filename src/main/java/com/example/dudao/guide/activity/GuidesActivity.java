/*
 * Pages through three guide texts in a ViewPager and shows the start button only while the last
 * page is selected. Tapping the button records the flag, opens MainActivity and closes this
 * screen. Views are bound by ButterKnife, and PGuides is the presenter that the XActivity base
 * obtains through newP.
 */
package com.example.dudao.guide.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.example.dudao.R;
import com.example.dudao.guide.present.PGuides;

/**
 * 引导页：第一次启动时显示，看完后记下 isFirstIn = false
 */
public class GuidesActivity extends XActivity<PGuides> {
    @BindView(R.id.guides_pager)
    ViewPager guidesPager;
    @BindView(R.id.guides_start)
    TextView guidesStart;

    /**
     * String resource ids, one per page; their count sets getCount and decides which position
     * counts as last.
     */
    private int[] pages = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guides;
    }

    @Override
    public PGuides newP() {
        return new PGuides();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        guidesPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a fresh TextView per page; destroyItem removes whichever pages the pager
                // drops.
                TextView page = new TextView(GuidesActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(28);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 最后一页才显示进入按钮
        guidesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button is visible only at position 2, and swiping back
                // hides it again.
                guidesStart.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.guides_start)
    public void onViewClicked() {
        SharedPreferences.Editor editor = getSharedPreferences("driving", MODE_PRIVATE).edit();
        editor.putBoolean("isFirstIn", false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value is visible before MainActivity starts.
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the guide from the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();
    }
}
