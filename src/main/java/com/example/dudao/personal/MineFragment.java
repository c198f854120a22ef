/*
 * Shows the personal "mine" tab: a profile header, rows that open other screens, and share,
 * call-support and redeem-code dialogs. initData sets up the share SDK objects, makes one random
 * token for the fragment's life and asks the PMine presenter for the customer phone. Each onResume
 * signs the stored user id, pfkey and that token, then requests the profile and message count with
 * the signature. Public methods such as persaonalInfodata, showMsgNumSuccess, getCustomerTelSucess
 * and ExchangeCoinSuccess take those results and fill the header and cached fields. Most clicks
 * first check the network, then send logged-out users to LoginActivity.
 */
package com.example.dudao.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideCircleTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.personal.model.resultmodel.PersonalInfoResult;
import com.example.dudao.personal.model.resultmodel.ShareBean;
import com.example.dudao.personal.present.PMine;
import com.example.dudao.shopping.view.OrderListActivity;
import com.example.dudao.shopping.view.ShoppingCarActivity;
import com.example.dudao.sociality.util.ToolsUtil;
import com.example.dudao.travel.view.MyWalletActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.PreferenceUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.SharePopwindow;
import com.example.dudao.widget.bcdialog.DialogCustomForBookCity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

/**
 * The presenter type PMine is tied in through XLazyFragment; newP builds it and getP returns it
 * for every request this fragment makes.
 */
