// Stand-in for the XRecyclerView library (not served): a RecyclerView with header and footer
// views, layout and divider shortcuts, pull-to-refresh (inside XRecyclerContentLayout) and paged
// load-more: after setPage(current, total), scrolling to the end asks the listener for page
// current + 1 while current < total.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.divider.HorizontalDividerItemDecoration;
import cn.droidlover.xrecyclerview.divider.VerticalDividerItemDecoration;

public class XRecyclerView extends RecyclerView {
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    // every header/footer view ever added; its index is its view type
    private final List<View> fixedViews = new ArrayList<>();
    private View loadMoreView;
    private SimpleLoadMoreFooter defLoadMoreView;
    private LoadMoreUIHandler loadMoreUIHandler;
    private Adapter adapter;
    private WrapAdapter wrapAdapter;
    private OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    // headers and footers take a whole row
    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderOrFooter(position) ? manager.getSpanCount() : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    public XRecyclerView horizontalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(colorRes)
                .size(getResources().getDimensionPixelSize(dimenRes))
                .build());
        return this;
    }

    public XRecyclerView verticalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                .colorResId(colorRes)
                .size(getResources().getDimensionPixelSize(dimenRes))
                .build());
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    // a view stands in the list once: adding one already there leaves it there once
    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
        register(view);
        dataChanged();
    }

    // plain footers stay above the load-more footer
    public void addFooterView(View view) {
        footerViews.add(loadMoreView == null ? footerViews.size() : footerViews.indexOf(loadMoreView), view);
        register(view);
        dataChanged();
    }

    public void removeAllFootView() {
        footerViews.clear();
        loadMoreView = null;
        loadMoreUIHandler = null;
        dataChanged();
    }

    // view should implement LoadMoreUIHandler to show the loading state
    public void loadMoreFooterView(View view) {
        if (loadMoreView != null) {
            footerViews.remove(loadMoreView);
        }
        loadMoreView = view;
        loadMoreUIHandler = view instanceof LoadMoreUIHandler ? (LoadMoreUIHandler) view : null;
        footerViews.add(view);
        register(view);
        dataChanged();
    }

    public void useDefLoadMoreView() {
        if (defLoadMoreView == null) {
            defLoadMoreView = new SimpleLoadMoreFooter(getContext());
        }
        loadMoreFooterView(defLoadMoreView);
    }

    public XRecyclerView setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    // pull-to-refresh of the enclosing XRecyclerContentLayout
    public void setRefreshEnabled(boolean enabled) {
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(enabled);
        }
    }

    // reloads from page 1
    public void onRefresh() {
        currentPage = 1;
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    // a page arrived: currentPage of totalPage
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(currentPage < totalPage);
        }
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setRefreshing(false);
        }
    }

    private void checkLoadMore() {
        if (listener == null || loadingMore || currentPage >= totalPage || wrapAdapter == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            if (loadMoreUIHandler != null) {
                loadMoreUIHandler.onLoading();
            }
            listener.onLoadMore(currentPage + 1);
        }
    }

    private boolean isHeaderOrFooter(int position) {
        return position < headerViews.size()
                || (adapter != null && position >= headerViews.size() + adapter.getItemCount());
    }

    private void register(View view) {
        if (!fixedViews.contains(view)) {
            fixedViews.add(view);
        }
    }

    private void dataChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    // the app's adapter with the header views before and the footer views after its rows
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int FIXED_TYPE = Integer.MIN_VALUE;
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                showContentOnRows();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                showContentOnRows();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        // rows arrived: the enclosing XRecyclerContentLayout leaves its loading/error state for the list
        private void showContentOnRows() {
            if (inner.getItemCount() > 0 && getParent() != null && getParent().getParent() instanceof XRecyclerContentLayout) {
                ((XRecyclerContentLayout) getParent().getParent()).showContent();
            }
        }

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.registerAdapterDataObserver(observer);
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int rows = inner.getItemCount();
            if (position < headerViews.size()) {
                return FIXED_TYPE + fixedViews.indexOf(headerViews.get(position));
            } else if (position < headerViews.size() + rows) {
                return inner.getItemViewType(position - headerViews.size());
            }
            return FIXED_TYPE + fixedViews.indexOf(footerViews.get(position - headerViews.size() - rows));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= FIXED_TYPE && viewType < FIXED_TYPE + fixedViews.size()) {
                View view = fixedViews.get(viewType - FIXED_TYPE);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new FixedViewHolder(view);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }
    }
}
