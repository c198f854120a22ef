/*
 * Matches the phone's contacts against registered users and lists the result. Once READ_CONTACTS
 * is granted, getContactsdsh reads names and numbers from the contacts provider into contactslist,
 * and getContact turns them into a JSON array that the presenter sends with comm, sign and random.
 * initData computes random and sign once, and every later request reuses them, including refresh,
 * load-more and add-friend. A row's action button either opens an SMS invitation or asks the
 * presenter to add the user, and after a successful add the whole list is requested again.
 * showPhoneContact, addFriendSuccess and showError are the public methods that receive results,
 * and showError picks between login, a forced-logout dialog and the error view.
 */
package com.example.dudao.sociality.view;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.PhoneContactAdapter;
import com.example.dudao.sociality.bean.resultmodel.AddPhoneContactResult;
import com.example.dudao.sociality.present.PAddFirendList;
import com.example.dudao.sociality.util.OnBooleanListener;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 添加手机联系人
 */
public class AddFirendListActivity extends XActivity<PAddFirendList> {

    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME = 0;
    // 电话号码
    private static final int PHONES_NUMBER = 1;
    // 联系人名称
    private ArrayList<String> mContactsName = new ArrayList<String>();
    // 联系人号码
    private ArrayList<String> mContactsNumber = new ArrayList<String>();
    /**
     * The column order here sets the cursor indexes: PHONES_DISPLAY_NAME 0 is the name and
     * PHONES_NUMBER 1 is the number, so reordering it swaps the fields.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};
    /**
     * Static and null until getContactsdsh runs. getContact treats a null list as empty.
     */
    static ArrayList<HashMap<String, String>> contactslist;
    /**
     * Created once in initRecycle; showError writes its message and retry state before showing it.
     */
    private StateView errorView;
    private PhoneContactAdapter phoneContactAdapter;
    private List<AddPhoneContactResult.RowsBean> phoneContactslist = new ArrayList<>();
    /**
     * Set in initData and sent unchanged with every contact-match request.
     */
    private String comm;
    /**
     * Fixed for the life of the activity: userId comes from SpUtils, and sign and random are
     * computed once in initData.
     */
    private String userId, sign, random;

    @Override
    public void initData(Bundle savedInstanceState) {
        comm = "0409";
        // 生成一个32位的随机数
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The signature covers userId, the stored pf key and random in that order, and it is made
        // before the permission request because the contact upload that follows needs it.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // The listener runs at once if the permission is already granted, or later from
        // onRequestPermissionsResult once the user answers.
        onPermissionRequests(Manifest.permission.READ_CONTACTS,
                new OnBooleanListener() {
                    @Override
                    public void onClick(boolean flag) {//flag true 允许 false 禁止
                        if (flag) {
                            getContactsdsh();
                        } else {
                            ToastUtils.showShort("文件读写或无法正常使用");
                        }
                    }
                });
        initView();
    }

