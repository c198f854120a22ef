/*
 * Prepares every emoji string once in the constructor, split into fixed-size pages, and serves
 * each page to a ViewPager as a GridView built with EmojiGvAdapter. Taps are filtered and passed
 * to the listener from setOnEmojiClickListener, which is read at tap time, so it may be set after
 * pages exist. setupWithPagerPoint adds one indicator dot per page and keeps the dark dot on the
 * selected page through a page-change listener.
 */
package com.example.dudao.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Emoji pages for the comment bars: each page is a 7-column grid of 27 emoji plus the delete key
 * (position 27), which reports "del".
 */
public class EmojiVpAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 27;
    private static final int COLUMNS = 7;
    /**
     * The smileys U+1F600 to U+1F64F.
     */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 80;

    private Context mContext;
    private String[][] mPages;
    private OnEmojiClickListener mListener;

    public EmojiVpAdapter(Context context) {
        mContext = context;
        // Ceiling division: (80 + 26) / 27 = 3 pages for 80 emoji.
        int pageCount = (EMOJI_COUNT + PAGE_SIZE - 1) / PAGE_SIZE;
        // Each row has one slot more than PAGE_SIZE for the delete key; that last slot is never
        // written and stays null.
        mPages = new String[pageCount][PAGE_SIZE + 1];
        for (int i = 0; i < pageCount * PAGE_SIZE; i++) {
            // i / PAGE_SIZE picks the page and i % PAGE_SIZE the slot, so i = 30 lands on page 1,
            // slot 3; i = 80, past the last emoji, fills the final padding slot with an empty
            // string.
            mPages[i / PAGE_SIZE][i % PAGE_SIZE] = i < EMOJI_COUNT ? new String(Character.toChars(FIRST_EMOJI + i)) : "";
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the page key, so identity is the whole
        // check.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String[] emojis = mPages[position];
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new EmojiGvAdapter(mContext, emojis));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The i != PAGE_SIZE test comes first so the null delete slot is never
                // dereferenced; empty padding slots are ignored.
                if (mListener == null || (i != PAGE_SIZE && emojis[i].isEmpty())) {
                    return;
                }
                mListener.onClick(i == PAGE_SIZE ? "del" : emojis[i]);
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills pointLayout with one dot per page and marks the dot of the current page.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointLayout) {
        pointLayout.removeAllViews();
        // Converts 6 dp to pixels, e.g. 18 px at density 3, and uses half of that as each side
        // margin.
        int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < getCount(); i++) {
            View point = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Marks the starting page now, since the listener only reacts to later page changes.
        selectPoint(pointLayout, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }
        });
    }

    private void selectPoint(LinearLayout pointLayout, int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    public interface OnEmojiClickListener {
        void onClick(String emoji);
    }
}
