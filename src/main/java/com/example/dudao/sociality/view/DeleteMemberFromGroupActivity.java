/*
 * Shows a discussion group's members as a checkable list and, after the user confirms, asks the
 * presenter to remove the checked ones. initData builds the request signature and reads the group
 * id from the launching intent. onResume asks for the member list each time the screen resumes
 * while the network is up. setUsersData installs an adapter whose check boxes add user ids to
 * addMemberIdlist and remove them from it. The confirm button turns that list into JSON for the
 * delete call, showData closes the screen on success, and showError handles failures by error
 * type.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.bean.resultmodel.DiscussionDetailResult;
import com.example.dudao.sociality.present.PDeleteMemberFromGroup;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMemberFromGroupActivity extends XActivity<PDeleteMemberFromGroup>{

    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.lv_group_member)
    ListView lvGroupMember;

    /**签名*/
    private String sign;
    /**随机数*/
    private String random;
    /**用户id,登录之后的id*/
    private String userId;
    /**传递的参数*/
    private String comm;

    /**
     * Group being edited, read from the "currentGroupId" extra that launch puts in the intent; it
     * stays null if the activity is started without that extra.
     */
    private String currentGroupId;
    /**
     * User ids whose check boxes are checked. The adapter's check listeners fill and empty it, a
     * new member list clears it, and the confirm dialog reads it.
     */
    List<String> addMemberIdlist = new ArrayList<>();
    private JSONArray jsonArray;
    private JSONObject object2;
    protected String jsonString;

    private GroupMemberAdapter groupMemberAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Request code sent with the delete call. Sign and random are made once here, and every
        // request this activity sends reuses the same pair.
        comm = "0420";
        // 随机产生一个32位字符串
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers the user id, the value from SpUtils.getPfkey() and the random
        // string, in that order.
        sign = RSAUtils.getSign(
                new String[]{userId, SpUtils.getPfkey(),
                        random});
        Intent intent = getIntent();
        currentGroupId = intent.getStringExtra("currentGroupId");
        initView();
    }

    private void initView() {
        // The left icon gives way to a "取消" text button, and the right text becomes the "完成"
        // confirm button with its own background; both use the same text size.
        topIvIconLeft.setVisibility(View.GONE);
        topTvTitleMiddle.setText("删除成员");
        topTvRight.setText("完成");
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvRight.setBackground(context.getResources().getDrawable(R.drawable.title_right_complete_yellow_bg));
        topTvRight.setVisibility(View.VISIBLE);
        topTvLeft.setText("取消");
        topTvLeft.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // The request asks for page 1 with up to 5000 members. It runs on every resume, so the
        // list is requested again whenever the screen comes back to the foreground; with no
        // network nothing is requested.
        if(NetworkUtils.isNetworkAvailable(context)){
            getP().getDiscussGroupMembers(context,1,5000,userId,currentGroupId,sign,random);
        }
        super.onResume();
    }

    @Override
    public PDeleteMemberFromGroup newP() {
        return new PDeleteMemberFromGroup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.discussion_add_member_activity;
    }

    /**
     * Starts this screen with the group id under the same "currentGroupId" key that initData
     * reads.
     */
    public static void launch(final Activity from, String currentGroupId) {
        Router.newIntent(from)
                .putString("currentGroupId",currentGroupId)
                .to(DeleteMemberFromGroupActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * Cancel finishes without sending anything. 完成 only opens a yes/no dialog, and only its right
     * "是" button sends the deletion.
     */
    @OnClick({ R.id.top_tv_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                finish();
                break;
            case R.id.top_tv_right:
                DialogUtils.showContentDouble(getSupportFragmentManager(), "确认后删除", "否", "是",new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        // A new array on each confirmation means the payload holds only the ids
                        // checked now. For example, checked ids "7" and "9" give
                        // [{"userId":"7"},{"userId":"9"}]. With nothing checked, the request still
                        // goes out with [].
                        jsonArray = null;
                        jsonArray = new JSONArray();
                        for (int i=0;i<addMemberIdlist.size();i++) {
                            object2 = new JSONObject();
                            try {
                                object2.put("userId",addMemberIdlist.get(i));
                                jsonArray.put(object2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        jsonString = null;
                        jsonString = jsonArray.toString();
                        getP().deleteMemberComplete(context,currentGroupId,jsonString,comm,sign,random);
                    }
                },new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                });
                break;
        }
    }

    /**
     * Each new member list replaces the adapter and empties addMemberIdlist, so ids chosen from an
     * earlier load are never sent with the new list.
     */
    public void setUsersData(DiscussionDetailResult.RowsBean data, List<DiscussionDetailResult.RowsBean.UsersBean> users) {
        addMemberIdlist.clear();
        groupMemberAdapter = new GroupMemberAdapter(context,users);
        lvGroupMember.setAdapter(groupMemberAdapter);
        groupMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the screen first and then shows the success toast.
     */
    public void showData() {
        finish();
        ToastUtils.showShort("删除成员成功！");
    }

    /**
     * 存放控件
     *
     */
    public  class ViewHolde{
        public TextView tvNickName;
        public ImageView img_tx;
        public CheckBox checkBox;
    }

    /**
     * Turns the member list into rows with a nickname, a rounded avatar and a check box, and keeps
     * addMemberIdlist in step with the boxes. It keeps a reference to the list it is given rather
     * than a copy.
     */
    private class GroupMemberAdapter extends BaseAdapter{
        private Context context;
        private List<DiscussionDetailResult.RowsBean.UsersBean> list;

        public GroupMemberAdapter(Context context, List<DiscussionDetailResult.RowsBean.UsersBean> users) {
            this.context =context;
            this.list = users;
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
            // Row ids are positions, not user ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolde h;
            final DiscussionDetailResult.RowsBean.UsersBean usersBean = list.get(position);
            // Rows are recycled. A row is inflated and its views cached in a ViewHolde tag only
            // when no convertView is passed in; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.delete_discuss_group_member_item,null);
                h = new ViewHolde();
                h.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
                h.img_tx = (ImageView) convertView.findViewById(R.id.img_tx);
                h.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(h);
            } else {
                h = (ViewHolde) convertView.getTag();
            }
            h.tvNickName.setText(usersBean.getNickname());
            String imageurl = usersBean.getImageurl();
            // Loads the avatar with corner radius 30 through the loader from ILFactory, using the
            // configured loading and error images.
            ILFactory.getLoader().loadCorner(
                    CommonUtil.getImgUrl(imageurl),
                    h.img_tx, 30, new ILoader.Options(
                            XDroidConf.IL_LOADING_RES_CORNER,
                            XDroidConf.IL_ERROR_RES_CORNER));
            // getUsertype() must not be null or equals throws. Type "0" hides the box, "1" and "2"
            // show whether the member is selected, and any other type starts checked.
            h.checkBox.setOnCheckedChangeListener(null);
            // The listener was cleared just above so that setting a recycled row's box state
            // cannot add ids to addMemberIdlist or remove them.
            h.checkBox.setVisibility(View.VISIBLE);
            if(usersBean.getUsertype().equals("0") || usersBean.getUsertype().equals("1") || usersBean.getUsertype().equals("2")){
                if(usersBean.getUsertype().equals("0")){
                    h.checkBox.setVisibility(View.INVISIBLE);
                }
                // The box shows whether this user id is already selected, so a row scrolled out
                // and back keeps its state. For type "0" the state is set even though the box is
                // hidden.
                h.checkBox.setChecked(addMemberIdlist.contains(usersBean.getUserId()));
            }else{
                h.checkBox.setChecked(true);
            }
            // The listener is attached last, so only user taps change the selection. Checking adds
            // the row's user id, and unchecking removes the first matching entry.
            h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        String userid = list.get(position).getUserId();
                        addMemberIdlist.add(userid);
                    }else{
                        addMemberIdlist.remove(list.get(position).getUserId());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * A null error is ignored. Type -5 clears the stored user info, calls CommonUtil.exitHx, and
     * shows a dialog whose right button opens MainActivity. -4 opens login, 204 shows the
     * no-network text, and any other type toasts the error's message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login),  "", "", new AbstractCustomDialogFragment.OnRightClickListener(){
                        @Override
                        public void onRightClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            MainActivity.launch(context);
                        }
                    },null);
                    break;
                case -4://token过期
                    LoginActivity.launch(context);
                    break;
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }
    }
}
