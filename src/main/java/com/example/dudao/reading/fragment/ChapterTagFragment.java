/*
 * Shows a book's chapter list under a header with the cover, name, author and a latest-update
 * line. It has no presenter: the host pushes chapters through setData, the header through
 * setHeadData, and row clicks through setRecyclerItemCallback. The callback is stored so it can be
 * set either before or after initRecycle creates the adapter.
 */
package com.example.dudao.reading.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.adapter.ChapterListAdapter;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.CommonUtil;

import java.util.List;

public class ChapterTagFragment extends XLazyFragment {
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.tv_shop_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_chapter_desc)
    TextView tvChapterDesc;
    @BindView(R.id.cb_order_style)
    CheckBox cbOrderStyle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;
    private ChapterListAdapter chapterListAdapter;
    /**
     * Kept so initRecycle can attach a callback that arrives before the adapter exists.
     */
    private RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder> recyclerItemCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_tag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecycle();
    }

    private void initRecycle() {
        xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
        if (chapterListAdapter == null) {
            chapterListAdapter = new ChapterListAdapter(context);
        }
        // Attaches a callback that was set before the view was created; without it, early callers
        // would get no clicks.
        if (recyclerItemCallback != null) {
            chapterListAdapter.setRecItemClick(recyclerItemCallback);
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(chapterListAdapter);
        xRecyclerContentLayout.getRecyclerView().horizontalDivider(R
                .color.divider_list, R.dimen.x2);
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The callback is applied now if the adapter already exists; otherwise initRecycle applies the
     * stored callback when it sets up the adapter.
     */
    public void setRecyclerItemCallback(RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder> recyclerItemCallback) {
        this.recyclerItemCallback = recyclerItemCallback;
        if (chapterListAdapter != null) {
            chapterListAdapter.setRecItemClick(recyclerItemCallback);
        }
    }

    public static ChapterTagFragment newInstance() {
        Bundle bundle = new Bundle();
        ChapterTagFragment fragment = new ChapterTagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs initData to have run, since the adapter is created there. The update line uses the
     * first row's creation date; an empty list clears the rows but leaves the previous update text
     * in place.
     */
    public void setData(List<ChapterResult.RowsBean> data) {
        chapterListAdapter.setData(data);
        if (data.size() > 0) {
            ChapterResult.RowsBean model = data.get(0);
            String desc = String.format(CommonUtil.getString(R.string.chapter_tag_update_data),
                    CommonUtil.getString(model.getCreatedate()));
            tvChapterDesc.setText(desc);
        }
    }

    /**
     * Writes directly to bound views, so it must be called after the view exists.
     */
    public void setHeadData(BookDetailResult.RowsBean model) {
        String imgUrl = CommonUtil.getImgUrl(CommonUtil.getString(model.getImgurl()));
        ILFactory.getLoader().loadNet(ivBookImg, imgUrl, new ILoader.Options(new GlideRoundTransform()));
        tvBookName.setText(CommonUtil.getString(model.getName()));
        tvBookAuthor.setText(CommonUtil.getString(model.getAuthorName()));
    }
}
