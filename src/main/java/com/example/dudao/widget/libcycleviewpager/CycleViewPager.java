/*
 * Fragment that builds a ViewPager and a dot row in code and shows a caller-supplied list of image
 * views. With cycle on, the list's two outer pages are copies: when the pager settles on either
 * copy it jumps without animation to the matching real page, and realPosition maps pager positions
 * to picture indexes for the dots and clicks. With wheel on, a self-reposting runnable turns one
 * page every time milliseconds. A touch scroll cancels it, and it is posted again once the pager
 * goes idle. onCreateView must run before setData or setWheel, since they use the pager, the dot
 * row and the handler it creates.
 */
package com.example.dudao.widget.libcycleviewpager;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.dudao.R;
import com.example.dudao.shopping.model.resultModel.ShopBannerResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: a pager of image views with a row of dots. With setCycle(true) the view list
 * must be padded as last, all, first (C,A,B,C,A); the pager then wraps from either end and the
 * dots count the real pictures. With setWheel(true) it turns a page every setTime milliseconds.
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The pager pages in order, including the two copies when cycle is on.
     */
    private final List<ImageView> views = new ArrayList<>();
    /**
     * The banner data indexed by real picture position, so it needs at least one entry per dot.
     */
    private List<ShopBannerResult.RowsBean> infos;
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private int time = 5000;
    private CycleViewPagerHandler handler;

    /**
     * Moves one page on and wraps to page 0 past the end, then posts itself again, so it keeps
     * running until removed from the handler.
     */
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the runnable still reposts
            // itself.
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setId(R.id.layout_viewpager_indicator);
        root.addView(viewPager);
        root.addView(indicatorLayout);
        setIndicatorCenter();
        handler = new CycleViewPagerHandler(getActivity());
        // The dots follow the selected page, while the wrap jumps and wheel restarts wait for
        // scroll state changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int last = views.size() - 1;
                // The wrap needs at least three pages. With pictures A, B, C padded to C, A, B, C,
                // A (last 4), settling on 0 shows C and jumps to 3, and settling on 4 shows A and
                // jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && last > 1) {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(last - 1, false);
                    } else if (viewPager.getCurrentItem() == last) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                // A finger on the pager holds the wheel until the page settles.
                handler.removeCallbacks(wheelRunnable);
                // While dragging or settling the wheel stays removed, so a turn never fights the
                // user's scroll.
                if (state == ViewPager.SCROLL_STATE_IDLE && isWheel) {
                    handler.postDelayed(wheelRunnable, time);
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removing the runnable stops it from driving a pager whose view is gone.
        handler.removeCallbacks(wheelRunnable);
        super.onDestroyView();
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Only the dot of the current picture is fully opaque.
            indicatorLayout.getChildAt(i).setAlpha(i == realPosition(position) ? 1f : 0.4f);
        }
    }

    private int realPosition(int position) {
        // Without cycle, or with fewer than three pages, positions are already picture indexes.
        if (!isCycle || views.size() < 3) return position;
        // The two copies are taken out and the rest are wrapped; adding the real count keeps the
        // dividend non-negative at 0. With 5 pages, position 0 maps to 2, 1 to 0, and 4 to 0.
        return (position - 1 + views.size() - 2) % (views.size() - 2);
    }

    /**
     * This must be set before setData, which uses it to count the dots and pick the first page.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Any pending turn is removed first, so repeated calls never stack two runnables.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(wheelRunnable);
        if (isWheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setIndicatorCenter() {
        // Bottom-centered dots, lifted 8 dp from the bottom edge.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * The margins are taken as pixels and truncated to int.
     */
    public void setIndicatorRight(float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = (int) right;
        params.bottomMargin = (int) bottom;
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * Stores the click data and listener, then shows the first real picture.
     */
    public void setData(List<ImageView> views, List<ShopBannerResult.RowsBean> list, ImageCycleViewListener listener) {
        this.infos = list;
        this.listener = listener;
        setData(views, 0);
    }

    /**
     * showPosition counts the real pictures, from 0.
     */
    public void setData(List<ImageView> views, int showPosition) {
        // Copied into the fragment's own list, so later changes to the caller's list do not reach
        // the pager.
        this.views.clear();
        this.views.addAll(views);
        float density = getResources().getDisplayMetrics().density;
        indicatorLayout.removeAllViews();
        // With cycle on, the two copies get no dot; fewer than two views give no dots.
        int count = isCycle ? Math.max(0, views.size() - 2) : views.size();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            dot.setSize((int) (6 * density), (int) (6 * density));
            ImageView indicator = new ImageView(getActivity());
            indicator.setImageDrawable(dot);
            indicator.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
            indicatorLayout.addView(indicator);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = CycleViewPager.this.views.get(position);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onImageClick(infos.get(realPosition(position)), realPosition(position), v);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With cycle on the pager starts one page in, past the leading copy: showPosition 0 opens
        // page 1, picture A.
        int first = isCycle && count > 0 ? showPosition + 1 : showPosition;
        viewPager.setCurrentItem(first, false);
        showIndicator(first);
    }

    public interface ImageCycleViewListener {
        void onImageClick(ShopBannerResult.RowsBean info, int position, View imageView);
    }
}
