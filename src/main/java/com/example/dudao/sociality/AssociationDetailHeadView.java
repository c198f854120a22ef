/*
 * Builds the header shown above an association's detail screen. It inflates a layout into this
 * LinearLayout and binds its child views in the constructor, so setData can only run after
 * construction. setData fills in the member count, then lays out a single-row grid of overlapping
 * member avatars whose width, column count and spacing come from the screen density and the list
 * size. Tapping any avatar opens the member screen for the group, and tapping the chat row starts
 * the chat screen with the group's id and name.
 */
package com.example.dudao.sociality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.sociality.bean.resultmodel.AssociationDetailResult;
import com.example.dudao.sociality.view.AssociationDetailsActivity;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.CommunityMemberDetailActivity;

import java.util.List;

/**
 * 社群详情头部：成员列表与群聊入口
 */
public class AssociationDetailHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor; setData uses its own context argument for display metrics and
     * launches instead.
     */
    private Activity activity;
    @BindView(R.id.tv_sy_num)
    TextView tvSyNum;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_go_group_chat)
    TextView tvGoGroupChat;
    @BindView(R.id.rel_go_group_chat)
    RelativeLayout relGoGroupChat;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * Inflating with this view as parent attaches the layout's children directly under this
     * LinearLayout, and the bound fields stay null until the bind call that follows.
     */
    public AssociationDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_top_association, this);
        KnifeKit.bind(this, view);
    }

    /**
     * Rebuilt on every setData call, so the grid always shows the latest list.
     */
    private AssociationDetailsActivity.SocGroupDetailsAdapter socGroupDetailsAdapter;
    /**
     * Cached from the most recent setData call and used to turn the dp sizes into pixels.
     */
    private float density;

    /**
     * isJoin and mList must be non-null, because equals and size are called on them, and context
     * must be an Activity, because it is cast to one.
     */
    public void setData(final Context context, final String isJoin, final String groupUserNum, final String mGroupId, final String groupName, final List<AssociationDetailResult.RowsBean.UsersBean> mList, final String grouptype) {
        tvSyNum.setText(groupUserNum + "人");
        // Both branches build a new adapter over mList, so each call replaces the previous
        // adapter.
        if (socGroupDetailsAdapter == null) {
            socGroupDetailsAdapter = new AssociationDetailsActivity.SocGroupDetailsAdapter(context, mList);
        } else {
            socGroupDetailsAdapter = new AssociationDetailsActivity.SocGroupDetailsAdapter(context, mList);
        }
        gridView.setNumColumns(mList.size());
        // Only the exact string "0" hides the chat row; any other value shows it.
        if (isJoin.equals("0")) {
            relGoGroupChat.setVisibility(View.GONE);
        } else {
            relGoGroupChat.setVisibility(View.VISIBLE);
        }
        // Density comes from the context's default display, so the pixel sizes below match the
        // device.
        DisplayMetrics met = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(met);
        density = met.density;
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Items are 25dp wide and the spacing is -8dp, so avatars overlap. At density 2.0 with 5
        // members: 5*50 + 4*(-16) = 186px.
        int GridView_Item_W = (int) (25 * density);
        int padding = (int) (-8 * density);
        // The spacing is counted once per gap between items. The params object is changed in
        // place.
        layoutParams.width = GridView_Item_W * (mList.size()) + Math.max(mList.size() - 1, 0) * padding;//设置gridView的宽度
        gridView.setNumColumns(mList.size());//表格列数
        gridView.setHorizontalSpacing(padding);//表格列间距
        gridView.setColumnWidth(GridView_Item_W);//表格每列的宽度
        // The adapter is attached after the column settings so the first layout pass already uses
        // them.
        gridView.setAdapter(socGroupDetailsAdapter);
        socGroupDetailsAdapter.notifyDataSetChanged();
        //点击进入成员页面
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The tapped position is not used, so every avatar opens the same member screen
                // with the group id, member count and join state.
                CommunityMemberDetailActivity.launch((Activity) context, mGroupId, groupUserNum, isJoin);
            }
        });

        //点击进入群聊
        relGoGroupChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final parameters, so the intent carries the values
                // from the latest setData call, with chat type 2 and mode "0".
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", mGroupId);
                intent.putExtra("chatToName", groupName);
                intent.putExtra("chatType", 2);
                intent.putExtra("groupType", grouptype);
                intent.putExtra("mode", "0");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
