/*
 * Shows two lists of group chats, the groups the user created and the groups the user joined, each
 * with a total count, loaded through the PCheckMoreDiscussGroup presenter. initData builds a
 * random value and a sign once, and every request reuses them. onResume loads both lists with an
 * empty keyword, and the search key on the keyboard reloads both with the typed text. The
 * presenter calls back showMyCreataGroupData and showMyJoinGroupData, which replace each list and
 * its adapter and stretch the ListView to the full height of its rows. Tapping a row opens
 * ChatActivity for that group, and showError turns presenter errors into toasts, a login screen or
 * a dialog.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.example.dudao.sociality.bean.resultmodel.MyCreateGroupResult;
import com.example.dudao.sociality.bean.resultmodel.MyJoinGroupResult;
import com.example.dudao.sociality.present.PCheckMoreDiscussGroup;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.List;

//更多群聊
public class CheckMoreDiscussGroupActivity extends XActivity<PCheckMoreDiscussGroup> {
    /**
     * These fields are filled by CheckMoreDiscussGroupActivity_ViewBinding and are valid only
     * between bind and unbind.
     */
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.tv_create_num)
    TextView tvCreateNum;
    @BindView(R.id.lv_my_create_group)
    ListView lvMyCreateGroup;
    @BindView(R.id.tv_jion_num)
    TextView tvJionNum;
    @BindView(R.id.lv_my_join_group)
    ListView lvMyJoinGroup;
    private static final int CURRENT_PAGE = 1;
    private static final int PAGES = 1000;
    /**
     * Set once in initData and passed unchanged to every presenter call, including searches and
     * each onResume refresh.
     */
    private String userId;
    private String sign;
    private String random;
    /**
     * These are the same list objects given to the adapters, so a click position indexes the rows
     * on screen. They stay null until the first presenter callback.
     */
    private List<MyCreateGroupResult.RowsBean> myCreateGrouplists;
    private List<MyJoinGroupResult.RowsBean> myJoinGrouplists;
    private MyJoinGroupAdapter myJionGroupAdapter;
    private MyCreateGroupAdapter myCreateGroupAdapter;
    @BindView(R.id.search_edit)
    EditText etSerach;

    @Override
    public int getLayoutId() {
        return R.layout.group_chat_activity;
    }

    @Override
    public PCheckMoreDiscussGroup newP() {
        return new PCheckMoreDiscussGroup();
    }

    /**
     * Starts this screen through the framework Router with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CheckMoreDiscussGroupActivity.class)
                .launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Marks the top bar as the title bar so the immersion bar can place it under the status
        // bar.
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the keyboard closed when the screen opens, even though the layout has a search
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // Signs userId, the stored key and the fresh random value, in that order.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("群聊");
        // Shows a search action key on the keyboard. The listener below reacts to any editor
        // action, not only this one.
        etSerach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private String strSerach;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                strSerach = etSerach.getText().toString().trim();
                // Uses the same "1" and "1000" arguments as onResume, plus the keyword. An empty
                // keyword is passed as "", just like the unfiltered load.
                getP().getCreateGroup("1","1000",strSerach,sign,random,context);
                getP().getMyJoinGroup("1","1000",strSerach, sign, random, context);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow needs the token of the window that currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return true;
            }

        });
        lvMyCreateGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the keyboard is up, a tap only closes it, so the user must tap again to
                // open the chat.
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                } else {
                    // The group id goes under the "userId" key, and chatType 2 with mode "0" are
                    // passed alongside the group type. The activity is started for result with
                    // request code 5.
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", myCreateGrouplists.get(position).getId());
                    intent.putExtra("chatToName", myCreateGrouplists.get(position).getName());
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupType", myCreateGrouplists.get(position).getGrouptype());
                    intent.putExtra("mode", "0");
                    startActivityForResult(intent, 5);
                }
            }
        });
        // Same flow as the created-groups list, but it reads rows from myJoinGrouplists.
        lvMyJoinGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                } else {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", myJoinGrouplists.get(position).getId());
                    intent.putExtra("chatToName", myJoinGrouplists.get(position).getName());
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupType", myJoinGrouplists.get(position).getGrouptype());
                    intent.putExtra("mode", "0");
                    startActivityForResult(intent, 5);
                }
            }
        });
    }

    /**
     * Compares the decor view height with the bottom of the visible frame. For example, a height
     * of 1920 and a visible bottom of 1200 leave 720, which returns true; any nonzero gap counts
     * as showing.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom != 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload each time the screen resumes, including on return from ChatActivity.
        // Without a network only a toast is shown and the current lists stay as they were.
        if (NetworkUtils.isNetworkAvailable(context)) {
            getP().getCreateGroup("1", "1000", "", sign, random, context);
            getP().getMyJoinGroup("1", "1000", "", sign, random, context);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        // Only top_iv_icon_left is bound to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    /**
     * Each delivery replaces the list and builds a new adapter rather than updating the old one.
     * The adapter must be set before setListViewHeight, because that method reads it back from the
     * ListView.
     */
    public void showMyCreataGroupData(List<MyCreateGroupResult.RowsBean> rows, String totalNum) {
        myCreateGrouplists = rows;
        // totalNum is shown exactly as the presenter passes it, so the count can differ from
        // rows.size().
        tvCreateNum.setText(totalNum);
        myCreateGroupAdapter = new MyCreateGroupAdapter(context, myCreateGrouplists);
        lvMyCreateGroup.setAdapter(myCreateGroupAdapter);
        setListViewHeight(lvMyCreateGroup);
    }

    public void showMyJoinGroupData(List<MyJoinGroupResult.RowsBean> rows, String totalNum) {
        myJoinGrouplists = rows;
        tvJionNum.setText(totalNum);
        myJionGroupAdapter = new MyJoinGroupAdapter(context, myJoinGrouplists);
        lvMyJoinGroup.setAdapter(myJionGroupAdapter);
        setListViewHeight(lvMyJoinGroup);
    }

    /**
     * Sets the ListView height to the sum of its row heights plus the dividers between rows, so
     * every row is laid out without scrolling. For example, 3 rows of 120 px with a 2 px divider
     * give 360 + 2 × 2 = 364. An empty adapter gives 0, and a null adapter leaves the height
     * unchanged.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing a null convertView makes the adapter inflate a new row for measuring,
            // separate from the rows the ListView shows.
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
            // height, unconstrained by the list width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero when there are no rows, instead of -1.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * A null error is ignored. Type -5 clears the stored user info, calls exitHx and shows a
     * two-button dialog. Type -4 opens the login screen, 204 shows the no-network toast, and any
     * other type shows the error message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            if (type != -5) {
                switch (type) {
                    case -4:
                        LoginActivity.launch(context);
                        break;
                    case 204:
                        ToastUtils.showShort(R.string.no_network);
                        break;
                    default:
                        ToastUtils.showShort(msg);
                        break;
                }
            } else {
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                String mainContent = CommonUtil.getString(R.string.different_device_login);
                String button_left_string = "";
                String button_right_string = "";
                // The left listener is null, so only the right button does anything: it dismisses
                // the dialog and opens MainActivity.
                DialogUtils.showContentDouble(CheckMoreDiscussGroupActivity.this.getSupportFragmentManager(), mainContent
                        , button_left_string, button_right_string, new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                                MainActivity.launch(context);
                            }
                        }, null);
            }
        }

    }

    /**
     * Renders joined groups from the list it is given, which is the same object as
     * myJoinGrouplists. getItemId returns the position.
     */
    private class MyJoinGroupAdapter extends BaseAdapter {
        private Context context;
        private List<MyJoinGroupResult.RowsBean> list;

        public MyJoinGroupAdapter(Context context, List<MyJoinGroupResult.RowsBean> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyJoinGroupResult.RowsBean rowsBean = list.get(position);

            final ViewHolde2 holder2;
            // A new row is inflated only when there is nothing to recycle. Its holder is stored in
            // the tag so a recycled row skips the findViewById calls.
            if (convertView == null) {
                // Inflating with a null parent drops the layout_* attributes of the row's root.
                convertView = LayoutInflater.from(context).inflate(R.layout.my_join_discuss_group_list, null);
                holder2 = new ViewHolde2();
                holder2.img_join_ql = (ImageView) convertView.findViewById(R.id.img_join_ql);
                holder2.tv_join_ql = (TextView) convertView.findViewById(R.id.tv_join_ql);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolde2) convertView.getTag();
            }
            holder2.tv_join_ql.setText(rowsBean.getName());
            String path = rowsBean.getImgurl();
            // The path goes through CommonUtil.getImgUrl and is loaded with rounded corners of
            // radius 10 and the framework's corner placeholder images for loading and for errors.
            ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(path), holder2.img_join_ql, 10,
                    new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
            return convertView;
        }
    }

    /**
     * Holds the name and image views of one joined-group row. It is stored in the row's tag.
     */
    public final class ViewHolde2 {
        public TextView tv_join_ql;
        public ImageView img_join_ql;

    }

    /**
     * Same view-holder scheme as MyJoinGroupAdapter, built on myCreateGrouplists and the
     * created-group row layout.
     */
    public class MyCreateGroupAdapter extends BaseAdapter {
        private Context context;
        private List<MyCreateGroupResult.RowsBean> list;

        public MyCreateGroupAdapter(Context context, List<MyCreateGroupResult.RowsBean> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCreateGroupResult.RowsBean rowsBean = list.get(position);
            final ViewHolde1 holder1;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_create_discuss_group_list, null);
                holder1 = new ViewHolde1();
                holder1.img_create_ql = (ImageView) convertView.findViewById(R.id.img_create_ql);
                holder1.tv_create_ql = (TextView) convertView.findViewById(R.id.tv_create_ql);
                convertView.setTag(holder1);
            } else {
                holder1 = (ViewHolde1) convertView.getTag();
            }
            // Each field is rebound on every call, so recycled rows never keep the previous
            // group's name or image.
            holder1.tv_create_ql.setText(rowsBean.getName());
            String path = rowsBean.getImgurl();
            ILFactory.getLoader().loadCorner(CommonUtil.getImgUrl(path), holder1.img_create_ql, 10,
                    new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER, XDroidConf.IL_ERROR_RES_CORNER));
            return convertView;
        }
    }

    /**
     * Holds the name and image views of one created-group row. It is stored in the row's tag.
     */
    public final class ViewHolde1 {
        public TextView tv_create_ql;
        public ImageView img_create_ql;

    }
}
