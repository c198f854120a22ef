/*
 * Shows one e-book's bookmarks as a paged list under a header with the book's cover, name and
 * author. newInstance puts the book id in the arguments, and initData reads it back, sets up the
 * recycler and asks the presenter for page 1. Results come back through showData, which replaces
 * the list for page 1 and appends later pages, or through showError, which reuses one StateView
 * for every error. A row click either goes to the host's OnBookMarkItemClickListener or asks the
 * presenter to cancel that bookmark.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.example.dudao.reading.adapter.BookMarkTagAdapter;
import com.example.dudao.reading.model.BookMarkTagResult;
import com.example.dudao.reading.present.PresentBookmarkTag;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.widget.StateView;

import java.util.List;

public class BookmarkTagFragment extends XLazyFragment<PresentBookmarkTag> {
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_shop_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private BookMarkTagAdapter bookMarkTagAdapter;
    /**
     * Read from the arguments under "book_id"; refresh, load-more and retry all reuse it so every
     * request targets the same book.
     */
    private String eBookId;
    /**
     * Created once and kept; showError rewrites its message, button and retry visibility for each
     * error.
     */
    private StateView errorView;
    /**
     * May be null; title clicks are silently dropped until the host sets one.
     */
    private OnBookMarkItemClickListener onBookMarkItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookmark_tag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null unless arguments were set, so the fragment must be built through
        // newInstance or this line throws.
        eBookId = getArguments().getString("book_id");
        // The adapter must exist before the request is sent, because showData writes straight into
        // it.
        initRecycle();
        getP().getDataFromServer(1, eBookId);
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        // The adapter is created only once per fragment instance, so its rows and click callback
        // survive when the view is rebuilt; only the attachment below is repeated.
        if (bookMarkTagAdapter == null) {
            bookMarkTagAdapter = new BookMarkTagAdapter(context);
            bookMarkTagAdapter.setRecItemClick(new
                    RecyclerItemCallback<BookMarkTagResult.RowsBean, BookMarkTagAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BookMarkTagResult.RowsBean model, int tag,
                                        BookMarkTagAdapter.ViewHolder holder) {
                    // The tag tells which part of the row was hit: ITEM_CLICK forwards the row to
                    // the host, ITEM_DELETE sends the row's id to the presenter to cancel the
                    // bookmark.
                    if (TagUtils.ITEM_CLICK == tag) {
                        //点击收藏标题
                        if (onBookMarkItemClickListener != null) {
                            onBookMarkItemClickListener.onBookMarkClick(model);
                        }
                    } else if (TagUtils.ITEM_DELETE == tag) {
                        //点击取消收藏
                        getP().submitCancelBookmark(context, model.getId());
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(bookMarkTagAdapter);

        if (errorView == null) {
            errorView = new StateView(context);
        }
        xRecyclerContentLayout.errorView(errorView);
        xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The loading view stays until showData or showError switches the layout.
        xRecyclerContentLayout.showLoading();
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R
                .color.divider_list, R.dimen.x2);

        xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        // Refresh always restarts at page 1 (replacing rows in showData), while load-more passes
        // the page index the recycler asks for (appended in showData).
        xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView
                .OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getDataFromServer(1, eBookId);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                getP().getDataFromServer(pageIndex, eBookId);
            }

        });
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnBookMarkItemClickListner(OnBookMarkItemClickListener onBookMarkItemClickListener) {
        this.onBookMarkItemClickListener = onBookMarkItemClickListener;
    }

    @Override
    public PresentBookmarkTag newP() {
        return new PresentBookmarkTag();
    }

    public static BookmarkTagFragment newInstance(String eBookId) {
        Bundle bundle = new Bundle();
        bundle.putString("book_id", eBookId);
        BookmarkTagFragment fragment = new BookmarkTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes to bound views directly, so it must be called only after the view has been created.
     */
    public void setHeadData(BookDetailResult.RowsBean model) {
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(model.getImgurl()));
        ILFactory.getLoader().loadNet(ivBookImg, imgUrl, new ILoader.Options(new GlideRoundTransform()));
        tvBookName.setText(CommonUtil.getString(model.getName()));
        tvBookAuthor.setText(CommonUtil.getString(model.getAuthorName()));
    }

    /**
     * setPage hands the recycler the current page and the page count it needs for load-more. For
     * example, showData(rows, 1, 4) after a refresh replaces the list, and showData(rows, 3, 4)
     * appends to pages 1 and 2.
     */
    public void showData(List<BookMarkTagResult.RowsBean> data, int pageIndex, int pageCount) {
        xRecyclerContentLayout.getRecyclerView().setPage(pageIndex, pageCount);
        xRecyclerContentLayout.showContent();
        if (pageIndex == 1) {
            bookMarkTagAdapter.setData(data);
        } else {
            bookMarkTagAdapter.addData(data);
        }
    }

    /**
     * Type 0 means no data and hides the retry button; type 204 shows a network message with a
     * retry button that reloads page 1; any other type shows the error's own message and leaves
     * the retry visibility as the previous error set it.
     */
    public void showError(NetError error) {
        if (error == null) return;
        String msg = error.getMessage();
        int code = error.getType();
        switch (code) {
            case 0:
                errorView.setMsg(CommonUtil.getString(R.string.tv_not_data));
                errorView.setRelodingVisibility(View.GONE);
                xRecyclerContentLayout.showError();
                break;
            case 204:
                errorView.setMsg("网络异常");
                errorView.setButtonMsg("点击重试");
                errorView.setRelodingVisibility(View.VISIBLE);
                errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                    @Override
                    public void onRelodingClick() {
                        getP().getDataFromServer(1, eBookId);
                    }
                });
                xRecyclerContentLayout.showError();
                break;
            default:
                errorView.setMsg(msg);
                xRecyclerContentLayout.showError();
                break;
        }
    }

    public interface OnBookMarkItemClickListener {
        void onBookMarkClick(BookMarkTagResult.RowsBean model);
    }
}
