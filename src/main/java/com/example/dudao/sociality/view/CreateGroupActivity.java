/*
 * Runs a form screen that creates a discussion group tied to one community the user has joined.
 * initData builds a 32-character random value and an RSA sign over the user id, a stored key and
 * that random, then asks the presenter for joined communities; showMyJoinSocGroupData stores the
 * returned rows, which feed both the inline list and the bottom popup picker. A photo from the
 * gallery, a community picked in the popup (which sets groupId), a name and a description fill the
 * form, and the next button validates them and hands everything, with the same sign and random, to
 * the presenter's createGroup. showData opens AddMemberActivity under request code 9 so that
 * returning from it finishes this screen, while showError re-enables the button and reacts to the
 * error type.
 */
package com.example.dudao.sociality.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.adapter.SelectSocGroupAdapter;
import com.example.dudao.sociality.bean.resultmodel.MyJoinSocialtyGroupResult;
import com.example.dudao.sociality.present.PCreateGroup;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class CreateGroupActivity extends XActivity<PCreateGroup> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.img_serach)
    ImageView imgSerach;
    @BindView(R.id.tv_serach_content)
    TextView tvSerachContent;
    @BindView(R.id.img_bg_serach)
    RelativeLayout imgBgSerach;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLlParents;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_chice_group)
    TextView tvChiceGroup;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_group_js)
    TextView tvGroupJs;
    @BindView(R.id.tv_str_left)
    TextView tvStrLeft;
    @BindView(R.id.tv_str_num)
    TextView tvStrNum;
    @BindView(R.id.tv_str_right)
    TextView tvStrRight;
    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.et_group_drsc)
    EditText etGroupDrsc;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.choselist)
    ListView choselist;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.traceroute_rootview)
    RelativeLayout tracerouteRootview;
    /**
     * Rows of joined communities shared by the inline adapter, the popup adapter and the popup's
     * item-click handler, so popup positions index straight into this list.
     */
    List<MyJoinSocialtyGroupResult.RowsBean> myJoinSocGrouplist;
    private SelectSocGroupAdapter selectSocGroupAdapter;
    /**
     * Stays null until a gallery result arrives; both the back-button check and the first submit
     * rule treat null as no photo chosen.
     */
    File headFile;
    private String strChiceGroup;
    private String strGroupName;
    private String cutPath;
    private String strGroupDrsc;
    /**
     * Set only when a popup item is tapped, so it is null until a community is picked; it goes to
     * createGroup and is forwarded to AddMemberActivity.
     */
    protected String groupId ;
    /**
     * Server-reported total, kept apart from the row list; a value of 0 stops the community picker
     * from opening.
     */
    private int myJoinGroupTotal;
    private TypeAdapter mTypeAdapter;
    /**
     * random and sign are made once in initData and reused unchanged by both the list request and
     * the create request.
     */
    private String random;
    private String sign;
    private String userId;

    /**
     * Requested as one set before the gallery opens; the permission stream delivers a single
     * Boolean that is true only when both are granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // The sign covers userId, the stored key and random, in that order, so a change to any of
        // them needs a new sign.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        getP().getMyJoinSocGroup("1","1000","",sign,random,context);
        initView();

    }

    private void initView() {
        // Keeps the keyboard closed when the screen opens, even though it has editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        topTvTitleMiddle.setText(R.string.tv_title_create_group);
        selectSocGroupAdapter = new SelectSocGroupAdapter(this);
        choselist.setAdapter(selectSocGroupAdapter);
    }

    @Override
    public PCreateGroup newP() {
        return new PCreateGroup();
    }

    @Override
    protected void initImmersionBar() { super.initImmersionBar();
        // Pads the title bar below the status bar, and keyboardEnable lets the layout move up so
        // the description field stays visible while typing.
        mImmersionBar.titleBar(R.id.top_ll_parents).keyboardEnable(true).init();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(CreateGroupActivity.class).launch();
    }
    /**
     * Replaces the inline adapter's data with the new rows and redraws it; total is saved on its
     * own because the picker gate reads it rather than the list size.
     */
    public void showMyJoinSocGroupData(MyJoinSocialtyGroupResult myJoinSocialtyGroupResult,int total) {
        this.myJoinGroupTotal = total;
        myJoinSocGrouplist = myJoinSocialtyGroupResult.getRows();
        selectSocGroupAdapter.setList(myJoinSocGrouplist);
        selectSocGroupAdapter.notifyDataSetChanged();
    }
    /**
     * One handler serves every bound click, switching on the view id.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.img_photo, R.id.relativeLayout1, R.id.relativeLayout2, R.id.btn_next, R.id.traceroute_rootview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                strChiceGroup = tvChiceGroup.getText().toString().trim();
                strGroupName = etGroupName.getText().toString().trim();
                strGroupDrsc = etGroupDrsc.getText().toString().trim();
                // With no photo and all three texts blank the screen closes at once; if any one is
                // filled, for example only a name was typed, the user must confirm leaving.
                if(headFile==null&&strChiceGroup.equals("")&&strGroupName.equals("")&&strGroupDrsc.equals("")){
                        finish();
                }else {
                    affirmCancelPop();
                }
                break;
            case R.id.img_photo:
                // Opens the gallery only after both storage and camera access are granted;
                // otherwise a toast reports the failure.
                getRxPermissions().request(needPermissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    setHeadPortraits();
                                } else {
                                    ToastUtils.showShort(R.string.get_cammer_permission_faile);
                                }
                            }
                        });
                break;
                //社群选择
            case R.id.relativeLayout1:
                    // With a total of 0 there is nothing to list, so the popup is not shown and a
                    // toast asks the user to follow a community first.
                    if (myJoinGroupTotal==0){
                        ToastUtils.showShort("您还没有关注社群，请先关注再建群！");
                    }else{
                        show_PopupWindow(findViewById(R.id.relativeLayout1), context);
                    }

                break;
            case R.id.btn_next:
                // Network is checked before reading any field, so offline taps skip validation
                // entirely.
                if(NetworkUtils.isNetworkAvailable(context)){
                    //社群选择
                    strChiceGroup = tvChiceGroup.getText().toString().trim();
                    //讨论组名称
                    strGroupName = etGroupName.getText().toString().trim();
                    //讨论组简介
                    strGroupDrsc = etGroupDrsc.getText().toString().trim();

                    // Rules run in order and only the first failure shows a toast: photo,
                    // community, name, description, name length, description length. Example: a
                    // 5-character name with a 12-character description passes the name rule but
                    // fails the 15 to 200 check.
                    if (headFile==null) {
                        ToastUtils.showToast(context, "请添加讨论组头像", 1500);
                    } else if (strChiceGroup.equals("")) {
                        ToastUtils.showToast(context, "请选择讨论组关联的社群", 1500);
                    } else if (strGroupName.equals("")) {
                        ToastUtils.showToast(context, "请输入讨论组名", 1500);
                    } else if (strGroupDrsc.equals("")) {
                        ToastUtils.showToast(context, "请输入讨论组描述", 1500);
                    }
                    else if (strGroupName.length() > 10) {
                        ToastUtils.showToast(context, "讨论组名称最多输入10个汉字", 1500);
                    }
                    else if (strGroupDrsc.length() < 15 || strGroupDrsc.length() > 200) {
                        ToastUtils.showToast(context, "讨论组简介字数为15字到200字", 1500);
                    } else {
                        // Disabled to stop repeat submits while the request runs; only showError
                        // turns it back on, so after success it stays off.
                        btnNext.setClickable(false);
                        getP().createGroup(context, "", strGroupName, strGroupDrsc, groupId, userId, headFile, sign, random);
                    }
                }else{
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.traceroute_rootview:
                // A tap on the root layout hides the keyboard for whichever field has it.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * Two-button confirm dialog: the right button closes it and finishes the screen, while the
     * left button's listener does nothing.
     */
    private void affirmCancelPop() {
        DialogUtils.showContentDouble(getSupportFragmentManager(),
                "是否退出编辑", "否", "是",
                new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment baseDialogFragment) {
                        baseDialogFragment.dismiss();
                        finish();
                    }
                },
                new AbstractCustomDialogFragment.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {

                    }
                });
    }

    //弹出popwindow选择社群
    private void show_PopupWindow(View view, Context baseContext) {
        // Builds a full-width bottom popup listing joined communities and dims the screen until it
        // closes.
        View contentView = LayoutInflater.from(baseContext).inflate(R.layout.popwindow_group_type, null);
        // From here on the choselist field refers to the popup's list instead of the view bound
        // from the layout.
        choselist = (ListView) contentView.findViewById(R.id.lv_group_type);
        final RelativeLayout popCancel = (RelativeLayout) contentView.findViewById(R.id.rel_cancel);
        //数据适配器
        mTypeAdapter = new CreateGroupActivity.TypeAdapter(context, myJoinSocGrouplist);
        choselist.setAdapter(mTypeAdapter);
        //获取屏幕宽度
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is the whole display width and height wraps the rows.
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);

        popupWindow.setTouchable(true);
        // Focusable lets the popup take the back key; together with outside-touchable and a
        // non-null background, a tap outside dismisses it.
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowering window alpha to 0.5 dims the screen behind the popup; the dismiss listener sets
        // it back to 1.0 however the popup closes.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //动画样式
        popupWindow.setAnimationStyle(R.style.fade);
        //设置位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //点击取消关闭popwindow
        popCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        choselist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录选中的社群并关闭popwindow
                groupId = myJoinSocGrouplist.get(position).getId();
                tvChiceGroup.setText(myJoinSocGrouplist.get(position).getName());
                // Hides the inline type panel once a community is chosen.
                layoutType.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Adapter for the popup list, showing only each row's name; it keeps the list passed in and
     * does not hold its own copy.
     */
    public class TypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyJoinSocialtyGroupResult.RowsBean> datas;

        public TypeAdapter(Context mContext, List<MyJoinSocialtyGroupResult.RowsBean> datas) {
            this.mContext = mContext;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New row views are inflated once and cache their TextView in a holder tag; recycled
            // views reuse the holder and only rebind text.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chose_type, null);
                holder = new ViewHolder();
                holder.choseType = (TextView) convertView.findViewById(R.id.choseType);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyJoinSocialtyGroupResult.RowsBean datasBean = datas.get(position);
            holder.choseType.setText(datasBean.getName());
            return convertView;
        }

        private class ViewHolder {
            private TextView choseType;
        }
    }

    /**
     * Passes the chosen community id and the server's new group id to the add-member screen;
     * request code 9 is handled in onActivityResult.
     */
    public void showData(String newGroupId) {
        //开启加人页面
        Intent intent = new Intent(context, AddMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("newGroupId", newGroupId);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 9);
    }

    public void showError(NetError error) {
        // Re-enabled first so every error path, including a null error, allows another submit.
        btnNext.setClickable(true);
        if (error != null) {
            String errorMsg = error.getMessage();
            int errorCode = error.getType();
            // -4 sends the user to login; -5 clears the stored user, logs out of the chat service
            // and shows a dialog; 204 shows the no-network text; any other type shows the error
            // message.
            switch (errorCode) {
                case -4:
                    //登录令牌失效，跳到登录页面
                    LoginActivity.launch(context);
                    break;
                case -5:
                    //账号在其他设备登录
                    CommonUtil.clearUserInfo();
                    //退出环信
                    CommonUtil.exitHx();
                    // Both button labels are empty; the right-click handler closes the dialog and
                    // opens MainActivity, and no left-click handler is passed.
                    DialogUtils.showContentDouble(getSupportFragmentManager(),
                            CommonUtil.getString(R.string.different_device_login), "", "",
                            new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment baseDialogFragment) {
                                    baseDialogFragment.dismiss();
                                    MainActivity.launch(context);
                                }
                            }, null);
                    break;
                case 204:
                    //no net
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(errorMsg);
                    break;
            }
        }

    }

    /**
     * Opens the gallery for one image with a camera option and cropping, saving as PNG; the pick
     * returns under PictureConfig.CHOOSE_REQUEST.
     */
    private void setHeadPortraits() {
        // 进入相册
        PictureSelector.create(CreateGroupActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .enableCrop(true)// 是否裁剪
                .showCropFrame(false)// 显示截图框架
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick yields no items, so the null-or-empty check leaves the earlier
                // photo and headFile unchanged.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    //选择的图片
                    LocalMedia localMedia = selectList.get(0);
                    // The cropped file is used when cropping happened; otherwise the original path
                    // is used.
                    if (localMedia.isCut()) {
                        cutPath = selectList.get(0).getCutPath();
                    } else {
                        cutPath = localMedia.getPath();
                    }
                    headFile = new File(cutPath);
                    // Shows the chosen file in the avatar view at once.
                    ILFactory.getLoader().loadFile(imgPhoto, headFile, null);
                }
                break;
            // Any return from the add-member screen, whatever its result code, closes this screen
            // too.
            case 9:
                finish();

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.create_group_activity;
    }
}
