/*
 * Shows the user's contacts as a list grouped and sorted by the pinyin first letter of each
 * nickname, with a letter side bar for jumping and a search box. initData makes one random string
 * and sign, and every request reuses them: onResume asks the presenter for the full list (page 1,
 * up to 5000 rows) and a count, and a search sends the typed word the same way. The public methods
 * showContactata, isNoFirendAddShow and showError take in the rows, the count that toggles the
 * header badge, and errors. reFreshAdapter turns rows into sorted DoMyFriendBean rows in
 * sourceDateList and builds a new MyFriendAdapter over them. The mode field records whether search
 * results (0, header row removed) or the full list (1, header present) is on screen, and item
 * clicks and onResume depend on it.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.baidu.mapapi.NetworkUtil;
import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.bean.resultmodel.ContactResult;
import com.example.dudao.sociality.bean.resultmodel.DoMyFriendBean;
import com.example.dudao.sociality.present.PContact;
import com.example.dudao.sociality.util.CharacterParser;
import com.example.dudao.sociality.util.ContactDoPinyinComparator;
import com.example.dudao.sociality.util.SideBar;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactActivity extends XActivity<PContact> implements View.OnClickListener{
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.lay_header)
    LinearLayout layHeader;
    @BindView(R.id.lv_contact)
    ListView lvContact;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sidrBar;
    /**
     * Null until the first list is shown, and replaced by a new instance on every reFreshAdapter
     * call.
     */
    protected ContactActivity.MyFriendAdapter myFriendAdapter;
    /**
     * Made once in initData as a 32-character value and sent with every request of this activity.
     */
    private String random;
    private String userId;
    /**
     * Signature over the user id, the stored key and random; since random never changes here, one
     * sign serves all requests.
     */
    private String sign;
    private CharacterParser characterParser;
    private ContactDoPinyinComparator pinyinComparator;
    /**
     * Scratch value used only inside filledData.
     */
    private String pinyin;
    /**
     * 1 means the full list with the header row is shown, 0 means search results with the header
     * removed.
     */
    private int mode = 1;
    private static final int PAGE = 1;
    /**
     * The whole list is fetched in one request as page 1 with up to 5000 rows; there is no paging.
     */
    private static final int ROWS = 5000;
    /**
     * Last unfiltered list; written only while mode is 1 and used to restore the list when the
     * search box is emptied and for local search.
     */
    private List<ContactResult.RowsBean> myFriendslist = new ArrayList<>();
    /**
     * Holds the matches found by getContactFromLocale; cleared at the start of each search.
     */
    private List<ContactResult.RowsBean> myFriendsSearchlist = new ArrayList<>();
    @BindView(R.id.framlay)
    FrameLayout framlay;

    // 联系人头部View
    private RelativeLayout relNewfriend;
    private RelativeLayout relGroupChat;
    private ImageView imgAccept;
    private View vHead;

    /**
     * A message with what == 1 reloads the full list when a network is available; other messages
     * are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (NetworkUtil.isNetworkAvailable(context)) {
                    getP().getContact(PAGE, ROWS, "", sign, random, context);
                } else {
                    Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before initView and onResume, because sign depends on random and userId and
        // every request needs all three.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
    }


    /**
     * Builds the title bar, the list header and every listener; it runs once from initData, before
     * the first onResume fetch.
     */
    private void initView() {
        topTvTitleMiddle.setText("联系人");
        topIvIconLeft.setVisibility(View.GONE);//返回按钮
        topTvLeft.setText("取消");
        topTvLeft.setVisibility(View.VISIBLE);
        topIvIconRight02.setVisibility(View.VISIBLE);
        topIvIconRight02.setBackground(getResources().getDrawable(R.drawable.l_addfriends));
        lvContact.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Fixed pixel size, 60 wide and 70 high, not scaled by screen density.
        ViewGroup.LayoutParams layoutParams = topIvIconRight02.getLayoutParams();
        layoutParams.height = 70;
        layoutParams.width = 60;
        topIvIconRight02.setLayoutParams(layoutParams);

        // The header is kept in vHead so a search can remove it and onResume can add it back.
        vHead=View.inflate(this, R.layout.contact_activity_add_header, null);
        relNewfriend=(RelativeLayout) vHead.findViewById(R.id.rel_01);
        relGroupChat=(RelativeLayout) vHead.findViewById(R.id.rel_02);
        imgAccept=(ImageView) vHead.findViewById(R.id.img_accept);
        lvContact.addHeaderView(vHead);

        relNewfriend.setOnClickListener(this);
        relGroupChat.setOnClickListener(this);
        // The side bar shows the letter being touched in this dialog TextView.
        sidrBar.setTextView(dialog);
        pinyinComparator = new ContactDoPinyinComparator();
        characterParser = CharacterParser.getInstance();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置IME的动作类型为“搜索”(放大镜)
        /**
         * 软键盘搜索点击事件
         */
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private String strSerach;
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-empty query removes the header before the server call, so the result rows
                // start at ListView position 0, and switches mode to 0 to match.
                strSerach = searchEdit.getText().toString().trim();
                if (!strSerach.equals("")) {
                    lvContact.removeHeaderView(vHead);
                    getP().getContact(PAGE, ROWS, strSerach, sign, random, context);
                    mode = 0;
                } else {
                    ToastUtils.showShort("请输入搜索的内容");
                }

                //点击搜索时收起软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((ContactActivity.this).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Every editor action is reported as handled, whether or not it was the search
                    // action.
                    return true;
                }
                return true;
            }
        });

        //搜索输入框监听
        searchEdit.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box redraws the stored full list with no server call; mode and the
                // header are left as they are.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    reFreshAdapter(myFriendslist);
                }
            }
        });

        sidrBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                // Returns -1 when no contact starts with the touched letter, and the list is then
                // left where it is. Before the first list arrives there is no adapter yet.
                if (myFriendAdapter == null) {
                    return;
                }
                // The section is the letter's char code: touching "C" passes 67, which
                // getPositionForSection compares with each row's first letter.
                int position = myFriendAdapter
                        .getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adapter positions do not count header rows, so the header count is added:
                    // with the header present, adapter row 0 sits at ListView row 1.
                    lvContact.setSelection(position + lvContact.getHeaderViewsCount());
                }
            }
        });

        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // While the keyboard is open, a tap only closes it and opens nothing.
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                } else {
                    // In search mode there is no header, so ListView position i is sourceDateList
                    // index i; in full mode row 0 is the header, so tapping the first contact
                    // gives i = 1 and index 0.
                    if (mode == 0) {
                        PersonDetailActivity.launch(context, sourceDateList.get(i).getUserId());
                    } else {
                        PersonDetailActivity.launch(context, sourceDateList.get(i-1).getUserId());
                    }
                }
            }
        });
        //好友请求点击事件
        relNewfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFriendActivity.launch(context);
            }
        });

        //讨论组点击事件
        relGroupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckMoreDiscussGroupActivity.launch(context);
            }
        });
    }

    @Override
    public PContact newP() {
        return new PContact();
    }

    @Override
    protected void onResume() {
        // Every return to the screen reloads the full list and the count; if a search was active,
        // the header is added back before mode returns to 1.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (mode == 0) {
                lvContact.addHeaderView(vHead);
                mode = 1;
            }
            getP().getContact(PAGE, ROWS, "", sign, random, context);
            getP().getIsAccept(sign,random,context);
            // Clears any search query left from before.
            searchEdit.setText("");
        } else {
            ToastUtils.showShort(R.string.no_network);
        }

        super.onResume();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 沉浸式状态栏中共同约束的 View
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_activity;
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(ContactActivity.class).launch();
    }

    /**
     * Cancel closes the screen; the add icon opens AddFirendActivity, or only hides the keyboard
     * when it is open.
     */
    @OnClick({R.id.top_iv_icon_right02, R.id.top_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left://返回
                finish();
                break;
            case R.id.top_iv_icon_right02:
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    KeyboardUtils.hideSoftInput(context);
                } else {
                    Intent mIntent = new Intent(this, AddFirendActivity.class);
                    startActivity(mIntent);
                }
                break;
        }
    }

    //显示基本信息
    public void showContactata(List<ContactResult.RowsBean> rowsBeanList, int total) {
        // The list is rebuilt before the check, so an empty result also clears the rows on screen.
        // A missing row list counts as empty.
        if (rowsBeanList == null) {
            rowsBeanList = new ArrayList<>();
        }
        // Only full-list results become the base list; search results are shown but never
        // overwrite myFriendslist.
        if (mode == 1) {
            myFriendslist.clear();
            myFriendslist.addAll(rowsBeanList);
        }
        reFreshAdapter(rowsBeanList);
        // The "no contacts" toast follows the total argument, not the size of the row list.
        if (total == 0) {
            Toast toast = Toast.makeText(ContactActivity.this, "没有相关联系人！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Converts, sorts with the pinyin comparator and sets a new adapter; the adapter keeps the
     * same sourceDateList object rather than a copy.
     */
    private void reFreshAdapter(List<ContactResult.RowsBean> rowsBeanList) {
        sourceDateList.clear();
        sourceDateList.addAll(filledData(rowsBeanList));
        Collections.sort(sourceDateList, pinyinComparator);
        myFriendAdapter = new ContactActivity.MyFriendAdapter(ContactActivity.this, sourceDateList);
        lvContact.setAdapter(myFriendAdapter);
    }

    /**
     * Searches the stored full list on the device: a row matches when its nickname, username or
     * remark contains the text as a case-sensitive substring, so none of these three may be null.
     */
    private void getContactFromLocale(String searchContent) {
        myFriendsSearchlist.clear();
        if (myFriendslist.size() > 0) {
            for (ContactResult.RowsBean rowsBean : myFriendslist) {
                String nickname = rowsBean.getNickname();
                String username = rowsBean.getUsername();
                String friendremark = rowsBean.getFriendremark();
                if (nickname.contains(searchContent) || username.contains(searchContent) || friendremark.contains(searchContent)) {
                    myFriendsSearchlist.add(rowsBean);
                }
            }
            if (myFriendsSearchlist.size() > 0) {
                reFreshAdapter(myFriendsSearchlist);
            } else {
                // The adapter shares sourceDateList, so clearing it and notifying leaves the list
                // on screen empty.
                sourceDateList.clear();
                if (myFriendAdapter!=null){
                    myFriendAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort("没有相关联系人！");
            }
        } else {
            // Without a stored full list there is nothing to search, so only a hint is shown.
            ToastUtils.showShort("您暂无联系人,请尝试刷新");
        }
    }

    /**
     * Treats any gap between the decor view's height and the bottom of the visible frame as the
     * keyboard being shown: height 1920 with visible bottom 1200 gives true, equal values give
     * false.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前的可视区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (screenHeight - rect.bottom != 0) {
            return true;
        }
        return false;
    }

    /**
     * A count above zero shows the badge on the new-friend header row, and zero or less hides it.
     */
    public void isNoFirendAddShow(int total) {
        if (total > 0) {
            imgAccept.setVisibility(View.VISIBLE);
        } else {
            imgAccept.setVisibility(View.GONE);
        }
    }

    /**
     * Rows the adapter displays; reFreshAdapter refills this same list object, and the adapter
     * holds a reference to it.
     */
    private List<DoMyFriendBean.RowsBean> sourceDateList=new ArrayList<>();
    /**
     * 为ListView填充数据
     */
    private List<DoMyFriendBean.RowsBean> filledData(List<ContactResult.RowsBean> date) {
        List<DoMyFriendBean.RowsBean> mSortList=new ArrayList<>();
        String[] strArrLetters = new String[date.size()];
        for (int i = 0; i < date.size(); i++) {
            DoMyFriendBean.RowsBean sortModel = new DoMyFriendBean.RowsBean();
            sortModel.setNickname(date.get(i).getNickname());
            sortModel.setUserId(date.get(i).getUserId());
            sortModel.setImageurl(date.get(i).getImageurl());
            //汉字转换成拼音
            pinyin = characterParser.getSelling(date.get(i).getNickname());
            // An empty pinyin string, from an empty nickname, is grouped under "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

            strArrLetters[i] = sortString;
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A row matches when the nickname contains the text or its pinyin starts with it; matches
        // are sorted and passed to the adapter without changing sourceDateList. An empty filter
        // leaves the adapter untouched.
        List<DoMyFriendBean.RowsBean> filterDateList = new ArrayList<DoMyFriendBean.RowsBean>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (DoMyFriendBean.RowsBean sortModel : sourceDateList) {
                String name = sortModel.getNickname();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            myFriendAdapter.updateListView(filterDateList);
        }
    }
    //点击事件
    @Override
    public void onClick(View v) {
        // For the new-friend row: with the keyboard showing it only hides the keyboard, otherwise
        // it opens NewFriendActivity.
        switch (v.getId()) {
            case R.id.rel_01:
               if(isSoftShowing()){
                   InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                   imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                   imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
               }else{
                   Intent intent=new Intent(context,NewFriendActivity.class);
                   startActivity(intent);
               }
                break;
        }
    }

    /**
     * A null error is ignored. Type -4 opens login; -5 clears the stored user and calls
     * CommonUtil.exitHx, then shows a dialog whose right button returns to MainActivity; 204 shows
     * the no-network text; any other type shows the error message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            switch (error.getType()) {
                case -4:
                    LoginActivity.launch(context);
                    break;
                case -5:// 顶下线处理
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login),
                            "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialogFragment) {
                                    dialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 204:// 没有网络
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * Row view references; getView fills only iv_bt_tx, tv_bt_nm, iv_gz and tvLetter.
     */
    public final class ViewHolde2 {
        public ImageView img_friend_photo;
        public TextView tv_friend_name;
        public TextView tvLetter;
        public ImageView iv_gz;
        ImageView iv_bt_tx;
        public TextView tv_bt_nm;
    }

    /**
     * Sections are char codes of the upper-case first letters, so the list must be sorted with
     * equal letters next to each other; getSections returns null, and the side bar calls
     * getPositionForSection directly.
     */
    private class MyFriendAdapter extends BaseAdapter implements SectionIndexer {
        private List<DoMyFriendBean.RowsBean> list = null;
        private Context context;

        public MyFriendAdapter(Context context, List<DoMyFriendBean.RowsBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Swaps in a new list reference and redraws; the list passed in is not copied.
         */
        public void updateListView(List<DoMyFriendBean.RowsBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on each call and does not reuse the view passed in.
         */
        public View getView(int position, View view, ViewGroup arg2) {
            DoMyFriendBean.RowsBean mConll = list.get(position);
            ViewHolde2 viewHolder = null;
            viewHolder = new ViewHolde2();
            view = (LayoutInflater.from(context)).inflate(R.layout.item_td_list, null);
            viewHolder.iv_bt_tx = (ImageView) view.findViewById(R.id.iv_bt_tx);
            viewHolder.tv_bt_nm = (TextView) view.findViewById(R.id.tv_bt_nm);
            viewHolder.iv_gz = (ImageView) view.findViewById(R.id.iv_gz);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
            //添加好友名称
            viewHolder.tv_bt_nm.setText(mConll.getNickname());
            // 添加好友头像
            final String imgString = CommonUtil.getString(mConll.getImageurl());
            // Avatar with corners of radius 10, showing the configured loading and error images.
            ILFactory
                    .getLoader()
                    .loadCorner(
                            CommonUtil.getImgUrl(imgString),
                            viewHolder.iv_bt_tx,
                            10,
                            new ILoader.Options(XDroidConf.IL_LOADING_RES_CORNER,
                                    XDroidConf.IL_ERROR_RES_CORNER));
            //根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mConll.getFirstLetter());
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            return view;

        }


        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        public int getSectionForPosition(int position) {
            // Char code of the row's first letter, for example 35 for "#".
            return list.get(position).getFirstLetter().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Linear scan from the top, so each call costs up to one pass over the list; -1 means
            // no row has that letter.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getFirstLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Object[] getSections() {
            return null;
        }
    }
}
