/*
 * Backs an AdapterView with crowdfunding report rows (CrowdReportResult.RowsBean). Each row is
 * drawn as a single price label, and one chosen position is highlighted. The caller's list is read
 * directly for the count and items, and each item's id equals its position. setSeclection only
 * records the index, so the new highlight appears the next time the view calls getView, for
 * example after notifyDataSetChanged.
 */
package com.example.dudao.author.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dudao.R;
import com.example.dudao.author.bean.resultmodel.CrowdReportResult;

import java.util.List;

public class CrowdzcAdapter extends BaseAdapter {
    private Context context; //上下文
    private LayoutInflater myInflater;
    private List<CrowdReportResult.RowsBean> list;
    /**
     * This is the index of the highlighted row. It starts at 0, so the first price is selected
     * until setSeclection is called.
     */
    private int clickTemp = 0;

    public CrowdzcAdapter(Context context, List<CrowdReportResult.RowsBean> lists) {
        this.myInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = lists;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //设置选中位置
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolde viewHolde = null;
        CrowdReportResult.RowsBean item = list.get(position);
        // A recycled convertView already carries its ViewHolde in the tag, so inflation and
        // findViewById happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crowdzc_list, null);
            viewHolde = new ViewHolde();
            viewHolde.crowdzc_tv = (TextView) convertView.findViewById(R.id.crowdzc_tv);
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }

       viewHolde.crowdzc_tv.setText(item.getPrice());

        // Both branches set the background and the text color, because a recycled view may have
        // been the selected row before.
        if (clickTemp == position) {
            //选中状态
            viewHolde.crowdzc_tv.setBackgroundResource(R.drawable.my_border_true);
            viewHolde.crowdzc_tv.setTextColor(0xffcfae67);
        } else {
            viewHolde.crowdzc_tv.setBackgroundResource(R.drawable.my_border);
            viewHolde.crowdzc_tv.setTextColor(0xff191919);
        }
        return convertView;
    }

    public final class ViewHolde {
        public TextView crowdzc_tv;
    }

}
