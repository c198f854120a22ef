/*
 * Shows the user's achievement summary: coins and spending, steps and lines, friends and groups,
 * and two medal counts. It also routes taps on four jump icons. initData asks the
 * PresentAchievement presenter for the data. setData writes each value into its label through a
 * string-resource format. The friends and medal jumps need a stored user id and open login instead
 * when none is stored.
 */
package com.example.dudao.guide.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.example.dudao.R;
import com.example.dudao.guide.model.AchievementsResult;
import com.example.dudao.guide.present.PresentAchievement;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.personal.MyMedalActivity;
import com.example.dudao.sociality.view.ContactActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;

public class AchievementsFragment extends XFragment<PresentAchievement> {
    @BindView(R.id.tv_achievements_wealth_coin)
    TextView tvAchievementsWealthCoin;
    @BindView(R.id.tv_achievements_wealth_spend)
    TextView tvAchievementsWealthSpend;
    @BindView(R.id.tv_motion_step_num)
    TextView tvMotionStepNum;
    @BindView(R.id.tv_motion_lines_done_num)
    TextView tvMotionLinesDoneNum;
    @BindView(R.id.tv_friends_num)
    TextView tvFriendsNum;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_wealth_medal)
    TextView tvWealthMedal;
    @BindView(R.id.tv_motion_medal)
    TextView tvMotionMedal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievements;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the load as soon as the fragment initialises; the labels keep their layout text
        // until setData runs.
        getP().getAchievements();
    }

    @Override
    public PresentAchievement newP() {
        return new PresentAchievement();
    }

    /**
     * The arguments bundle is empty, because the fragment reads no parameters.
     */
    public static AchievementsFragment newInstance() {
        Bundle args = new Bundle();

        AchievementsFragment fragment = new AchievementsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.iv_wealth_jump, R.id.iv_motion_jump, R.id.iv_make_friends_jump, R.id.iv_medal_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wealth_jump:
                break;
            case R.id.iv_motion_jump:
                break;
            case R.id.iv_make_friends_jump:
                // TextUtils.isEmpty is true for both null and an empty id. Either case means no
                // logged-in user, so the login screen opens instead of the contact list.
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {
                    ContactActivity.launch(context);
                }
                break;
            case R.id.iv_medal_jump:
                // Same login check as the friends jump, leading to the medal screen when a user id
                // is stored.
                if (TextUtils.isEmpty(SpUtils.getUserId())) {
                    LoginActivity.launch(context);
                } else {
                    MyMedalActivity.launch(context);
                }
                break;
        }
    }

    /**
     * Every getter is called directly on data, so data must not be null. Each string resource is
     * used as a format pattern with one argument, the value passed through CommonUtil.getString.
     * The same pattern repeats for all eight labels.
     */
    public void setData(AchievementsResult.RowsBean data) {
        tvAchievementsWealthCoin.setText(String.format(CommonUtil.getString(R.string.achievements_coin_num), CommonUtil.getString(data.getBookcoinnum())));
        tvAchievementsWealthSpend.setText(String.format(CommonUtil.getString(R.string.achievements_spend_num), CommonUtil.getString(data.getMoneynum())));
        tvMotionStepNum.setText(String.format(CommonUtil.getString(R.string.achievements_step_num), CommonUtil.getString(data.getPacesnum())));
        tvMotionLinesDoneNum.setText(String.format(CommonUtil.getString(R.string.achievements_lines_num), CommonUtil.getString(data.getLinenum())));
        tvFriendsNum.setText(String.format(CommonUtil.getString(R.string.achievements_friend_num), CommonUtil.getString(data.getFriendnum())));
        tvGroupNum.setText(String.format(CommonUtil.getString(R.string.achievements_group_num), CommonUtil.getString(data.getGroupnum())));
        tvWealthMedal.setText(String.format(CommonUtil.getString(R.string.achievements_wealth_medal_num), CommonUtil.getString(data.getBookcoinmedal())));
        tvMotionMedal.setText(String.format(CommonUtil.getString(R.string.achievements_motion_medal_num), CommonUtil.getString(data.getPacesmedal())));
    }
}