    private void initView() {
        topTvLeft.setVisibility(View.VISIBLE);
        topTvLeft.setText("添加好友");
        topTvLeft.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title));
        initRecycle();
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getContactsdsh() {
        // contactslist is replaced with a new list on each call, so reading again does not
        // duplicate the entries sent to the server.
        contactslist = new ArrayList<HashMap<String, String>>();
        ContentResolver resolver = context.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);

        // A null cursor leaves contactslist empty, and getContact then shows the no-contacts
        // toast.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER);
                // 得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME);
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", contactName);
                map.put("phone", phoneNumber);
                contactslist.add(map);
            }
            // The cursor is closed only after every row has been copied into the lists.
            phoneCursor.close();
        }
        getContact();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView()
                .verticalLayoutManager(context);
        // The adapter and its click callback are created only the first time, so a later call
        // reuses the same adapter.
        if (phoneContactAdapter == null) {
            phoneContactAdapter = new PhoneContactAdapter(context);
            phoneContactAdapter.setRecItemClick(new RecyclerItemCallback<AddPhoneContactResult.RowsBean, PhoneContactAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AddPhoneContactResult.RowsBean model, int tag, PhoneContactAdapter.ViewHolder holder) {
                    switch (tag) {
                        // 点击条目上的操作按钮
                        case TagUtils.ITEM_PHONE_FRIEND: {
                            // "0" opens an SMS invitation and "1" asks the presenter to add the
                            // friend; any other value does nothing.
                            if (model.getIsRegistered().equals("0")) {
                                // Spaces are stripped before use, for example "12 34 56" becomes
                                // "123456".
                                String number = model.getPhoneNo().replace(" ", "");
                                // The SMS intent carries the recipient in the "address" extra and
                                // a preset invitation text in "sms_body".
                                Uri uri = Uri.parse("smsto:");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.putExtra("address", number);
                                intent.putExtra("sms_body", "我们一起来玩书香之城吧~");
                                intent.setType("vnd.android-dir/mms-sms");
                                startActivity(intent);
                            } else if (model.getIsRegistered().equals("1")) {
                                // The add request reuses the sign and random computed in initData.
                                getP().getAddFriend(model.getUserId(), sign, random);
                            }
                            break;
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView()
                .setAdapter(phoneContactAdapter);
        if (errorView == null) {
            errorView = new StateView(context);

        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context,
                R.layout.view_loading, null));
        // The loading view stays up until showPhoneContact or showError changes the state.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView()
                .horizontalDivider(R.color.divider_list, R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh and load-more both call getContact, which sends the full contact list again; the
        // page number is not passed on.
        xRecyclerContentLayout.getRecyclerView()
                .setOnRefreshAndLoadMoreListener(
                        new XRecyclerView.OnRefreshAndLoadMoreListener() {
                            @Override
                            public void onRefresh() {
                                getContact();
                            }

                            @Override
                            public void onLoadMore(int page) {
                                getContact();
                            }
                        });
    }


    /**
     * 匹配用户
     */
    private void getContact() {
        JSONArray jsonArray = new JSONArray();
        // The null check sits in the loop condition, so a null list runs zero times and gives
        // "[]".
        for (int i = 0; contactslist != null && i < contactslist.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phonename", contactslist.get(i).get("name"));
                // Spaces are removed from each number; a contact whose entry fails here is left
                // out, and the loop goes on with the next one.
                jsonObject.put("phoneNo", contactslist.get(i).get("phone").replace(" ", ""));
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String json = jsonArray.toString();
        // An empty JSON array shows a toast and sends nothing, so the loading view is left in
        // place.
        if (json.equals("[]")) {
            ToastUtils.showShort("该手机没有联系人");
        } else {
            //发送请求
            getP().getContacthttp(context, json, comm, sign, random);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_firend_list_activity;
    }

    @Override
    public PAddFirendList newP() {
        return new PAddFirendList();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left: {
                finish();
                break;
            }
        }
    }

    /**
     * 请求监听
     */
    private OnBooleanListener onPermissionListener;

    /**
     * The listener is kept in a field because, when the permission has to be asked for, the answer
     * arrives later in onRequestPermissionsResult under request code 1.
     */
    public void onPermissionRequests(String permission, OnBooleanListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
        Log.d("MainActivity", "0");
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("MainActivity", "1");
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        } else {
            // When the permission is already granted, the callback runs right away with true.
            this.onPermissionListener.onClick(true);
            Log.d("MainActivity", "2" + (ContextCompat.checkSelfPermission(this, permission)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; an empty grantResults array, as when the request is
        // cancelled, counts as denied.
        if (requestCode == 1 && onPermissionListener != null) {
            onPermissionListener.onClick(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 展示匹配用户
     */
    public void showPhoneContact(List<AddPhoneContactResult.RowsBean> data, int total, int nextPage) {
        // setPage gets the total and the next page so the recycler can tell whether more pages
        // remain, then the rows are shown.
        xRecyclerContentLayout.getRecyclerView().setPage(total, nextPage);
        xRecyclerContentLayout.showContent();
        // setData replaces the adapter's rows with this result.
        phoneContactAdapter.setData(data);
    }

    /**
     * 展示添加好友结果
     */
    public void addFriendSuccess() {
        // A successful add sends the whole contact list again, so each row's state comes back
        // fresh from the server.
        getContact();
    }

    /**
     * 展示错误信息
     */
    public void showError(NetError error) {
        // A null error is ignored, which leaves whatever view is showing, including the loading
        // view.
        if (error != null) {
            // The toast is shown for every error type before the switch, including type 0.
            ToastUtils.showShort(error.getMessage());
            String msg = error.getMessage();
            switch (error.getType()) {
                case -4: {
                    LoginActivity.launch(context);
                    break;
                }
                // Type -5 clears the stored user data and calls CommonUtil.exitHx before the
                // dialog; only the right button has a listener, and it dismisses the dialog and
                // opens MainActivity.
                case -5: {
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login),
                            "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                }
                case 0: {
                    xRecyclerContentLayout.showContent();
                    break;
                }
                // Type 204 sets a fixed network message and makes the reload button visible; the
                // default branch shows the error's own message.
                case 204: {
                    errorView.setMsg("网络异常");
                    errorView.setButtonMsg("点击重试");
                    errorView.setRelodingVisibility(View.VISIBLE);
                    xRecyclerContentLayout.showError();
                    break;
                }
                default: {
                    errorView.setMsg(msg);
                    xRecyclerContentLayout.showError();
                    break;
                }
            }
        }
    }


}
