/*
 * Shows help-centre question types in a list and opens a detail screen for the tapped one.
 * initData sets the titles and the item-click listener, then asks the presenter for the types. The
 * presenter passes them to getHelpDetailSucess, which stores the list and installs a
 * HelpTypeAdapter over it. The click handler and the adapter read the same list, so a tapped
 * position maps directly to the stored entry.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.PersonalCencerHelpTpyeResult;
import com.example.dudao.personal.present.PHelpCenter;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.ToastUtils;

import java.util.List;

/**
 * @desc 帮助中心界面
 */
public class HelpCenterActivity extends XActivity<PHelpCenter> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_prob_type)
    TextView tvProbType;
    @BindView(R.id.lv_problem)
    ListView lvProblem;
    private HelpTypeAdapter helpTypeAdapter;
    /**
     * Null until getHelpDetailSucess runs; it is the same list instance that the adapter displays.
     */
    private List<PersonalCencerHelpTpyeResult.RowsBean> helpTypeLists;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // The request is made after initView, so the listener is already in place when the data
        // arrives.
        getP().getHelpTypeListData();
    }

    private void initView() {
        topTvTitleMiddle.setText("帮助中心");
        tvProbType.setText("问题类型");
        lvProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The network is checked on each tap; when offline the tap only shows a toast.
                if (!NetworkUtils.isNetworkAvailable(HelpCenterActivity.this)) {
                    ToastUtils.showShort(R.string.no_network);
                } else {
                    // position indexes the same list the adapter shows, so tapping row 0 opens the
                    // first entry's ident.
                    HelpCenterDetailActivity.launch(context,helpTypeLists.get(position).getIdent());

                }
            }
        });
    }

    @Override
    public PHelpCenter newP() {
        return new PHelpCenter();
    }

    public static void launch(Activity activity) {

        Router.newIntent(activity)
                .to(HelpCenterActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }


    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * 帮助类型列表
     */
    public void getHelpDetailSucess(List<PersonalCencerHelpTpyeResult.RowsBean> helpTypeLists) {
        // Stored for the click listener; each call builds a new adapter that replaces the old one.
        this.helpTypeLists =  helpTypeLists;

        helpTypeAdapter = new HelpTypeAdapter(this, helpTypeLists);
        lvProblem.setAdapter(helpTypeAdapter);


    }


    /**
     * Renders each entry's name in one row, reading directly from the list passed in.
     */
    private class HelpTypeAdapter extends BaseAdapter {
        private LayoutInflater myInflater;
        private Context context;
        private List<PersonalCencerHelpTpyeResult.RowsBean> list;

        public HelpTypeAdapter(Context context, List<PersonalCencerHelpTpyeResult.RowsBean> list) {
            myInflater = LayoutInflater.from(context);
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewltHolde holder = null;
            PersonalCencerHelpTpyeResult.RowsBean helpTypeBean = list.get(position);

            // A row view is inflated only when no recycled view is offered; the holder kept in its
            // tag avoids calling findViewById again on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_travelbz_list, null);
                holder = new ViewltHolde();
                holder.tv_wt = (TextView) convertView.findViewById(R.id.tv_wt);
                convertView.setTag(holder);
            } else {
                holder = (ViewltHolde) convertView.getTag();
            }


            holder.tv_wt.setText(helpTypeBean.getName());
            return convertView;
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    /**
     * Holds a row's text view so that recycled rows skip the lookup.
     */
    public final class ViewltHolde {

        public TextView tv_wt;
    }


}
