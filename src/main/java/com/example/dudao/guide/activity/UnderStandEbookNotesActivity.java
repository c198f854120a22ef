/*
 * Shows one reading note. On start it passes the "line_id" extra to the presenter, and
 * showNoteData fills the source line and the URL-decoded note text. A text watcher keeps
 * notesContent equal to the trimmed editor text, and comparing it with serverData decides whether
 * leaving needs a save prompt. The edit icon focuses the editor, and delete asks for confirmation
 * and then hands the note id to the presenter. Save URL-encodes the text and passes it with the
 * loaded note to the presenter. setError turns a NetError into a logout prompt or a generic toast.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.example.dudao.R;
import com.example.dudao.guide.present.PresentUnderstandEbookNotes;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.utils.AfterTextWatcher;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.EncodeUtils;
import com.example.dudao.utils.KeyboardUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.StringUtils;
import com.example.dudao.utils.ToastUtils;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;

/**
 * 笔记详情
 */
public class UnderStandEbookNotesActivity extends XActivity<PresentUnderstandEbookNotes> {


    /**
     * Filled by UnderStandEbookNotesActivity_ViewBinding, so these are usable only between bind
     * and unbind.
     */
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_iv_icon_right02)
    ImageView topIvIconRight02;
    @BindView(R.id.item_tv_line_content)
    TextView itemTvLineContent;//出自哪里
    @BindView(R.id.et_notes_content)
    EditText etNotesContent;//笔记内容
    /**
     * Trimmed current editor text. It is updated on every edit and also by setText in
     * showNoteData, since setText fires the watcher.
     */
    private String notesContent;
    /**
     * Note handed over by showNoteData; null until then, which the delete action checks.
     */
    ReadingAndNotesResult.RowsBean.ResultBean notesBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notes_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both right icons are made visible and given edit and delete images; their taps land in
        // onViewClicked.
        topTvTitleMiddle.setText(CommonUtil.getString(R.string.notes_detail));
        topIvIconRight.setVisibility(View.VISIBLE);
        topIvIconRight02.setVisibility(View.VISIBLE);
        topIvIconRight.setImageResource(R.drawable.bianji);
        topIvIconRight02.setImageResource(R.drawable.lajixiangwu);

        // Registered before the load request, so the text set by showNoteData also updates
        // notesContent.
        etNotesContent.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                notesContent = s.toString().trim();
            }
        });
        // The id comes from the "line_id" extra that launch puts into the intent.
        String lineId = CommonUtil.getString(getIntent().getStringExtra("line_id"));
        // showNoteData is the entry point that fills the screen with the loaded note.
        getP().getNoteDetail(context, lineId);
    }

    @Override
    public PresentUnderstandEbookNotes newP() {
        return new PresentUnderstandEbookNotes();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keeps the title bar with id include2 clear of the status bar.
        mImmersionBar.titleBar(R.id.include2).init();
    }


    @OnClick({R.id.top_iv_icon_left, R.id.top_iv_icon_right02, R.id.top_iv_icon_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                // Unchanged text finishes at once, and any difference shows the save dialog.
                // Example: loaded "abc" and editor "abc " trims to "abc", which equals serverData,
                // so there is no prompt.
                if (serverData.equals(notesContent)) {
                    finish();
                } else {
                    DialogCustom.newInstance()
                            .leftString(CommonUtil.getString(R.string.tv_confirm))
                            .contentString(CommonUtil.getString(R.string.save_edit))
                            .rightString(CommonUtil.getString(R.string.tv_cancel))
                            .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                                @Override
                                public void onRightClick(DialogFragment dialog) {
                                    // Cancel discards the edit and leaves the screen.
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                                @Override
                                public void onLeftClick() {
                                    //保存
                                    if (StringUtils.isEmpty(notesContent)) {
                                        // Blank text is rejected with a toast and nothing is
                                        // submitted.
                                        ToastUtils.showShort(CommonUtil.getString(R.string.edit_null_hint));
                                    } else {
                                        // The text is URL-encoded before submission, the reverse
                                        // of the urlDecode applied when it was loaded.
                                        String encodeStr = EncodeUtils.urlEncode(notesContent);
                                        // The loaded note is passed as is, with the encoded string
                                        // as its new content.
                                        getP().submitEditContent(context, notesBean, encodeStr);
                                    }
                                }
                            })
                            .show(getSupportFragmentManager(), "showContentDouble");
                }
                break;
            case R.id.top_iv_icon_right02:
                //删除提示性弹窗
                DialogCustom.newInstance()
                        .leftString(CommonUtil.getString(R.string.tv_confirm))
                        .contentString(CommonUtil.getString(R.string.delete_note_hint))
                        .rightString(CommonUtil.getString(R.string.tv_cancel))
                        .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                // Cancel only closes the dialog.
                                dialog.dismiss();
                            }
                        })
                        .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                            @Override
                            public void onLeftClick() {
                                //确认删除
                                if (notesBean != null) {
                                    // Deletion needs the loaded note's id, so confirming before
                                    // data arrives does nothing.
                                    getP().deleteReadingNotes(context, notesBean.getId());
                                }

                            }
                        })
                        .show(getSupportFragmentManager(), "showContentDouble");
                break;
            case R.id.top_iv_icon_right:
                //点击编辑
                etNotesContent.setSelection(etNotesContent.getText().length());
                KeyboardUtils.showSoftInput(etNotesContent);
                break;
        }
    }

    public static void launch(Activity activity, String lineId) {
        // Without a stored user id, the login screen opens instead of this one.
        if (TextUtils.isEmpty(SpUtils.getUserId())) {
            //登录
            LoginActivity.launch(activity);
        } else {
            Router.newIntent(activity)
                    .putString("line_id", lineId)
                    .to(UnderStandEbookNotesActivity.class)
                    .launch();
        }
    }

    /**
     * Decoded note text as loaded; the back handler compares the editor against it. It is empty
     * until showNoteData runs.
     */
    private String serverData = "";

    public void showNoteData(ReadingAndNotesResult.RowsBean.ResultBean bean) {
        notesBean = bean;
        itemTvLineContent.setText(CommonUtil.getString(bean.getLinecontent()));
        // Stored decoded, so serverData and the editor hold the same readable text for the
        // comparison on back.
        serverData = EncodeUtils.urlDecode(CommonUtil.getString(notesBean.getNotecontent()));
        etNotesContent.setText(serverData);
    }

    /**
     * 错误类型编号
     * token 过期 -4
     * 在其他地方登录 -5
     *
     * @param error
     */
    public void setError(NetError error) {
        // -4 and -5 both call exitHx and clearUserInfo, in opposite orders. Each then shows a
        // dialog whose right button closes it and opens LoginActivity.
        switch (error.getType()) {
            case -4://-4 token 过期
                CommonUtil.exitHx();
                CommonUtil.clearUserInfo();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.no_login_message), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                }, null);
                break;
            case -5://在其他地方登录 -5
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getSupportFragmentManager(), CommonUtil.getString(R.string.different_device_login), "", "", new AbstractCustomDialogFragment.OnRightClickListener() {
                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                }, null);
                break;
            // Any other type shows a generic failure toast.
            default:
                ToastUtils.showShort("操作失败,请稍后重试");
                break;
        }
    }
}
