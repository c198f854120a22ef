/*
 * Lets a user write a comment on an e-book and hands it to the presenter for publishing. launch
 * passes the book id under the "title" extra, and the publish handler reads it back from that same
 * key. A text watcher keeps contentStr in step with the input box, so the click handler reads the
 * latest text without touching the view. On publish, the handler checks three things in order: the
 * user is logged in, the text is long enough, and a book id arrived. It then URL-encodes the text
 * and calls submitBookComment.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.present.PresentBookCommentEdit;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;

public class BookCommentEditActivity extends XActivity<PresentBookCommentEdit> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_tv_left)
    TextView topTvLeft;
    @BindView(R.id.comment_et_input)
    EditText commentEtInput;

    //评论内容最小长度
    private final int MIN_LENGTH = 5;
    /**
     * Latest raw text of the input box. It is not trimmed, so spaces count toward MIN_LENGTH, and
     * it stays null until the first edit.
     */
    private String contentStr;

    @Override
    public void initData(Bundle savedInstanceState) {
        topIvIconLeft.setVisibility(View.GONE);
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.edit_comment));
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.publication));
        topTvLeft.setVisibility(View.VISIBLE);
        topTvLeft.setText(CommonUtil.getString(R.string.cancel));

        commentEtInput.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                contentStr = editable.toString();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.top_ll_parents).init();
    }

    /**
     * The book id travels under the "title" key, and onViewClicked reads that same key, so the two
     * must change together.
     */
    public static void launch(Activity activity, String eBookId) {
        Router.newIntent(activity)
                .to(BookCommentEditActivity.class)
                .putString("title", eBookId)
                .launch();
    }

    @Override
    public PresentBookCommentEdit newP() {
        return new PresentBookCommentEdit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_book_comment;
    }

    @OnClick({R.id.top_tv_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                finish();
                break;
            case R.id.top_tv_right:
                // Login is checked before the content, so a logged-out user goes to the login
                // screen even with an empty comment, and nothing is submitted.
                if (!CommonUtil.isLogin()) {
                    LoginActivity.launch(context);
                    return;
                }
                // isEmpty is tested first, so length is only read when it returns false. length
                // counts UTF-16 units: "abcd" (4) is rejected, while "abcde" or five Chinese
                // characters pass.
                if (StringUtils.isEmpty(contentStr) || contentStr.length() < MIN_LENGTH) {
                    ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                    return;
                }

                String eBookId = CommonUtil.getString(getIntent().getStringExtra("title"));
                if (StringUtils.isEmpty(eBookId)) {
                    ToastUtils.showShort(CommonUtil.getString(R.string.ebookid_error));
                    return;
                }
                // The presenter receives the URL-encoded form of the comment, not the raw input.
                String content = EncodeUtils.urlEncode(contentStr);
                getP().submitBookComment(context, eBookId, content);
                break;
        }
    }
}
