/*
 * Lets the user pick contacts and add them to a group chat. initData signs the request, reads
 * groupId and newGroupId from the intent bundle and asks the presenter for candidates; the
 * presenter answers through showMemberData, showData or showError. Loaded rows are copied into
 * DoAddMemberResult rows tagged with an upper-case first letter or "#", sorted with the pinyin
 * comparator and shown by the inner adapter, whose check boxes fill addMemberIdlist. Tapping the
 * right title button turns that list into a JSON array of userId objects and sends it with
 * newGroupId.
 */
package com.example.dudao.sociality.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.bean.resultmodel.AddMemberResult;
import com.example.dudao.sociality.bean.resultmodel.DoAddMemberResult;
import com.example.dudao.sociality.present.PAddMember;
import com.example.dudao.sociality.util.CharacterParser;
import com.example.dudao.sociality.util.DoPinyinComparator;
import com.example.dudao.sociality.util.SideBar;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * //1、选择联系人
 * //2、添加到群
 */

public class AddMemberActivity extends XActivity<PAddMember> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.framlay)
    FrameLayout framlay;
    @BindView(R.id.lv_member)
    ListView lvMember;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrBar;
    /**
     * With ROWS, this asks for page 1 holding up to 2000 rows; no other page is requested anywhere
     * in this class.
     */
    private static final int PAGE = 1; // 分页请求页码
    private static final int ROWS = 2000; // 每页条目数
    private String groupId, newGroupId;
    private String userId;
    private DoPinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * The adapter is built on this same list object, so reFreshAdapter refills it in place rather
     * than replacing it.
     */
    private List<DoAddMemberResult.RowsBean> sourceDateList = new ArrayList<>();
    private JSONObject object2;
    private JSONArray jsonArray;
    protected String jsonString;
    public String addMemberId;
    /**
     * Filled and emptied by the row check boxes and read when the right title button is tapped; it
     * must be non-empty for a request to be sent.
     */
    List<String> addMemberIdlist = new ArrayList<>();
    private String random;
    private String sign;
    /**
     * Command string passed to addMemberComplete; it is set in initData.
     */
    private String comm;
    @Override
    public int getLayoutId() {
        return R.layout.add_member_activity;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //拉人进群
        comm = "0419";
        // random and sign are made once per screen and reused for every add request sent from it;
        // the signature covers the user id, the stored key and random, in that order.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // Without this bundle, groupId and newGroupId stay null and are passed as null to both
        // presenter calls.
        Bundle addsettings = getIntent().getBundleExtra("bundle");
        if (addsettings != null) {
            groupId = addsettings.getString("groupId");
            newGroupId = addsettings.getString("newGroupId");
        }
        // reFreshAdapter uses pinyinComparator and characterParser, which are only set in
        // initView, so the answer to this request must arrive after initView has run.
        getP().groupMember(context, PAGE, ROWS, userId, groupId, newGroupId);

        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("发起群聊");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("完成");
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        //设置右侧SideBar触摸监听
        sidrBar.setTextView(dialog);
        //实例化拼音转换类
        pinyinComparator = new DoPinyinComparator();
        characterParser = CharacterParser.getInstance();
        sidrBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Touches before the first load are ignored, because the adapter only exists once
                // reFreshAdapter has run.
                if (groupMemberAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = groupMemberAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter; for example, touching "Q" with no Q names
                // leaves the list where it is.
                if (position != -1) {
                    lvMember.setSelection(position);
                }

            }
        });

    }

    @Override
    public PAddMember newP() {
        return new PAddMember();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();

    }



    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
       switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:

                // An empty selection only shows a toast and sends nothing.
                if (addMemberIdlist.size() > 0) {
                    jsonArray = null;
                    jsonArray = new JSONArray();
                    // For example, ids "12" and "34" become [{"userId":"12"},{"userId":"34"}].
                    for (int i = 0; i < addMemberIdlist.size(); i++) {
                        object2 = new JSONObject();
                        try {
                            object2.put("userId", addMemberIdlist.get(i));
                            jsonArray.put(object2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonString = null;
                    jsonString = jsonArray.toString();
                    // The target group is newGroupId, not groupId; on success the presenter calls
                    // showData.
                    getP().addMemberComplete(context, newGroupId, jsonString, comm, sign, random);
                } else {
                    ToastUtils.showToast(context, "请选择用户", 1500);
                }
                break;
        }

    }

    /**
     * Called by the presenter with the loaded candidates; it replaces the whole list.
     */
    public void showMemberData(List<AddMemberResult.RowsBean> list) {
        reFreshAdapter(list);
    }

    private void reFreshAdapter(List<AddMemberResult.RowsBean> list) {

        // Clearing and then adding keeps sourceDateList the same object, so no earlier reference
        // to it goes stale.
        sourceDateList.clear();
        //对数据进行过滤处理
        sourceDateList.addAll(filledData(list));

        //根据A-Z排序
        Collections.sort(sourceDateList, pinyinComparator);
        //使用list，实例化listView的适配器
        groupMemberAdapter = new GroupMemberAdapter(this, sourceDateList);
        // A new adapter is made on each load, and the side bar listener reads the
        // groupMemberAdapter field, so it always uses the latest one.
        lvMember.setAdapter(groupMemberAdapter);
    }

    /**
     * 为listview填充数据
     */
    private List<DoAddMemberResult.RowsBean> filledData(List<AddMemberResult.RowsBean> data) {
        // One output row per input row, in input order; sorting is left to the caller.
        List<DoAddMemberResult.RowsBean> mSortlList = new ArrayList<>();
        // Holds each row's letter only while the loop checks it.
        String[] firstLetter = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {

            // Only nickname, userId, imageurl, usertype and username are carried over.
            DoAddMemberResult.RowsBean sortModel = new DoAddMemberResult.RowsBean();
            sortModel.setNickname(data.get(i).getNickname());
            sortModel.setUserId(data.get(i).getUserId());
            sortModel.setImageurl(data.get(i).getImageurl());
            sortModel.setUsertype(data.get(i).getUsertype());
            sortModel.setUsername(data.get(i).getUsername());

            //汉字转换成拼音
            pinyin = characterParser.getSelling(data.get(i).getNickname());
            // For example, "zhang" gives "Z". An empty pinyin string is grouped under "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            firstLetter[i] = sortString;
            // sortString is already upper case, so only a single A–Z letter passes; a digit such
            // as "3" or any other symbol is grouped under "#".
            if (firstLetter[i].matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }

            mSortlList.add(sortModel);
        }
        return mSortlList;

    }

    /**
     * Holds the pinyin of the nickname filledData is currently handling.
     */
    private String pinyin;

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Keeps rows whose nickname contains filterStr or whose pinyin starts with it; for
        // example, "zh" matches a nickname whose pinyin begins with "zh".
        List<DoAddMemberResult.RowsBean> filterDateList = new ArrayList<DoAddMemberResult.RowsBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (DoAddMemberResult.RowsBean sortModel : sourceDateList) {
                String name = sortModel.getNickname();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            //更新ListView的数据
            groupMemberAdapter.updateListView(filterDateList);
        }
    }

    /**
     * 显示加群数据回调
     */
    public void showData() {
        //拉人进群回调数据
        setResult(RESULT_OK);
        finish();
        ToastUtils.showShort("拉人进群成功!");

    }

    /**
     * 异常回调
     */
    public void showError(NetError error) {
        // A null error is ignored.
        if (error != null) {

            String msg = error.getMessage();
            int code = error.getType();
            // The error type picks the reaction: 204 shows a no-network toast, -4 opens the login
            // screen, -5 clears stored user data and calls exitHx before a dialog, and anything
            // else shows the error message.
            switch (code) {
                case 204:
                    ToastUtils.showShort(R.string.no_network);
                    break;
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    //用自己自定义的弹框
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        // Only the right button has a listener; it closes the dialog and then
                        // opens MainActivity.
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    },null );
                    break;
                default:
                    ToastUtils.showShort(msg);
                    break;
            }
        }

    }
    /**
     *
     * 创建GroupMemberAdpter适配器
     */
    private class GroupMemberAdapter extends BaseAdapter {
        /**
         * The list is the one passed in, not a copy, so changes to it show on the next refresh.
         */
        private Context context;
        private List<DoAddMemberResult.RowsBean> list;

        public GroupMemberAdapter(Context context, List<DoAddMemberResult.RowsBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Replaces the list reference and redraws; the list is not copied.
         */
        public void updateListView(List<DoAddMemberResult.RowsBean> list) {
            this.list = list;
            notifyDataSetChanged();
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
            // Row ids are just positions, so they change whenever the list is re-sorted or
            // filtered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DoAddMemberResult.RowsBean mContent = list.get(position);
            ViewHolde viewHolde;
            // New row views get their child views looked up once and stored as the tag; recycled
            // ones reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.group_member_list, null);
                viewHolde = new ViewHolde();
                viewHolde.tvNickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
                viewHolde.img_tx = (ImageView) convertView.findViewById(R.id.img_tx);
                viewHolde.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                viewHolde.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
                convertView.setTag(viewHolde);
            } else {

                viewHolde = (ViewHolde) convertView.getTag();
            }

            viewHolde.tvNickName.setText(mContent.getNickname());
            //显示头像
            String imageurl = mContent.getImageurl();
            String url = CommonUtil.getImgUrl(imageurl);
            ILFactory.getLoader().loadNet(viewHolde.img_tx, url, null);
            //根据position获取首字母的asscii的值，即内容
            int section = getSectionForPosition(position);
            // The letter header shows only on the first row of each letter group; with rows A, A,
            // B it shows at positions 0 and 2.
            if (position == getPositionForSection(section)) {
                viewHolde.tvLetter.setVisibility(View.VISIBLE);
                viewHolde.tvLetter.setText(mContent.getFirstLetter());
            } else {
                viewHolde.tvLetter.setVisibility(View.GONE);
            }

            // 0创建者，1.管理员，2.普通成员
            viewHolde.checkBox.setOnCheckedChangeListener(null);
            // Rows with usertype 0, 1 or 2 are shown checked and cannot be clicked, so they never
            // enter addMemberIdlist by a tap.
            if ("0".equals(mContent.getUsertype()) | "1".equals(mContent.getUsertype()) | "2".equals(mContent.getUsertype())) {
                viewHolde.checkBox.setChecked(true);
                viewHolde.checkBox.setClickable(false);
            } else {
                // Other rows take their state from addMemberIdlist, so a recycled view shows the
                // current row's selection.
                viewHolde.checkBox.setChecked(addMemberIdlist.contains(mContent.getUserId()));
                viewHolde.checkBox.setClickable(true);
            }
            // The listener uses the position of this bind, so it acts on the row that is currently
            // shown.
            viewHolde.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //选中联系人
                        addMemberId = list.get(position).getUserId();
                        addMemberIdlist.add(addMemberId);//拉人进群所需 userId
                    } else {
                        //取消选中联系人
                        addMemberIdlist.remove(list.get(position).getUserId());
                    }
                }
            });

            return convertView;
        }

        /**
         * Always returns null; the side bar uses the two lookup methods below instead.
         */
        public Object[] getSections() {
            return null;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母Char ascii值
         */
        public int getSectionForPosition(int position) {
            // Needs a non-empty firstLetter; filledData gives every row one letter or "#".
            return list.get(position).getFirstLetter().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // A linear scan that returns the first row with a matching letter, or -1 if there is
            // none; this is done once per row in getView.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getFirstLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

    }

    /**
     * Holds a row's four child views, stored as the row view's tag.
     */
    public class ViewHolde {
        public TextView tvNickName;
        public ImageView img_tx;
        public CheckBox checkBox;
        public TextView tvLetter;
    }
}
