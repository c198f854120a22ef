/*
 * Shows the user's noted books as a three-column grid, loaded page by page through the presenter
 * made by newP, and lets the user open a book's notes, delete a book or go add one. initData
 * builds the list, its item callbacks and its refresh listener. onResume requests page 1. The
 * presenter answers through showData, removeElement or setError. A long press reveals the done
 * button, and tapping it turns the adapter's delete mode off again. The loading view stays up
 * until the first answer arrives.
 */
package com.example.dudao.guide.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.BookNotesListActivity;
import com.example.dudao.guide.activity.ChooseBookActivity;
import com.example.dudao.guide.activity.EBookNotesListActivity;
import com.example.dudao.guide.adapter.UnderstandBookListAdapter;
import com.example.dudao.guide.model.UnderstandBookListResult;
import com.example.dudao.guide.present.PresentReadingNotes;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.example.dudao.widget.bcdialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读懂 第二页：做了笔记的书（"0" 自定义书籍，"1" 书库纸质书，"2" 电子书）
 */
public class ReadingNotesFragment extends XFragment<PresentReadingNotes> {
    @BindView(R.id.tv_notes_done)
    TextView tvNotesDone;
    @BindView(R.id.reading_notes_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    /**
     * Holds the rows and the delete-mode flag, and reports row taps and long presses back through
     * the callback set in initData.
     */
    private UnderstandBookListAdapter adapter;
    /**
     * Created once in initData and reconfigured by the default branch of setError every time a
     * non-login error arrives.
     */
    private StateView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reading_notes;
    }

    @Override
    public PresentReadingNotes newP() {
        return new PresentReadingNotes();
    }

    public static ReadingNotesFragment newInstance() {
        return new ReadingNotesFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        xRecyclerContentLayout.getRecyclerView().gridLayoutManager(context, 3);
        adapter = new UnderstandBookListAdapter(context);
        // tag says which part of a row was hit. ITEM_CLICK opens that book's notes and ITEM_DELETE
        // asks before deleting. Any other tag does nothing.
        adapter.setRecItemClick(new RecyclerItemCallback<UnderstandBookListResult.RowsBean, UnderstandBookListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(final int position, final UnderstandBookListResult.RowsBean model, int tag, UnderstandBookListAdapter.ViewHolder holder) {
                if (TagUtils.ITEM_CLICK == tag) {
                    // 删除状态下点书不跳转（长按松手也会走到这里）
                    if (adapter.isDeleteState()) {
                        return;
                    }
                    String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(model.getImgurl()));
                    // Type "2" opens the electronic-book notes list. Every other value, null
                    // included, opens the paper notes list. Both receive the same six values.
                    if ("2".equals(model.getType())) {
                        EBookNotesListActivity.launch(context, model.getBookname(), model.getAuthorname(), imgUrl,
                                model.getPressname(), model.getId(), model.getType());
                    } else {
                        BookNotesListActivity.launch(context, model.getBookname(), model.getAuthorname(), imgUrl,
                                model.getPressname(), model.getId(), model.getType());
                    }
                } else if (TagUtils.ITEM_DELETE == tag) {
                    // The left button is the confirm button and the right one cancels, so the
                    // delete request is sent only from the left listener.
                    DialogCustom.newInstance()
                            .leftString(CommonUtil.getString(R.string.tv_confirm))
                            .contentString(CommonUtil.getString(R.string.guide_delete_book_hint))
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
                                    // The presenter takes a list of book ids, so the single id
                                    // goes in a one-element list. position goes with it, the same
                                    // index that removeElement later takes.
                                    ArrayList<GlobalDataBean> books = new ArrayList<>();
                                    books.add(GlobalDataBean.getInstance().bookId(model.getId()));
                                    getP().deleteNoteBook(context, books, position);
                                }
                            }).show(getFragmentManager(), "showContentDouble");
                }
            }

            @Override
            public void onItemLongClick(int position, UnderstandBookListResult.RowsBean model, int tag, UnderstandBookListAdapter.ViewHolder holder) {
                // Only the button is shown here. Delete mode itself is read from the adapter and
                // switched off through setDeleteState.
                tvNotesDone.setVisibility(View.VISIBLE);
            }
        });
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        errorView = new StateView(context);
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        xRecyclerContentLayout.showLoading();
        // Pull-to-refresh always restarts at page 1. Load-more passes on the page number the
        // recycler view supplies, such as 2 after page 1 was shown.
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().understandGetBook(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().understandGetBook(page);
            }
        });
    }

    /**
     * 从选书、笔记页回来时重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // initData never requests data itself, so this call also makes the very first load. It
        // then runs again on every return to this screen.
        getP().understandGetBook(1);
    }

    @OnClick({R.id.tv_add_book, R.id.tv_notes_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_book:
                ChooseBookActivity.launch(context);
                break;
            case R.id.tv_notes_done:
                // Turning delete mode off and hiding the button together keeps the two in step
                // until the next long press.
                adapter.setDeleteState(false);
                tvNotesDone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Page 1 replaces every row and later pages are appended. setPage hands the recycler view the
     * current page and the page count, which it uses for load-more.
     */
    public void showData(List<UnderstandBookListResult.RowsBean> rows, int page, int pageCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, pageCount);
        xRecyclerContentLayout.showContent();
        if (page == 1) {
            adapter.setData(rows);
        } else {
            adapter.addData(rows);
        }
    }

    /**
     * Expects the row index captured when the delete dialog was opened.
     */
    public void removeElement(int position) {
        adapter.removeElement(position);
    }

    /**
     * 错误类型编号
     * 暂无数据 0，token 过期 -4，在其他地方登录 -5
     */
    public void setError(NetError error) {
        // 0 means an empty result, so the list is cleared and shown empty instead of as an error.
        // -4 and -5 call clearUserInfo and exitHx, then show a dialog whose right button opens
        // LoginActivity; the two codes differ only in the message. Any other code shows the retry
        // view, whose button reloads page 1.
        switch (error.getType()) {
            case 0:
                adapter.clearData();
                xRecyclerContentLayout.showContent();
                break;
            case -4:
            case -5:
                CommonUtil.clearUserInfo();
                CommonUtil.exitHx();
                DialogUtils.showContentDouble(getFragmentManager(),
                        CommonUtil.getString(error.getType() == -4 ? R.string.no_login_message : R.string.different_device_login), "", "",
                        new AbstractCustomDialogFragment.OnRightClickListener() {
                            @Override
                            public void onRightClick(DialogFragment dialog) {
                                dialog.dismiss();
                                LoginActivity.launch(context);
                            }
                        }, null);
                break;
            default:
                errorView.setMsg("网络异常,点击重试或稍后再试");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().understandGetBook(1);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
        }
    }
}
