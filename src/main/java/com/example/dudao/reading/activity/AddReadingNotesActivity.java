/*
 * Lets a logged-in user write a note on a book passage and publish it. launch checks for a stored
 * user id and either opens the login screen or starts this screen with the book id, the passage
 * text, its start and end indexes and a list id as extras. initData reads those extras, shows the
 * passage, and tracks the note text and the public checkbox in fields through listeners. The
 * publish button in the title bar sends everything to the presenter's addReadingNotes, with the
 * note URL-encoded.
 */
package com.example.dudao.reading.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.present.PresentAddReading;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;

public class AddReadingNotesActivity extends XActivity<PresentAddReading> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.tv_line_str)
    TextView tvLineStr;
    @BindView(R.id.et_content_str)
    EditText etContentStr;
    @BindView(R.id.cb_public_icon)
    CheckBox cbPublicIcon;

    /**
     * These values are copied from the launch extras; each one is null if its extra was absent.
     */
    private String bookId;
    private String startIndex;
    private String endIndex;
    private String listId;
    private String lineContent;
    /**
     * notecontent starts empty so that publishing before any typing hits the empty check; isopen
     * is "1" while the public box is checked and "0" otherwise; id is never changed in this class
     * and is sent as an empty string.
     */
    private String notecontent = "";
    private String isopen = "0";
    private String id = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book_id");
        startIndex = intent.getStringExtra("startIndex");
        lineContent = intent.getStringExtra("linecontent");
        endIndex = intent.getStringExtra("endindex");
        listId = intent.getStringExtra("listId");
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.edit_notes_title));
        tvLineStr.setText(CommonUtil.getString(lineContent));
        cbPublicIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isopen = "1";
                } else {
                    isopen = "0";
                }
            }
        });
        etContentStr.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a note of only spaces count as empty when publishing.
                notecontent = s.toString().trim();
            }
        });

        // The right-hand title slot is shown and labelled as the publish button that onViewClicked
        // handles.
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText(CommonUtil.getString(R.string.publication));
    }

    @Override
    public PresentAddReading newP() {
        return new PresentAddReading();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable makes the bar handling adjust for the soft keyboard, so the note field
        // stays reachable while typing.
        mImmersionBar.titleBar(R.id.top_ll_parents)
                .keyboardEnable(true)
                .init();
    }

    public static void launch(Activity activity, String startIndex, String linecontent, String endindex, String book_id, String listId) {
        // Without a stored user id, the login screen opens instead and none of the passage extras
        // are passed anywhere.
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            LoginActivity.launch(activity);
        } else {
            // These keys must match the ones initData reads, including the lower-case
            // "linecontent" and "endindex".
            Router.newIntent(activity)
                    .putString("book_id", book_id)
                    .putString("startIndex", startIndex)
                    .putString("linecontent", linecontent)
                    .putString("endindex", endindex)
                    .putString("listId", listId)
                    .to(AddReadingNotesActivity.class)
                    .launch();
        }
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // An empty note only produces a toast; otherwise the login check repeats, because
                // the stored user id may have been cleared since launch.
                if (Kits.Empty.check(notecontent)) {
                    ToastUtils.showShort(CommonUtil.getString(R.string.add_notes_hint));
                } else {
                    if (TextUtils.isEmpty(SpUtils.getUserId())) {
                        LoginActivity.launch(context);
                    } else {
                        // Only the note text is URL-encoded; the passage text lineContent is
                        // passed as received.
                        String content = EncodeUtils.urlEncode(notecontent);
                        getP().addReadingNotes(context, id, startIndex, endIndex, lineContent, content, bookId, listId, isopen);
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_reading_notes;
    }
}
