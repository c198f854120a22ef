/*
 * Edits one profile text, the nickname or the signature, chosen by the edit_type extra passed to
 * launch. initData makes a 32-character random value and a sign built from the user id, a stored
 * key and that random. initView then sets the title, the length cap and a live character counter
 * for the chosen type. Saving checks the trimmed text and calls the PModifySignature presenter.
 * The presenter's success callback shows a toast and finishes the activity.
 */
package com.example.dudao.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.global.CommonRandom;
import com.example.dudao.personal.present.PModifySignature;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EmojiFilter;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;

/**
* @Description: 修改昵称/签名
*/
public class ModifySignatureActivity extends XActivity<PModifySignature> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.edit_user_info_et_context)
    EditText editUserInfoEtContext;
    @BindView(R.id.edit_user_info_tv_context_num)
    TextView tvNum;
    // 修改类型
    private String editType;
    // 旧值
    private String editValue;
    private String userId;
    // 签名
    private String sign;
    // 随机数
    private String random;
    /**
     * Cap used when edit_type matches neither known type. initView raises it to 14 or 50.
     */
    private int maxEms = 12;  // 最大长度


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_signature;
    }

    @Override
    public PModifySignature newP() {
        return new PModifySignature();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The random value, sign and userId are computed once per screen and reused by every save
        // click.
        random = CommonRandom.createRandom(false, 32);
        userId = SpUtils.getUserId();
        sign = RSAUtils.getSign(new String[]{userId,SpUtils.getPfkey(),random});
        topTvRight.setText("保存");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setTextSize(CommonUtil.getDimens(R.dimen.tv_right_title_publish));
        Intent intent = getIntent();
        editType = intent.getStringExtra("edit_type");
        editValue = CommonUtil.getString(intent.getStringExtra("edit_value"));
        initView();
    }

    private void initView() {
        // "6001" selects the nickname and "6002" the signature. Any other type keeps the default
        // title and a 12-character cap, and the save click then does nothing.
        if("6001".equals(editType)){
            topTvTitleMiddle.setText("昵称");
            maxEms = 14;
        }else if("6002".equals(editType)){
            topTvTitleMiddle.setText("签名");
            maxEms = 50;
        }
        // The filters are set before setText, so the prefilled old value also passes through them,
        // and LengthFilter cuts it to maxEms characters.
        editUserInfoEtContext.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(maxEms)});
        editUserInfoEtContext.setText(editValue);
        // The first count uses the untrimmed old value, but later updates count trimmed text:
        // typing "  ab " in nickname mode shows 2/14.
        tvNum.setText(editValue.length() + "/" + maxEms);
        editUserInfoEtContext.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                tvNum.setText(str.length() + "/" + maxEms);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * @param editType 类型
     * @param editValue 值
     */
    public static void launch(Activity act,String editType,String editValue) {
        Router.newIntent(act)
                .to(ModifySignatureActivity.class)
                .putString("edit_type",editType)
                .putString("edit_value", editValue)
                .launch();
    }

    @OnClick({R.id.top_iv_icon_left,R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Only the minimum of 2 trimmed characters is checked here. The maximum is
                // enforced by the LengthFilter set in initView.
                String result = editUserInfoEtContext.getText().toString().trim();
                if("6001".equals(editType)){
                    if(StringUtils.isEmpty(result)){
                        ToastUtils.showToast(context,"昵称不能为空",1500);
                    }else if(result.length() < 2){
                        ToastUtils.showToast(context,"昵称字符长度为2~14个字符",1500);
                    }else{
                        // Nickname requests include userId, while signature requests send only
                        // text, sign and random.
                        getP().modifyNickName(context,userId,result,sign,random);
                    }
                } else if("6002".equals(editType)){
                    if(StringUtils.isEmpty(result)){
                        ToastUtils.showToast(context,"签名不能为空",1500);
                    }else if(result.length() < 2){
                        ToastUtils.showToast(context,"昵称字符长度为2~50个字符",1500);
                    }else{
                        getP().modifyRemark(context,result,sign,random);
                    }
                }
                break;
        }
    }

    /**
     * Presenter callback after a successful nickname save. The toast lasts 1500 ms and the screen
     * closes straight away.
     */
    public void modifyLickNameSuccess() {
        ToastUtils.showToast(context,"昵称修改成功！",1500);
        finish();
    }

    public void modifyRemarkSuccess() {
        ToastUtils.showToast(context,"签名修改成功！",1500);
        finish();
    }
}
