/*
 * Fills a grid with one text cell per emoji string, reusing inflated item views through a
 * ViewHolder kept in each view's tag. Position 27 shows a delete drawable instead of text.
 */
package com.example.dudao.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dudao.R;

public class EmojiGvAdapter extends BaseAdapter {
    private Context mContext;

    private String[] mEmojis;

    public EmojiGvAdapter(Context context, String[] emojis) {
        mContext = context;
        mEmojis = emojis;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid.
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int position) {
        // Returns an empty string when the array is null; a position past the end of a non-null
        // array throws.
        return mEmojis == null ? "" : mEmojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_emoji, null);
            holder.emojiTv = (TextView) view.findViewById(R.id.tv_emoji);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // position 27 is the delete key
        if (position == 27) {
            // Each branch sets both the text and the background, because a reused view may still
            // carry the other branch's state; resource 0 clears a leftover delete icon.
            holder.emojiTv.setText("");
            holder.emojiTv.setBackgroundResource(R.drawable.icon_emoji_delete);
        } else {
            holder.emojiTv.setBackgroundResource(0);
            holder.emojiTv.setText(getItem(position));
        }

        return view;
    }

    private static class ViewHolder {
        private TextView emojiTv;
    }
}
