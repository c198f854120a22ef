/*
 * Shows a book that a friend has given to the current user and lets the user claim it or send it
 * back. The friend id, ebook id and giveident arrive as intent extras set by launch. initData
 * builds one random value and its signature, and every request reuses them: the detail request on
 * each resume, the claim request, and the return request. The presenter PGetBook reports back
 * through giftBookDetail, getBookSuccess, getBookLostEfficacy, returnBookSuccess, returnBookFail
 * and showError. The receivestatus string set from the detail response decides whether the claim
 * and return taps do anything.
 */
package com.example.dudao.sociality;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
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
import com.example.dudao.sociality.bean.resultmodel.GiftBookDetailResult;
import com.example.dudao.sociality.present.PGetBook;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.NetworkUtils;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * getLayoutId and newP supply the layout and the presenter; getP() returns that presenter for
 * every request in this screen.
 */
public class GetBookActivity extends XActivity<PGetBook>{

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_synopsis)
    TextView tvBookSynopsis;
    @BindView(R.id.tv_pay_section_num)
    TextView tvPaySectionNum;
    @BindView(R.id.tv_present_book_date)
    TextView tvPresentBookDate;
    @BindView(R.id.rel_affirm_get)
    RelativeLayout relAffirmGet;
    @BindView(R.id.tv_affirm_get)
    TextView tvAffirmGet;
    /**
     * These three come from the intent extras and are sent unchanged with each request.
     */
    private String mFriendId;
    private String mEbookId;
    private String mGiveident;
    /**
     * The signature and random value are created once in initData and reused for every request
     * while the screen lives.
     */
    private  String sign;
    private String userId;
    private String random;
    private String friendUser="";
    private String ebookId="";
    private String giveident="";
    @BindView(R.id.tv_book_data)
    TextView tvBookData;
    @BindView(R.id.tv_return_data)
    TextView tvReturnData;
    @BindView(R.id.tv_immediate_return)
    TextView tvImmediateReturn;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rel_return_time)
    RelativeLayout relReturnTime;
    @BindView(R.id.rel_get_book_date)
    RelativeLayout relGetBookDate;
    /**
     * Starts empty, so until details arrive a claim tap does nothing and a return tap shows the
     * already-returned toast.
     */
    private String receivestatus="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_get_book;
    }

    @Override
    public PGetBook newP() {
        return new PGetBook();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        // Signs the user id, the value from SpUtils.getPfkey() and the random value together, in
        // that order.
        sign = RSAUtils.getSign(new String[]{userId, SpUtils.getPfkey(), random});
        // The extra keys here must match the ones written in launch.
        mFriendId = getIntent().getStringExtra("friendId");
        mEbookId = getIntent().getStringExtra("eBookId");
        mGiveident = getIntent().getStringExtra("giveident");

        initView();

    }

    private void initView() {
        topTvTitleMiddle.setText("领取书籍");
    }

    @Override
    protected void onResume() {
        //请求网络获取书籍信息
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Runs on every resume, so the details are fetched again whenever the user comes back
            // to this screen; without a network only a toast is shown.
            getP().getGiftEbookDetail(context, mFriendId, mEbookId, mGiveident, sign, random);
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
        super.onResume();
    }

    public static void launch(Activity activity, String mFriendId, String mEbookId, String mGiveident) {
        // Puts the three ids under the keys that initData reads, then opens this activity.
        Router.newIntent(activity).putString("friendId",mFriendId)
                .putString("eBookId",mEbookId).putString("giveident",mGiveident).to(GetBookActivity.class).launch();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets top_ll_parents as the title bar of the immersion bar.
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }
    /**
     * Fills the screen from the detail row returned by the presenter and records the gift's status
     * for the click handlers.
     */
    public void giftBookDetail(GiftBookDetailResult.RowsBean bean ){
        //获取书籍信息以后设置书籍信息显示
        //获取赠送的付费章节数
         String givenum = CommonUtil.getString(bean.getGivenum());

        // 获取书照
        String jackson=CommonUtil.getString(bean.getEbookimg());
        jackson=CommonUtil.getImgUrl(jackson);
        // No loader options are passed, so the cover loads without a transform.
        ILFactory.getLoader().loadNet(imgBook, jackson, null);
        //获取书名
        tvBookName.setText(CommonUtil.getString(bean.getEbookname()));

        //获取书籍作者
        tvBookSynopsis.setText(CommonUtil.getString(bean.getEbookauthor()));
         //显示付费章节数
        tvPaySectionNum.setText("(共计付费章节"+givenum+"章)");
        //获取赠送日期
        tvPresentBookDate.setText(CommonUtil.getString(bean.getGivedate()));

         receivestatus = CommonUtil.getString(bean.getReceivestatus());

        // Status "0" is the only one that leaves the button active and the return row visible;
        // "1", "2" and "3" grey the button and hide the return row; any other value leaves both as
        // they were.
        switch (receivestatus) {
            case "0":
                //未领取  0是未领取
                tvAffirmGet.setText("确认领取");
                relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_bgs));
                relReturnTime.setVisibility(View.VISIBLE);

                break;
            case "1":
                //已领取
                tvAffirmGet.setText("已领取");
                relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
                relReturnTime.setVisibility(View.INVISIBLE);

                break;
            case "2":
                //已失效
                tvAffirmGet.setText("已失效");
                relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
                relReturnTime.setVisibility(View.INVISIBLE);

                break;
            case "3":
                //已退还
                tvAffirmGet.setText("已退还");

                relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
                 relReturnTime.setVisibility(View.INVISIBLE);

                break;
            default:
                break;

        }


    }

    @OnClick({R.id.rel_affirm_get, R.id.top_iv_icon_left, R.id.tv_immediate_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_affirm_get:
                // A claim is sent only while the status is "0"; taps in every other status do
                // nothing.
                if (receivestatus.equals("0")) {
                    //确认领取
                    getP().getBook(context,mFriendId, mEbookId, mGiveident, sign, random);
                }

                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.tv_immediate_return:
                // Returning is offered only while the status is "0"; otherwise a toast says the
                // book was already returned.
                if (receivestatus.equals("0")){
                    // The left button confirms and the right one cancels, so the two listeners are
                    // set to match.
                    DialogCustom.newInstance()
                            .leftString(CommonUtil.getString(R.string.tv_confirm))
                            .contentString(CommonUtil.getString(R.string.is_no_return_book))
                            .rightString(CommonUtil.getString(R.string.tv_cancel))
                            .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // Confirming sends the return request with the same ids and
                                    // signature as the claim.
                                    getP().returnBook(context,mFriendId, mEbookId, mGiveident, sign, random);
                                }
                            })
                            .show(getSupportFragmentManager(), "showContentDouble");
                }else {
                    ToastUtils.showShort("该书已退还");
                }


                break;
        }
    }

    //确认领取书籍成功
    public void getBookSuccess() {
        // Changes only the button's look and text.
        relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
        tvAffirmGet.setText("已领取");
    }
    //书籍已失效
    public void getBookLostEfficacy() {
        relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
        tvAffirmGet.setText("已失效");
    }

    //立即退还成功
    public void returnBookSuccess() {
        relAffirmGet.setBackground(context.getResources().getDrawable(R.drawable.shape_corner_grey_bgs));
        tvAffirmGet.setText("已退还");
        // Setting the status to "3" makes later claim taps do nothing and later return taps show
        // the toast.
        receivestatus = "3";

        relReturnTime.setVisibility(View.INVISIBLE);

    }

    //退还失败
    public void returnBookFail() {
        // Shows the return row again so the user can retry.
        relReturnTime.setVisibility(View.VISIBLE);

    }

    /**
     * A null error is ignored; otherwise the error type chooses the reaction, and any unlisted
     * type shows the error's message.
     */
    public void showError( NetError error) {
        if (error != null) {
            String message = error.getMessage();
            int type = error.getType();

            switch (type) {
                case 204: // 网络未连接
                    ToastUtils.showShort(R.string.no_network);
                    break;

                case -4: // 授权错误
                    // Type -4 opens the login screen.
                    LoginActivity.launch(context);
                    break;

                case -5: // 用户在异地登录
                    // Type -5 clears the stored user data and calls CommonUtil.exitHx before the
                    // dialog appears.
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            // Closing the dialog sends the user to the main screen; no left-button
                            // listener is passed.
                            MainActivity.launch(context);
                        }
                    },null);

                    break;

                default:
                    ToastUtils.showShort(message);
                    break;

            }

        }
    }

}
