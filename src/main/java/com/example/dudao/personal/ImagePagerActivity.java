/*
 * Shows full-screen network images in a swipeable pager, starting at a given page, with a
 * "current/total" indicator; tapping any image closes the screen. initData reads the URL array,
 * installs an adapter that builds one ImageView per page on demand, and keeps the indicator in
 * step through a page-change listener plus one direct call for the first page.
 */
package com.example.dudao.personal;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.example.dudao.R;
import com.example.dudao.personal.present.PImagePager;

/**
 * 全屏看图：extras "image_urls"（完整地址数组）与 "image_index"（起始页），点图片关闭
 */
public class ImagePagerActivity extends XActivity<PImagePager> {
    private String[] urls;
    private TextView indicator;

    @Override
    public int getLayoutId() {
        return R.layout.personal_image_pager;
    }

    @Override
    public PImagePager newP() {
        return new PImagePager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so getCount and showIndicator never touch a null
        // array.
        if (urls == null) {
            urls = new String[0];
        }
        indicator = (TextView) findViewById(R.id.image_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView returned by instantiateItem, so comparing by
                // identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built every time a page is created; views are not reused.
                ImageView image = new ImageView(context);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page position indexes straight into urls, so page 2 loads urls[2].
                ILFactory.getLoader().loadNet(image, urls[position], null);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view added in instantiateItem. Without this, pages scrolled out of
                // range would stay in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index to the valid pages. The indicator below reads
        // getCurrentItem, not the extra, so it shows the clamped page.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        // Needed because onPageSelected does not fire when the start page is already the current
        // one, as with index 0.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are zero-based but shown one-based: position 2 of 5 URLs shows "3/5".
        indicator.setText((position + 1) + "/" + urls.length);
    }
}