public class MineFragment extends XLazyFragment<PMine> {
    @BindView(R.id.my_avator)
    ImageView myAvator;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.layout_wallet)
    RelativeLayout layoutWallet;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.layout_order)
    RelativeLayout layoutOrder;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_cart_notice)
    ImageView ivCartNotice;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.my_message)
    TextView myMessage;
    @BindView(R.id.layout_message)
    RelativeLayout layoutMessage;
    @BindView(R.id.my_publish)
    TextView myPublish;
    @BindView(R.id.layout_publish)
    RelativeLayout layoutPublish;
    @BindView(R.id.my_crowd)
    TextView myCrowd;
    @BindView(R.id.layout_crowd)
    RelativeLayout layoutCrowd;
    @BindView(R.id.my_Medal)
    TextView myMedal;
    @BindView(R.id.layout_Medal)
    RelativeLayout layoutMedal;
    @BindView(R.id.my_opinion)
    TextView myOpinion;
    @BindView(R.id.layout_opinion)
    RelativeLayout layoutOpinion;
    @BindView(R.id.my_help)
    TextView myHelp;
    @BindView(R.id.layout_help)
    RelativeLayout layoutHelp;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.my_collect)
    TextView myCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.layout_collect)
    RelativeLayout layoutCollect;
    @BindView(R.id.my_con_to_friend)
    TextView myConToFriend;
    @BindView(R.id.layout_con_to_friend)
    RelativeLayout layoutConToFriend;
    @BindView(R.id.my_about)
    TextView myAbout;
    @BindView(R.id.layout_about)
    RelativeLayout layoutAbout;
    @BindView(R.id.my_contact_us)
    TextView myContactUs;
    @BindView(R.id.layout_contact_us)
    RelativeLayout layoutContactUs;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.iv_crowd)
    ImageView ivCrowd;
    @BindView(R.id.iv_Medal)
    ImageView ivMedal;
    @BindView(R.id.iv_opinion)
    ImageView ivOpinion;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_con_to_friend)
    ImageView ivConToFriend;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.iv_contact_us)
    ImageView ivContactUs;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.img_two_code)
    ImageView imgTwoCode;
    @BindView(R.id.layout_cart)
    RelativeLayout layoutCart;
    @BindView(R.id.layout_person)
    RelativeLayout layoutPerson;
    @BindView(R.id.rel_complete_info)
    RelativeLayout relCompleteInfo;
    @BindView(R.id.rel_layout)
    LinearLayout relLayout;
    @BindView(R.id.app_info)
    TextView appInfo;
    @BindView(R.id.iv_message_notice)
    ImageView ivMessageNotice;
    @BindView(R.id.my_nologin_avator)
    ImageView noAvator;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * User id from the most recent profile result. onResume compares it with the stored id, and
     * the QR-code screen receives it; it stays null until the first profile result arrives.
     */
    private String nUserId;
    private String userAvatorUrl;
    /**
     * userImage, nickname and profile are cached by persaonalInfodata so the QR-code click can
     * pass them on without another request.
     */
    private String userImage;
    private String nickname;
    private String profile;
    private String userId;
    /**
     * Filled from the profile result, but the copy click overwrites it with whatever tvId
     * currently shows.
     */
    private String userident;
    private String signature;
    @BindView(R.id.textview_id)
    TextView textviewId;
    private Dialog dialog;
    private String customerId;
    private String customerTel;
    private Dialog dialogInputCode;
    /**
     * Signature rebuilt in every onResume; the redeem dialog reuses the value from the most recent
     * resume rather than signing again.
     */
    private String sign;
    /**
     * Created once in initData and reused in every signature and request, so all calls from one
     * fragment instance share the same token.
     */
    private String random;

    /**
     * The arguments bundle is empty; it is attached only so the fragment has arguments set.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The WeChat API object is registered under the same app id it was created with; both
        // calls must use matching ids.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        WbSdk.install(getActivity(), new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.baidu.com", null));
        // The Weibo share handler must exist before the share popup is built, because
        // SharePopwindow receives this instance when first created.
        mWeiBoShare = new WbShareHandler(getActivity());
        mWeiBoShare.registerApp();
        // This random value must be set before onResume runs, because onResume puts it into the
        // signature.
        random = CommonRandom.createRandom(false,32);
        // The customer phone is fetched early so that a later contact-us tap usually finds
        // customerTel already set.
        getP().getCustomerPhone();
        initView();
    }

    private void initView() {
        // Any touch on this layout hides the complete-info banner. Returning false leaves the
        // event unconsumed, so child views and scrolling still get it.
        relLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relCompleteInfo.setVisibility(View.GONE);
                return false;
            }
        });
        // Sets the logged-out header text straight away. For a logged-in user the header waits for
        // persaonalInfodata.
        if (StringUtils.isEmpty(SpUtils.getUserId())) {
            nickName.setText("未登录");
            tvId.setText("");
            imgTwoCode.setVisibility(View.GONE);
            tvIntro.setText("不个性，无签名");
        }

        // Same banner-hiding rule as above, so scrolling the page also dismisses the banner
        // without blocking the scroll.
        mScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relCompleteInfo.setVisibility(View.GONE);
                return false;
            }
        });
        // Shows the installed app version with a "V" prefix, for example "V1.2.0".
        appInfo.setText("V" + Kits.Package.getVersionName(context));
    }


    @Override
    public PMine newP() {
        return new PMine();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The signature covers the user id, pfkey and random token, in that order. It is
        // recomputed on each resume so a login or logout since the last visit is reflected.
        sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(),random});
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Both requests go out even when no user id is stored. The later callbacks then show
            // the logged-out state or hide the message dot.
            getP().getMineInfo(sign, random);
            getP().getMessageNum(sign, random);

            // A logged-out user gets the info and message requests but nothing below. The QR-code
            // icon is hidden and the complete-info banner stays as initView left it.
            if (StringUtils.isEmpty(SpUtils.getUserId())) {
                imgTwoCode.setVisibility(View.GONE);
                return;
            }
            imgTwoCode.setVisibility(View.VISIBLE);
            String type = SpUtils.getUserId();
            // SpUtils.getMode() is compared to "true" and then set to "false" in both SpUtils and
            // the shared-preferences file, so this banner shows at most once.
            if (type == null) {
                if (SpUtils.getMode().equals("true")) {
                    relCompleteInfo.setVisibility(View.VISIBLE);
                    PreferenceUtil.saveToSP(context, "sxzc_app", "prefMode", "false");
                    SpUtils.putMode("false");
                }
            } else {
                // nUserId comes from the previous profile result, not from the request just sent.
                // On the first resume it is still null, so the comparison fails and the type flag
                // decides.
                if (type.equals(nUserId)) {
                    relCompleteInfo.setVisibility(View.GONE);
                } else {
                    // When the type flag is "true", the banner shows and the flag flips to
                    // "false", so it appears once until something sets the flag again.
                    if (SpUtils.getType().equals("true")) {
                        relCompleteInfo.setVisibility(View.VISIBLE);
                        SpUtils.putType("false");
                    }
                }
            }
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @OnClick({R.id.tv_copy, R.id.layout_person, R.id.layout_contact_us, R.id.img_two_code, R.id.layout_cart, R.id.layout_wallet, R.id.layout_order, R.id.layout_message, R.id.layout_publish, R.id.layout_crowd, R.id.layout_Medal, R.id.layout_vip_card, R.id.layout_help, R.id.layout_opinion, R.id.layout_coupon, R.id.layout_collect, R.id.layout_read, R.id.layout_redeem_code, R.id.layout_con_to_friend, R.id.layout_about})
    public void onViewClicked(View view) {
        // Almost every branch follows the same order: no network gives a toast, an empty stored
        // user id opens LoginActivity, otherwise the target screen or dialog opens. The about row
        // skips the login check.
        switch (view.getId()) {
            case R.id.img_two_code:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // Passes the cached values from the last profile result. If that result
                        // has not arrived, nUserId and the others may still be null.
                        MyTwoDimensionalCodeActivity.launch(getActivity(), nUserId, userImage, nickname, profile);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_Medal:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyMedalActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_about:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // The about screen opens for logged-out users too; the empty string is its
                    // second argument.
                    AboutOurActivity.launch(getActivity(), "");
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_cart:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        ShoppingCarActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_collect:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyCollectActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_con_to_friend:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // The popup is built lazily on the first tap and then reused, so its
                        // ShareBean (sort 2, title and share URL) is fixed for this fragment's
                        // life.
                        if (shareP == null) {
                            ShareBean shareBean = new ShareBean()
                                    .setSort(2)//分享app
                                    .setTitle("[诗意不曾离去，灵魂正在远行]")
                                    .setWebUrl("https://books.example:9090/bookscity/app/mainservice/share_app");
                            // Gets the Weibo handler and the QZone listener that onActivityResult
                            // also uses, so share results from the popup reach the same callbacks.
                            shareP = new SharePopwindow(getActivity(), shareBean, mWeiBoShare, qZoneShareListener);
                        }
                        shareP.show(layoutConToFriend, false);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_contact_us:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // customerTel is set only once getCustomerTelSucess has run for the
                        // request started in initData. A tap before that requests it again.
                        if (StringUtils.isEmpty(customerTel)) {
                            getP().getCustomerPhone();
                            ToastUtils.showShort("正在获取客服电话，请稍后再试");
                        } else {
                            this.callPhone(customerTel);
                        }

                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_coupon:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyCouponActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_crowd:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        AuthorCrowdMyActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_help:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        HelpCenterActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_message:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // For logged-in users the message row only shows a 1500 ms toast saying
                        // the module is not open yet.
                        ToastUtils.showToast(context, "此模块暂未开放", 1500);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_opinion:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        FeedbackActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_order:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // This branch passes the fragment's context, while the other branches pass
                        // getActivity().
                        OrderListActivity.launch(context);
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_person:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        PersonInfoActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_publish:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyPublishActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_read:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // Opens the reading screen with three empty string arguments.
                        MyReadActivity.launch(getActivity(), "", "", "");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
            case R.id.layout_redeem_code:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // Redeeming needs the sign and random values from onResume, which have
                        // always run by the time the fragment takes clicks.
                        popwindowInputRedeemCode(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.layout_vip_card:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyClubCardActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.layout_wallet:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        MyWalletActivity.launch(getActivity());
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }

                break;
            case R.id.tv_copy:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (StringUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(getActivity());
                    } else {
                        // Copies the ID text currently shown in tvId, which persaonalInfodata set
                        // from the profile result's userident, not a freshly fetched value.
                        userident = tvId.getText().toString().trim();
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(userident);
                        ToastUtils.showShort("ID已复制到剪切板！");
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                }
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param shopMobile
     */
    private void callPhone(String shopMobile) {
        // Without a SIM card no dialog appears, only a toast. With one, the confirm dialog opens.
        if (ToolsUtil.hasSimCard(context)) {//有SIM卡
            callCostomer(shopMobile);
        } else {
            ToastUtils.showShort("该手机没有SIM卡，无法拨打电话！");
        }
    }

    /**
     * 联系客服
     */
    private void callCostomer(final String customerTel) {
        // Each call builds a new Dialog and replaces the field, which the button listeners then
        // dismiss.
        dialog = new Dialog(getActivity(), R.style.setAddressDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.call_costomer_pop, null);
        dialog.setContentView(view);
        // Touching outside does not close it; only the two buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Button btnGoSet = (Button) view.findViewById(R.id.btn_pop_go_set);
        Button btnCancel = (Button) view.findViewById(R.id.btn_pop_cancle);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvPhone.setText(customerTel);
        btnGoSet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //动态申请权限 android.permission.CALL_PHONE，允许后跳转拨打电话
                ((XActivity) getActivity()).getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // ACTION_CALL starts only when permission is granted. A denial ends
                        // silently with no toast.
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + customerTel);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
                // The dialog closes as soon as the permission request is subscribed, before the
                // user answers the system prompt.
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    public void persaonalInfodata(PersonalInfoResult.RowsBean personalInfoResult) {
        // All cached fields are overwritten here before the view is updated, so later clicks use
        // this result. The image URL is also saved to SpUtils.
        nUserId = personalInfoResult.getUserId();
        userImage = CommonUtil.getString(personalInfoResult.getImgurl());
        nickname = CommonUtil.getString(personalInfoResult.getNickname());
        profile = CommonUtil.getString(personalInfoResult.getSynopsis());
        userident = CommonUtil.getString(personalInfoResult.getUserident());
        SpUtils.putUserAvator(CommonUtil.getString(personalInfoResult.getImgurl()));
        // An empty user id in the result is shown like a logged-out user: placeholder avatar
        // visible, VIP badge hidden, default text.
        if (StringUtils.isEmpty(nUserId)) {
            nickName.setText("未登录");
            tvId.setText("");
            tvIntro.setText("不个性，无签名");
            imgVip.setVisibility(View.GONE);
            tvId.setText("");
            noAvator.setVisibility(View.VISIBLE);
        } else {
            noAvator.setVisibility(View.GONE);
            // Loads the avatar through the image loader with GlideCircleTransform (arguments 2 and
            // the white color). The image URL first goes through CommonUtil.getImgUrl.
            ILFactory.getLoader().loadNet(myAvator, CommonUtil.getImgUrl(userImage), new ILoader.Options(new GlideCircleTransform(context, 2, CommonUtil.getColor(R.color.white))));

            nickName.setText(nickname);
            tvId.setText(userident);
            // An empty synopsis falls back to the default signature text shown for logged-out
            // users.
            if (TextUtils.isEmpty(profile)) {
                tvIntro.setText("不个性，无签名");
            } else {
                tvIntro.setText(profile);
            }
        }
    }

    /**
     * 获取个人信息失败
     *
     * @param netError
     */
    public void getPersaonalInfoFail(NetError netError) {
        // A failed profile request resets the header to the same logged-out look as an empty user
        // id. Cached fields such as nUserId keep their older values.
        noAvator.setVisibility(View.VISIBLE);
        nickName.setText("未登录");
        tvId.setText("");
        tvIntro.setText("不个性，无签名");
        imgVip.setVisibility(View.GONE);
        tvId.setText("");
    }


    public void showMsgNumSuccess(int datasBean) {
        // Zero always hides the dot. A non-zero count shows it only when a user id is stored, for
        // example 3 unread with no stored id stays hidden.
        if (datasBean == 0) {
            ivMessageNotice.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(SpUtils.getUserId())) {
                ivMessageNotice.setVisibility(View.GONE);
            } else {
                ivMessageNotice.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Stores the customer id from the result.
     */
    public void getCustomerSucess(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Sets the phone number the contact-us click checks. Until this runs, that click asks for the
     * number again.
     */
    public void getCustomerTelSucess(String customerTel) {
        this.customerTel = customerTel;
    }

    private String buildTransaction(final String type) {
        // Gives the current time in milliseconds, prefixed by type when one is given. For example
        // "img" gives "img" followed by the millisecond count; null gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * A single listener is shared by the share popup and onActivityResult. Only a completed share
     * shows a toast; cancel and error are only logged.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.i("QZone", "取消分享");
        }
        @Override
        public void onError(UiError e) {
            Log.i("QZone", "分享出错：" + e.errorMessage);
        }
        @Override
        public void onComplete(Object o) {
            Log.i("QZone", "分享成功");
            ToastUtils.showShort("分享成功");
        }
    };


    private IWXAPI api;
    private SharePopwindow shareP;

    Tencent mTencent;
    private WbShareHandler mWeiBoShare;
    /**
     * Share SDKs return through this activity result, so it is passed on to both the QQ handler
     * and the Weibo handler. Each SDK decides whether the result belongs to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode,resultCode,data, qZoneShareListener);
        if (mWeiBoShare != null) {
            // The null check skips Weibo handling if initData has not run yet.
            mWeiBoShare.doResultIntent(data, new WbShareCallback() {
                @Override
                public void onWbShareSuccess() {
                    ToastUtils.showShort("分享成功");
                }

                @Override
                public void onWbShareCancel() {
                    ToastUtils.showShort("分享取消");
                }

                @Override
                public void onWbShareFail() {
                    ToastUtils.showShort("分享失败");
                }
            });
        }
    }

    /**
     * 输入兑换码 view
     *
     * @param activity
     */
    private void popwindowInputRedeemCode(Activity activity) {
        // A new dialog replaces the field on every call. Each listener dismisses the dialog from
        // that call, because the field is read when the tap happens.
        dialogInputCode = new Dialog(context, R.style.popDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.input_redeem_code_popwindow, null);
        dialogInputCode.setContentView(view);
        dialogInputCode.setCanceledOnTouchOutside(false);
        final EditText etTedeemCode = (EditText) view.findViewById(R.id.et_redeem_code);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInputCode.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etTedeemCode.getText().toString().trim();
                // A blank or whitespace-only code is rejected here with a toast and sends no
                // request.
                if(CommonUtil.isEmpty(code)){
                    ToastUtils.showToast(context,"兑换码错误",1000);
                }else {
                    getP().exchangeCoin(sign,random,code);
                }
                // The dialog closes whether or not a request was sent, so a rejected code has to
                // be typed again.
                dialogInputCode.dismiss();
            }
        });
        dialogInputCode.show();
    }

    /**
     * 显示兑换成功的对话框
     * @param coinNum 兑换得到的数量
     */
    public void showSuccessDialog(String coinNum) {
        // Builds the style-2 dialog with the coin count text and shows it through the fragment
        // manager under the tag "showSuccessDialog".
        DialogCustomForBookCity.newInstance(2).coinNum(coinNum).show(getFragmentManager(), "showSuccessDialog");
    }

    public void ExchangeCoinSuccess(int coin) {
        // Zero counts as success, so a code worth 0 coins still shows the success dialog with "0".
        // Any negative value, such as -1, shows the invalid-code toast.
        if(coin>=0){
            showSuccessDialog(coin+"");
        }else if(coin<0){
            ToastUtils.showToast(context,"兑换码错误",1000);
        }
    }

    /**
     * A failed exchange request shows the same invalid-code toast as a negative coin count, so the
     * user cannot tell the two apart.
     */
    public void ExchangeCoinFail() {
        ToastUtils.showToast(context,"兑换码错误",1000);
    }
}
