/*
 * Shows another user's profile. initData reads the target id from the launching intent, builds a
 * random value and a signature, and asks the presenter for medals. onResume asks for profile
 * details each time the screen comes to the front. showData, setMedalData, showdeleteData,
 * addFriendSuccess and msgFail are public entry points that fill views, toggle panels or show
 * toasts. The more button opens a popup for editing the remark or deleting the friend. The random
 * value and signature are built once and reused by both the add-friend and delete requests.
 */
package com.example.dudao.travel.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.sociality.bean.resultmodel.UserDetailResult;
import com.example.dudao.sociality.view.ChatActivity;
import com.example.dudao.sociality.view.ModifyRemarkActivity;
import com.example.dudao.travel.adapter.FriendsMedalAdapter;
import com.example.dudao.travel.model.resultModel.FriendsMedalsResult;
import com.example.dudao.travel.present.PPersonDetail;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.MyGridView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人详情
 */
public class PersonDetailActivity extends XActivity<PPersonDetail> {

    @BindView(R.id.iv_more)
    ImageView imgMore;
    @BindView(R.id.iv_tx)
    ImageView userImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_jhy)
    TextView tvJhy;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rel_sign)
    RelativeLayout relSign;
    @BindView(R.id.tv_sign1)
    TextView tvSign1;
    @BindView(R.id.rel_nick_name_or_sign)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.tv_xzhd)
    TextView mTvGetMedal;
    @BindView(R.id.tv_xzzs)
    TextView mTvTotalMedal;
    @BindView(R.id.tv_lt)
    TextView tvLt;
    @BindView(R.id.tv_fts_)
    TextView tvDynamicNum;
    @BindView(R.id.tv_zglx_)
    TextView tvLinenum;
    @BindView(R.id.tv_ljbs_)
    TextView tvPaces;
    @BindView(R.id.tv_address)
    TextView userAddress;
    @BindView(R.id.g_view)
    MyGridView mGridView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rel_liaotian)
    RelativeLayout linearLayout6;
    @BindView(R.id.rl_haoyou)
    RelativeLayout relChat;//聊天
    @BindView(R.id.tv_name)
    TextView nickNameOrBz;//昵称或者备注
    @BindView(R.id.linearLayout7)
    LinearLayout linearLayout7;
    @BindView(R.id.rl_jhaoyou)
    RelativeLayout relAddFirend;
    @BindView(R.id.rl_xz)
    RelativeLayout rlXz;
    @BindView(R.id.rl_ljbs)
    RelativeLayout rlLjbs;
    @BindView(R.id.rl_daxz)
    RelativeLayout rlDaxz;
    @BindView(R.id.linearLayout8)
    LinearLayout linearLayout8;
    /**
     * Raw strings copied from the latest detail result by showData; they are only shown, never
     * parsed.
     */
    private String paces, dynamicNum, lineNum;
    private String userImg;
    /**
     * Target id from the intent, used for detail, medal, chat, add-friend and remark requests;
     * firendId below is instead copied from the detail result and used for deletion and the self
     * check.
     */
    private String friendId;
    private String userId;
    private String firendId;//删除好友时需要的参数
    private String firendAddress;
    private String userRemark;
    private String nickName;
    private String synopsis;//签名
    private String isfriend;//是否好友
    /**
     * Set in menuPopup just before it converts the popup offset to pixels.
     */
    private float density;
    /**
     * random and sign are created once in initData and sent together with each add-friend and
     * delete request for the life of this activity.
     */
    private String random;
    private String sign;

    /**
     * Message 1 repeats the network check and detail request that onResume makes; showdeleteData
     * posts it so the page reloads after a deletion.
     */
    public Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取用户详情数据
                case 1:
                    if (NetworkUtils.isNetworkAvailable(context))
                        getP().getUserDetail(context, userId, friendId);
                    else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                    break;

            }
        }

    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Key matches the one launch() writes; the value is passed on without checks.
        friendId = getIntent().getStringExtra("friendId");
        //生成随机数
        random = CommonRandom.createRandom(false, 32);
        //用户id
        userId = SpUtils.getUserId();
        // The signature input is the stored user id, the stored key and the fresh random, in that
        // order.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});//sign
        //获取成就勋章
        getP().getMedalData(friendId);
    }

    @Override
    protected void onResume() {
        //获取用户详情数据
        if (NetworkUtils.isNetworkAvailable(context))
            getP().getUserDetail(context, userId, friendId);
        else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }

    @Override
    public PPersonDetail newP() {
        return new PPersonDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.ll_top_layout).statusBarDarkFont(true).init();
    }

    /**
     * Stores the id under "friendId", the extra that initData reads back.
     */
    public static void launch(Activity activity, String friendId) {
        Router.newIntent(activity)
                .putString("friendId", friendId)
                .to(PersonDetailActivity.class)
                .launch();

    }

    @OnClick({2131296978, 2131297065, 2131297683, 2131297733, 2131297610, 2131297248, 2131297701, 2131297694,
            2131297247})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //用户详情弹框
            case R.id.iv_more:
                menuPopup(this);
                break;
            //开始聊天
            case R.id.rel_liaotian:
            // Both chat rows fall through to the same branch, which opens the chat screen with the
            // intent's friendId and the last loaded nickName.
            case R.id.rl_haoyou:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", friendId);
                    intent.putExtra("chatToName", nickName);
                    intent.putExtra("0", "1");
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            //添加好友
            case R.id.rl_jhaoyou:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    getP().AddFriend(friendId, sign, random);
                    // This toast appears as soon as the request is handed to the presenter, before
                    // any reply; a failed reply is reported later through msgFail.
                    ToastUtils.showShort("添加好友信息已发送，请等待对方验证！");
                }else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;

            default:
                break;
        }

    }

    /**
     * 用户详情数据源
     */
    public void showData(UserDetailResult.RowsBean bean) {
        // Every field is overwritten on each call, so the popup and chat actions use the most
        // recent result.
        firendId = bean.getUserId();
        isfriend = bean.getIsfriend();
        synopsis = bean.getSynopsis();
        userRemark = bean.getRemark();
        nickName = bean.getNickname();
        paces = bean.getPaces();
        firendAddress = bean.getAddress();
        dynamicNum = bean.getDynamicnum();
        lineNum = bean.getLinenum();
        userImg = bean.getImageurl();
        //加载头像
        ILFactory.getLoader().loadNet(userImage, CommonUtil.getImgUrl(userImg), new ILoader.Options(new GlideCircleTransform(context, 3, CommonUtil.getColor(R.color.color_35fdfd))));

        // "0" selects the stranger layout: the add-friend bar (linearLayout7) is shown, and the
        // friend bar (linearLayout8) and the more button are hidden. Any other value takes the
        // friend branch.
        if (isfriend.equals("0")) {
            nickNameOrBz.setText(nickName);
            // The signature shows "---" when it is null, empty or the literal text "null".
            if (synopsis == null || synopsis.equals("") || synopsis.equals(null) || synopsis.equals("null")) {
                tvSign.setText("---");
            } else {
                tvSign.setText(synopsis);
            }
            relSign.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            linearLayout7.setVisibility(View.VISIBLE);
            linearLayout8.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);

        } else {
            linearLayout7.setVisibility(View.GONE);
            // A friend without a remark gets the same title and signature layout as a stranger,
            // but with the friend bar and more button visible.
            if (isEmpty(userRemark)) {
                nickNameOrBz.setText(nickName);
                if (synopsis == null || synopsis.equals("") || synopsis.equals(null) || synopsis.equals("null")) {
                    tvSign.setText("---");
                } else {
                    tvSign.setText(synopsis);
                }
                relSign.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.VISIBLE);

            } else {
                // With a remark, the remark becomes the title and the nickname and signature move
                // into the relativeLayout block; relSign is hidden.
                nickNameOrBz.setText(userRemark);
                relSign.setVisibility(View.GONE);
                if (synopsis == null || synopsis.equals("") || synopsis.equals(null) || synopsis.equals("null")) {
                    tvSign1.setText("---");
                } else {
                    tvSign1.setText(synopsis);
                }
                tvNickname.setText(nickName);
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout8.setVisibility(View.VISIBLE);
                imgMore.setVisibility(View.VISIBLE);

            }
        }
        // On one's own profile, both action bars are hidden whichever branch ran above; the more
        // button keeps the visibility set there.
        if (firendId.equals(userId)) {
            linearLayout7.setVisibility(View.GONE);
            linearLayout8.setVisibility(View.GONE);
        }

        tvPaces.setText(paces);
        tvLinenum.setText("" + lineNum);
        tvDynamicNum.setText(dynamicNum);
        // The address placeholder is four dashes, while the signature uses three.
        if (firendAddress == null || firendAddress.equals("") || firendAddress.equals("null")) {
            userAddress.setText("----");
        } else {
            userAddress.setText(firendAddress);
        }
    }


    /**
     * 弹框事件监听
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Closes the popup stored in menuWindow; menuPopup assigns that field before showing it.
        public void onClick(View v) {
            menuWindow.dismiss();

        }

    };
    SelectPicPopupWindow menuWindow;

    /**
     * Inner, non-static class so its listeners can reach friendId, nickName, firendId, sign,
     * random and the presenter of the enclosing activity.
     */
    public class SelectPicPopupWindow extends PopupWindow {
        private View mMenuView;

        public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.bottomdialog, null);
            int h = context.getWindowManager().getDefaultDisplay().getHeight();
            // The popup width is half the screen width plus 30 px, e.g. a 1080 px wide screen
            // gives 570 px.
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            LinearLayout ll1 = (LinearLayout) mMenuView.findViewById(R.id.lay1);
            LinearLayout ll2 = (LinearLayout) mMenuView.findViewById(R.id.lay2);
            ll1.setOnClickListener(new View.OnClickListener() {//修改备注
                @Override
                public void onClick(View v) {
                    // Remark editing gets the intent's friendId and the current nickName; the
                    // popup closes whether or not the editor was opened.
                    if (NetworkUtils.isNetworkAvailable(PersonDetailActivity.this))
                        ModifyRemarkActivity.launch(PersonDetailActivity.this, friendId, nickName);
                    else {
                        ToastUtils.showShort(R.string.no_network);
                    }
                    dismiss();

                }
            });
            ll2.setOnClickListener(new View.OnClickListener() {//删除好友
                @Override
                public void onClick(View v) {
                    // Confirmation dialog: the left "是" button sends the delete request, and the
                    // right "否" button only closes the dialog.
                    DialogUtils.showTitleContentDouble(getSupportFragmentManager(), "删除好友", "确定要删除吗？", "是", "否", new AbstractCustomDialogFragment.OnLeftClickListener() {

                        @Override
                        public void onLeftClick() {
                            // The request body is a one-element array such as
                            // [{"friendId":"abc"}]; if put threw, "[]" would be sent instead.
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("friendId", firendId);
                                jsonArray.put(jsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String requestData = jsonArray.toString();
                            getP().getDeleteFriend(requestData, sign, random);

                        }
                    }, new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(final DialogFragment dialogFragment) {
                            dialogFragment.dismiss();

                        }
                    });
                    // The popup closes right after the dialog is shown, so the dialog outlives it.
                    dismiss();

                }
            });
            // 设置SelectPicPopupWindow的View
            setContentView(mMenuView);
            // 设置SelectPicPopupWindow弹出窗体的宽
            this.setWidth(w / 2 + 30);
            // 设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置SelectPicPopupWindow弹出窗体可获取焦点
            this.setFocusable(true);
            // 设置SelectPicPopupWindow弹出窗体动画效果
            this.setAnimationStyle(R.style.mystyle);
            //设置背景透明
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 点击弹框内容上方区域时关闭
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // pop_layout's top edge, in mMenuView coordinates, marks where the menu
                    // content begins; a touch released above it closes the popup. Returning true
                    // consumes every touch on the root view.
                    int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }

                    return true;
                }
            });

        }

    }

    /**
     * 在更多按钮处弹出菜单
     */
    public void menuPopup(Activity context) {
        //获取屏幕密度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        // Converts 68 dp to pixels, e.g. density 3.0 gives 204 px.
        int marginTop = (int) (68 * density);


        // 实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(this, itemsOnClick);

        // Gravity places the popup at the window's top-right, 10 px in from the right edge and
        // marginTop px down; the iv_more view only supplies the window to attach to.
        menuWindow.showAtLocation((View) findViewById(R.id.iv_more), Gravity.RIGHT | Gravity.TOP
                , 10, marginTop);
    }

    /**
     * Posts message 1 so the details reload and showData can switch to the stranger layout, then
     * shows the success toast.
     */
    public void showdeleteData() {
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
        Toast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取勋章
     */
    public void setMedalData(FriendsMedalsResult result) {
        List<FriendsMedalsResult.RowsBean> rows = result.getRows();
        List<FriendsMedalsResult.RowsBean> rowsBeans = new ArrayList<>();
        // With null or empty rows the method returns early, leaving the count views and the grid
        // as they were.
        if (rows==null||rows.size()<=0) {
            return;
        }
        for (FriendsMedalsResult.RowsBean bean : rows) {
            // Only rows whose isget is "1" are kept. The total comes from the result's total, not
            // from the row count: 5 rows with two earned show "2" and whatever total the server
            // sent.
            if ("1".equals(bean.getIsget())) {
                rowsBeans.add(bean);
            }
        }
        // When no medal is earned, the counts and grid stay at their layout defaults.
        if (rowsBeans.size() > 0) {
            mTvGetMedal.setText(rowsBeans.size() + "");
            mTvTotalMedal.setText(result.getTotal() + "");
            FriendsMedalAdapter adapter = new FriendsMedalAdapter(context, rowsBeans);
            mGridView.setAdapter(adapter);
        }
    }

    public void addFriendSuccess(){
        ToastUtils.showShort("好友添加成功！");
    }

    /**
     * v tells which request failed; codes 1 and 2 each show a toast, any other value shows
     * nothing, and error is never read.
     */
    public void msgFail(NetError error, int v){
        if (1 == v) {
            ToastUtils.showShort("好友添加失败，请稍后重试！");
        }else if (2 == v){
            ToastUtils.showShort("好友添加失败，请稍后重试！");
        }

    }

    /**
     * Null, or an object whose toString is empty, counts as empty; unlike the signature checks
     * above, the text "null" counts as non-empty, so a remark of "null" would be shown as the
     * title.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        return object.toString().isEmpty();
    }

}
