/*
 * Screen for setting the remark name shown for a friend. initData reads friendId and the current
 * name, builds a 32-character random string and an RSA signature over the user id, pf key and
 * random, then fills the editor. On 保存 the trimmed text must be 1 to 10 chars before friendId, the
 * text, sign and random go to the presenter. showData toasts and closes. showError maps error
 * types the same way as the discussion group screen.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.guide.activity.MainActivity;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.sociality.present.PModifyRemark;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 修改备注页面
 */

public class ModifyRemarkActivity extends XActivity<PModifyRemark> {


    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    /**
     * Despite the field name, this editor holds the remark text.
     */
    @BindView(R.id.et_signature)
    EditText etSigature;
    /**
     * tv_num is bound and clickable, but onViewClicked has no case for it.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;

    private String friendId;//好友id
    /**
     * An empty string means no remark yet. A null value would skip the hint branch and reach
     * nickName.length() in initView, so launch must pass a non-null value.
     */
    private String nickName;//好友名字或原来设置的备注名
    private String userId;//用户id
    private String random;//随机字符串
    private String sign;//签名

    @Override
    public int getLayoutId() {
        return R.layout.modify_signature_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        friendId = getIntent().getStringExtra("friendId");
        nickName = getIntent().getStringExtra("nickName");
        // Made once per screen, so repeated saves from this screen reuse the same random and sign.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        String pfKey = SpUtils.getPfkey();
        sign = RSAUtils.getSign(new String[]{userId, pfKey, random});
        initView();
    }

    private void initView() {
        topTvTitleMiddle.setText("修改备注");
        topTvRight.setText("保存");
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        topTvRight.setVisibility(View.VISIBLE);
        // With no existing name only a hint is shown. Otherwise the name is prefilled in the dark
        // text color.
        if ("".equals(nickName)) {
            etSigature.setHint("请输入备注...");
        } else {
            etSigature.setText(nickName);
            etSigature.setTextColor(getResources().getColor(R.color.home_heise));
            // This places the cursor after the last character. For example, "Tom" puts it at index
            // 3, ready for appending.
            etSigature.setSelection(nickName.length());
        }
    }

    @Override
    public PModifyRemark newP() {
        return new PModifyRemark();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_ll_parents)
                .init();
    }

    /**
     * The extra keys must match those read in initData.
     */
    public static void launch(Activity activity, String friendId, String nickName) {
        Router.newIntent(activity)
                .putString("friendId", friendId)
                .putString("nickName", nickName)
                .to(ModifyRemarkActivity.class)
                .launch();
    }

    /**
     * Clicks on et_signature and tv_num reach this method but match no case, so they do nothing.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.et_signature, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Only the ends are trimmed. "  ab  " becomes "ab" (length 2), while inner spaces
                // and newlines still count toward the limit.
                String signature = etSigature.getText().toString().trim();
                if (signature.equals("")) {
                    ToastUtils.showShort("请输入备注");
                } else if (signature.length() > 10) {
                    ToastUtils.showShort("备注不能超过10个字");
                } else {
                    getP().saveRemark(context, friendId, signature, sign, random);
                }
                break;
        }
    }

    /**
     * Called for a successful save. It shows the confirmation and returns to the previous screen.
     */
    public void showData() {
        ToastUtils.showShort("备注修改成功");
        finish();
    }

    /**
     * A null error is ignored. -4 opens login, -5 clears local login state and offers a dialog
     * leading to MainActivity, 204 shows the no-network string, and anything else shows the
     * error's message.
     */
    public void showError(NetError error) {
        if (error != null) {
            String msg = error.getMessage();
            int type = error.getType();
            switch (type) {
                case -4: //需要重新登录
                    LoginActivity.launch(context);
                    break;
                case -5: //账号在别处登录
                    CommonUtil.clearUserInfo();
                    CommonUtil.exitHx();
                    DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                        @Override
                        public void onRightClick(DialogFragment dialog) {
                            dialog.dismiss();
                            MainActivity.launch(context);
                        }
                    }, null);
                    break;
                case 204: //连接错误
                    ToastUtils.showShort(R.string.no_network);
                    break;
                default:
                    ToastUtils.showShort(msg);
            }
        }
    }
}
