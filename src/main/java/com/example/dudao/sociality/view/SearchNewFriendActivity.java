/*
 * Lets the user search for people by a typed query and open the profile of any result. The
 * keyboard's search action trims the input, clears earlier results and posts a Gson-serialized
 * request holding the user id and the query. Rows from the response are appended to myFriendslist,
 * the same list the ListView adapter reads, and a tapped item opens the profile of the row at that
 * position. An empty response shows a no-such-user toast, and a failed request shows a toast and
 * leaves the list empty. The status bar is tinted black on Lollipop and later, or through a tint
 * manager on KitKat.
 */
package com.example.dudao.sociality.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.global.BaseActivity;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.personal.util.SystemBarTintManager;
import com.example.dudao.sociality.adapter.FriendsSearchAdapter;
import com.example.dudao.sociality.bean.SearchDataBean;
import com.example.dudao.sociality.bean.submitmodel.SerachNewFriendSubmit;
import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchNewFriendActivity extends BaseActivity implements View.OnClickListener {


    private String searchStr;
    private EditText etSearch;
    private ListView lvSearch;
    private TextView noData;
    private TextView mCancle;
    /**
     * The adapter holds this same list object, so clearing it or adding to it followed by
     * notifyDataSetChanged is how the results on screen change.
     */
    private List<SearchDataBean.RowsBean> myFriendslist =new ArrayList<>();
    private FriendsSearchAdapter friendsSearchAdapter;
    private String userId;
    private String sign;
    private String random;
    /**
     * Set to the activity itself in onCreate.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_new_friend);
        context=this;
        // Builds a 32-character random value and a signature over the user id, the stored key and
        // that random value, once for each activity instance.
        random = CommonRandom.createRandom(false,32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        initView();
        setOnListener();
    }

    private void initView() {
        mCancle = (TextView) findViewById(R.id.cancel);
        noData = (TextView) findViewById(R.id.no_data);
        etSearch = (EditText) findViewById(R.id.et_search);
        lvSearch = (ListView) findViewById(R.id.lv_search);
        friendsSearchAdapter = new FriendsSearchAdapter(myFriendslist, SearchNewFriendActivity.this);
        lvSearch.setAdapter(friendsSearchAdapter);

        // On Lollipop and later the status bar color is set directly. On KitKat the status bar is
        // made translucent and a black tint is painted under it. Below KitKat nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.black));
        }
    }


    private void setOnListener() {
        mCancle.setOnClickListener(this);

        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes myFriendslist directly, because that list backs the adapter.
                PersonDetailActivity.launch(SearchNewFriendActivity.this,myFriendslist.get(position).getUserId());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = etSearch.getText().toString().trim();
                    // Empty or whitespace-only input shows a hint and sends no request.
                    if (TextUtils.isEmpty(searchStr)) {
                        showMessage("请输入搜索的昵称/ID/手机号");
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the window token of the view that has
                        // focus.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // The list is cleared before the request so a new search does not append
                        // to old results. The notify call removes the old rows at once.
                        myFriendslist.clear();
                        noData.setVisibility(View.GONE);
                        if (friendsSearchAdapter != null) {
                            friendsSearchAdapter.notifyDataSetChanged();
                        }
                        getDataFromServer(searchStr);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
    }

    private void getDataFromServer(String searchStr) {
        // The request body is a DataBean of the user id and query, wrapped in a submit object,
        // turned into JSON and logged before sending.
        SerachNewFriendSubmit.DataBean dataBean = new SerachNewFriendSubmit.DataBean(userId,searchStr);
        SerachNewFriendSubmit serachNewFriendSubmit = new SerachNewFriendSubmit(dataBean);
        String subData = new Gson().toJson(serachNewFriendSubmit);
        XLog.e("subData",subData);
        // The call passes through the library's API transformer and its scheduler transformer
        // before subscribing.
        Api.getGankService().serachNewFriend(subData)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SearchDataBean>() {
                    @Override
                    public void onNext(SearchDataBean searchDataBean) {
                            List<SearchDataBean.RowsBean> rows = searchDataBean.getRows();
                        // Rows are appended only when the response has at least one row. A null or
                        // empty list shows the no-user toast instead.
                        if (rows!= null&& rows.size()>0){
                            myFriendslist.addAll(rows);
                            if (friendsSearchAdapter != null) {
                                friendsSearchAdapter.notifyDataSetChanged();
                            } else {
                                friendsSearchAdapter = new FriendsSearchAdapter(myFriendslist, SearchNewFriendActivity.this);
                                lvSearch.setAdapter(friendsSearchAdapter);
                            }
                        }else {
                            showNoUser();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.e("error",error.getMessage());
                        ToastUtils.showShort("没有搜所到此用户！");
                    }
                });
    }

    private void showNoUser() {
        // Passes the activity context and a duration argument of 1500 to the toast helper.
        ToastUtils.showToast(context,"没有此用户！",1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the result list once the activity is destroyed.
        myFriendslist.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }


    /**
     * initView calls this only on KitKat, so only the second branch runs from there. On Lollipop
     * and later, content is laid out under a transparent status bar.
     */
    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // These flags let content draw behind the status bar while keeping the layout insets
            // stable.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // ORing in the flag keeps the window's existing flags.
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }
}
