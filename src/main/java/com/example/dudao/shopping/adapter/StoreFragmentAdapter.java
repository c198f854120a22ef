/*
 * Feeds a view pager a fixed set of fragment pages, with a title for each position from a parallel
 * string array and a hand-built tab view for positions 0 and 1. The constructor copies the given
 * fragments into the adapter's own list, so later adds or removals on the caller's list do not
 * change the pages.
 */
package com.example.dudao.shopping.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudao.R;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private String[] titles;
    private final Context mContext;

    public StoreFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles, Context mContext) {
        super(fm);
        this.fragmentList.clear();
        this.fragmentList.addAll(fragmentList);
        this.titles = titles;
        this.mContext = mContext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array or a position past its end gives an empty title instead of an exception;
        // with two titles, position 2 returns "".
        return (titles != null && titles.length > position) ? titles[position] : "";
    }

    public View getCustomView(int position) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // until the tab view is attached somewhere.
        View mview = LayoutInflater.from(mContext).inflate(R.layout.item_store_tabs, null);
        ImageView mImageView = mview.findViewById(R.id.tab_iv);
        TextView mTextView = mview.findViewById(R.id.tab_tv);
        // Only positions 0 and 1 get an icon and a label; any other position returns the layout as
        // inflated.
        switch (position){
            case 0:
                mImageView.setImageResource(R.drawable.store_product_select);
                mTextView.setText("品牌产品");
                break;
            case 1:
                mImageView.setImageResource(R.drawable.store_story_select);
                mTextView.setText("品牌故事");
                break;
        }
        return mview;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must stay below getCount; a larger one throws from the list.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
