/*
 * Provides an overlay panel that slides in and out over a background and hosts three tabbed
 * fragments: chapters, notes and bookmarks. The view starts invisible. show plays the enter
 * animation, and dimissChapterList plays the exit animation, whose end hides the view again. The
 * background tap that closes the panel is wired only after the enter animation finishes, and it is
 * removed whenever either animation starts. initFragment must run before the data setters and the
 * bookmark callback setter have any effect, since they forward to the fragments it creates; tab
 * changes switch the visible fragment by index.
 */
package com.example.dudao.widget.reading;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.adapter.ChapterListAdapter;
import com.example.dudao.reading.fragment.BookmarkTagFragment;
import com.example.dudao.reading.fragment.ChapterTagFragment;
import com.example.dudao.reading.fragment.NoteTagFragment;
import com.example.dudao.reading.model.ChapterResult;
import com.example.dudao.utils.FragmentUtils;

import java.util.List;

public class ChapterTagNoteListView extends FrameLayout{
    private FrameLayout flBg;
    private LinearLayout llContent;
    private RadioGroup rgParentsTab;

    /**
     * Slots 0, 1 and 2 hold the chapter, note and bookmark fragments, matching the indexes that
     * GuidCheckedChangeListener passes to showCurrentFragment.
     */
    private Fragment[] mFragments = new Fragment[3];

    private ChapterTagFragment chapterTagFragment; //目录fragment
    private NoteTagFragment noteTagFragment; //标注fragment
    private BookmarkTagFragment bookmarkTagFragment; //书摘fragment
    private RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder> recyclerItemCallback;

    private Animation animIn;
    private Animation animOut;

    /**
     * Index of the visible fragment. It starts at 0, so the chapter tab is first.
     */
    private int curIndex = 0;

    public ChapterTagNoteListView(@NonNull Context context) {
        this(context, null);
    }

    public ChapterTagNoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterTagNoteListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChapterTagNoteListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Starts hidden so that the visibility checks in show and dimissChapterList treat the
        // panel as closed.
        setVisibility(INVISIBLE);
        // Attaches the layout to this view, so the lookups in initView search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_list_parents, this, true);
        initData();
        initView();
    }

    private void initData() {
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pop_chapterlist_in);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Removes the close tap while the panel slides in, so a tap during the animation
                // cannot start the exit.
                flBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //添加关闭动画点击事件
                flBg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dimissChapterList(); //关闭目录
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pop_chapterlist_out);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Removes the close tap as closing begins, so repeated taps on the background do
                // not restart the exit animation.
                flBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the content and this view only when the exit animation ends, so the
                // slide-out stays visible while it runs.
                llContent.setVisibility(INVISIBLE);
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show(int position) {
        // Acts only when the panel is hidden, so calling it again while open does not restart the
        // enter animation.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // Stops any running exit or enter animation before the enter one starts.
            animOut.cancel();
            animIn.cancel();
            llContent.setVisibility(VISIBLE); //显示
            llContent.startAnimation(animIn); //动画
        }
    }

    private void initView() {
        flBg = (FrameLayout) findViewById(R.id.fl_bg);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        rgParentsTab = (RadioGroup) findViewById(R.id.rg_parents_tab);
    }

    /**
     * Returns false when the panel is already hidden, and true once the exit animation has
     * started. Visibility still reads VISIBLE until that animation ends, so a second call during
     * the exit returns true and restarts it.
     */
    public Boolean dimissChapterList() {
        if (getVisibility() != VISIBLE) {
            return false;
        } else {
            animOut.cancel();
            animIn.cancel();
            llContent.startAnimation(animOut);
            return true;
        }
    }

    /**
     * The callback reaches the chapter fragment only if initFragment has already run; otherwise it
     * is just kept in the field.
     */
    public void setRecyclerItemCallback(RecyclerItemCallback<ChapterResult.RowsBean, ChapterListAdapter.ViewHolder> recyclerItemCallback) {
        this.recyclerItemCallback = recyclerItemCallback;
        if (chapterTagFragment != null) chapterTagFragment.setRecyclerItemCallback(recyclerItemCallback);
    }

    //设置书摘点击回调
    public void setBookmarkTagItemClickCallBack(BookmarkTagFragment.OnBookMarkItemClickListener callBack) {
        // The callback is not kept in a field, so calling this before initFragment drops it.
        if (bookmarkTagFragment != null) bookmarkTagFragment.setOnBookMarkItemClickListner(callBack);
    }

    /**
     * Creates new fragment instances on every call. The note and bookmark fragments receive the
     * book id; the chapter fragment does not.
     */
    public void initFragment(FragmentManager fragmentManager, String bookId) {
        chapterTagFragment = ChapterTagFragment.newInstance();
        noteTagFragment = NoteTagFragment.newInstance(bookId);
        bookmarkTagFragment = BookmarkTagFragment.newInstance(bookId);

        mFragments[0] = chapterTagFragment;
        mFragments[1] = noteTagFragment;
        mFragments[2] = bookmarkTagFragment;
        // Adds all three fragments to the fl_tag_content container, passing curIndex, 0 by
        // default, as the index.
        FragmentUtils.add(fragmentManager, mFragments, R.id.fl_tag_content, curIndex);

        // The listener is set before check, so the default selection goes through
        // showCurrentFragment(0).
        rgParentsTab.setOnCheckedChangeListener(new GuidCheckedChangeListener());
        rgParentsTab.check(R.id.rb_chapter); //默认选择第一个
    }

    public void setChapterList(List<ChapterResult.RowsBean> chapterList) {
        // Ignored when initFragment has not run yet.
        if (chapterTagFragment != null) chapterTagFragment.setData(chapterList);
    }

    public void setHeadData(BookDetailResult.RowsBean bookDetail) { //设置书籍信息
        if (chapterTagFragment != null) chapterTagFragment.setHeadData(bookDetail);
        if (noteTagFragment != null) noteTagFragment.setHeadData(bookDetail);
        if (bookmarkTagFragment != null) bookmarkTagFragment.setHeadData(bookDetail);
    }

    /**
     * 选项卡点击事件
     */
    private class GuidCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id falls through and leaves the visible fragment unchanged.
            switch (checkedId){
                case R.id.rb_chapter:
                    //目录
                    showCurrentFragment(0);
                    break;
                case R.id.rb_note:
                    //批注
                    showCurrentFragment(1);
                    break;
                case R.id.rb_tag:
                    //书签
                    showCurrentFragment(2);
                    break;
            }
        }
    }

    /**
     * Records the index, then passes it with the fragment array to FragmentUtils.showHide.
     */
    private void showCurrentFragment(int index) {
        curIndex = index;
        FragmentUtils.showHide(curIndex, mFragments);
    }
}
