/*
 * Lists community names for a chooser. setList supplies the rows, and getView puts each name into
 * the choseType text view. The list starts as null, so the adapter reports zero rows until setList
 * is called.
 */
package com.example.dudao.sociality.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;

import java.util.List;

/**
 * 建群时可选的社群（我加入的社群）名称列表
 */
public class SelectSocGroupAdapter extends BaseAdapter {
    private Context context;
    private List<MyJoinSocialtyGroupResult.RowsBean> list;

    public SelectSocGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference. A list already on screen updates only after the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<MyJoinSocialtyGroupResult.RowsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if called before setList, because list is still null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder, so findViewById runs on every bind, whether the row is fresh or
            // reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chose_type, null);
        }
        ((TextView) convertView.findViewById(R.id.choseType)).setText(list.get(position).getName());
        return convertView;
    }
}
