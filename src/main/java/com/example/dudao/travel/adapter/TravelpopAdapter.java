/*
 * Supplies the answer rows of a question pop-up as plain TextViews built in code. Each row is
 * labelled with a letter taken from its position, followed by that answer's explain text.
 */
package com.example.dudao.travel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dudao.travel.model.resultModel.CommitStepBean;
import com.example.dudao.travel.util.ScreenUtil;

import java.util.List;

/**
 * 地图问题弹窗的答案列表
 */
public class TravelpopAdapter extends BaseAdapter {
    private Context context;
    private List<CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean> data;

    public TravelpopAdapter(Context context, List<CommitStepBean.RowsBean.ResultBean.QuestionBean.AnswersBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        // Padding, text size and color are set only when a new view is made; a recycled
        // convertView already has them and only gets new text.
        if (tv == null) {
            tv = new TextView(context);
            int padding = ScreenUtil.dip2px(context, 12);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#333333"));
        }
        /*选项序号 + 答案内容*/
        tv.setText((char) ('A' + position) + ". " + data.get(position).getExplain());
        return tv;
    }
}
