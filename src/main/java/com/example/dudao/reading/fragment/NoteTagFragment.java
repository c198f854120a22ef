/*
 * Shows the notes written for one book as a paged, refreshable list, with the book's cover, name
 * and author in a header. initData reads the book id from the arguments set by newInstance, builds
 * the list and asks the presenter for page 1. Refresh and load-more then ask the presenter for
 * further pages of the same book. showData, showError, setHeadData and removeElement update the
 * screen with results; showData and showError rely on initRecycle having created the adapter and
 * error view. Tapping a row opens its detail screen, while deleting one goes through a
 * confirmation dialog first.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.example.dudao.R;
import com.example.dudao.global.TagUtils;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.activity.NotesDetailActivity;
import com.example.dudao.reading.adapter.NoteTagListAdapter;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.reading.present.PresentNoteTag;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;
import com.google.gson.Gson;

import java.util.List;

public class NoteTagFragment extends XLazyFragment<PresentNoteTag> {
    /**
     * Id of the book whose notes are listed; read from the "book_id" argument in initData and
     * reused for every page request and retry.
     */
    private String eBookId;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_shop_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    private StateView errorView;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private NoteTagListAdapter noteTagListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note_tag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Requires the fragment to have been created through newInstance; without arguments
        // getArguments() returns null and this line throws.
        eBookId = getArguments().getString("book_id");
        initRecycle();
        // Pages start at 1, and a page-1 result makes showData replace whatever the adapter holds.
        getP().getDataFromServer(1,eBookId);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter and its click callback are built only once, so if initRecycle runs again for
        // a new view the loaded rows are kept and the callback is not registered twice.
        if (noteTagListAdapter == null) {
            noteTagListAdapter = new NoteTagListAdapter(context);
            noteTagListAdapter.setRecItemClick(new RecyclerItemCallback<NoteTagResult.RowsBean, NoteTagListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(final int position, final NoteTagResult.RowsBean model, int action, NoteTagListAdapter.ViewHolder viewHolder) {
                    if(TagUtils.ITEM_CLICK == action){
                        // The tapped row travels to the detail screen serialized as a JSON string.
                        NotesDetailActivity.launch(context,new Gson().toJson(model),"0");
                    }
                    //删除读后感列表
                    else if(TagUtils.ITEM_DELETE == action){
                        // The left button confirms and the right button cancels, matching the
                        // strings passed below; nothing is deleted until confirm is pressed.
                        DialogCustom.newInstance()
                                .leftString(CommonUtil.getString(R.string.tv_confirm))
                                .contentString(CommonUtil.getString(R.string.delete_note_hint))
                                .rightString(CommonUtil.getString(R.string.tv_cancel))
                                .setOnRightClickListener(new AbstractCustomDialogFragment.OnRightClickListener() {
                                    @Override
                                    public void onRightClick(android.support.v4.app.DialogFragment dialogFragment) {
                                        dialogFragment.dismiss();
                                    }
                                })
                                .setOnLeftClickListener(new AbstractCustomDialogFragment.OnLeftClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        // Sends the note id to the presenter together with the row
                                        // position, the same index removeElement takes to drop the
                                        // row from the list.
                                        getP().deleteReadingNotes(context,model.getId(),position);
                                    }
                                })
                                .show(getFragmentManager(), "showContentDouble");
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(noteTagListAdapter);
        // The StateView is kept across view re-creation; if it still sits in an earlier layout it
        // must be detached first, because Android throws when a view that already has a parent is
        // added again.
        if(errorView == null) {
            errorView = new StateView(context);
        } else if (errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading,null));
        // The loading view stays up until showData or showError switches the layout to content or
        // error.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R.color.divider_list,R.dimen.x2);
        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1, which makes showData replace the list instead
                // of appending.
                getP().getDataFromServer(1,eBookId);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler view, which is given the current and
                // last page in showData.
                getP().getDataFromServer(page,eBookId);
            }
        });

    }

    @Override
    public PresentNoteTag newP() {
        return new PresentNoteTag();
    }

    /**
     * Stores the book id under the "book_id" key that initData reads back.
     */
    public static NoteTagFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString("book_id",bookId);
        NoteTagFragment fragment = new NoteTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHeadData(BookDetailResult.RowsBean rowsBean) {
        // The raw image path is turned into a full URL by CommonUtil.getImgUrl and loaded with
        // rounded corners; the bound views must already exist, so this only works once the
        // fragment's view is created.
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(rowsBean.getImgurl()));
        ILFactory.getLoader().loadNet(ivBookImg, imgUrl, new ILoader.Options(new GlideRoundTransform()));
        tvBookName.setText(CommonUtil.getString(rowsBean.getName()));
        tvBookAuthor.setText(CommonUtil.getString(rowsBean.getAuthorName()));
    }

    /**
     * Page 1 replaces the list and any other page is appended: loading page 1 with 10 rows, then
     * page 2 with 10 rows, leaves 20 rows.
     */
    public void showData(List<NoteTagResult.RowsBean> rowsBeans, int page, int lastPage) {
        xRecyclerContentLayout.getRecyclerView().setPage(page, lastPage);
        xRecyclerContentLayout.showContent();
        if(page == 1){
            noteTagListAdapter.setData(rowsBeans);
        }else {
            noteTagListAdapter.addData(rowsBeans);
        }
    }

    public void showError(NetError error) {
        // A null error is ignored, so the current loading or content view stays on screen.
        if (error != null) {
            String errorMessage = error.getMessage();
            int type = error.getType();
            // 0: no data, 204: network failure with a retry button
            if (type == 0) {
                // For an empty result the retry button is hidden and only the no-data message
                // shows.
                errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                errorView.setRelodingVisibility(View.GONE);
                xRecyclerContentLayout.showError();
            } else if (type == 204) {
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        // Retry starts over from page 1 of the same book.
                        getP().getDataFromServer(1,eBookId);
                    }
                });
                xRecyclerContentLayout.showError();
            } else {
                // Any other type shows the error's own message.
                errorView.setMsg(errorMessage);
                xRecyclerContentLayout.showError();
            }
        }
    }

    //删除书评
    public void removeElement(int position) {
        // Guards against a call arriving before initRecycle has created the adapter.
        if(noteTagListAdapter != null){
            noteTagListAdapter.removeElement(position);
        }
    }
}
