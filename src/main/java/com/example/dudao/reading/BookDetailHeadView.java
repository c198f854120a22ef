/*
 * Header view for a book detail page. setData copies one RowsBean into the bound views and keeps
 * the book id, author id, name and synopsis in fields. onViewClicked later reads those fields to
 * open the chapter list, the comment editor or the author page, so a click before setData launches
 * with null values. The constructor inflates the layout and binds the fields, and the Activity it
 * takes is also used to start the other screens.
 */
package com.example.dudao.reading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.example.dudao.R;
import com.example.dudao.personal.model.resultmodel.BookDetailResult;
import com.example.dudao.reading.activity.BookAuthorDetailActivity;
import com.example.dudao.reading.activity.BookCommentEditActivity;
import com.example.dudao.reading.activity.ChapterDetailActivity;
import com.example.dudao.utils.CommonUtil;

@SuppressLint("ViewConstructor")
public class BookDetailHeadView extends LinearLayout {
    @BindView(R.id.head_iv_book_img)
    ImageView headIvBookImg;
    @BindView(R.id.head_tv_book_name)
    TextView headTvBookName;
    @BindView(R.id.head_tv_book_classify)
    TextView headTvBookClassify;
    @BindView(R.id.head_tv_author)
    TextView headTvAuthor;
    @BindView(R.id.head_tv_words_read_num)
    TextView headTvWordsReadNum;
    @BindView(R.id.head_tv_free_price)
    TextView headTvFreePrice;
    @BindView(R.id.head_tv_book_price)
    TextView headTvBookPrice;
    @BindView(R.id.head_tv_book_desc)
    TextView headTvBookDesc;
    @BindView(R.id.head_tv_chapter)
    TextView headTvChapter;
    @BindView(R.id.head_tv_state)
    TextView headTvState;

    /**
     * Context for inflation and for each launch call in onViewClicked.
     */
    private Activity activity;
    /**
     * These four fields are written only by setData and read only by onViewClicked.
     */
    private String bookName;
    private String bookDesc;
    private String eBookId;
    private String authorId;

    public BookDetailHeadView(Activity activity) {
        super(activity);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.book_detail__head_view, this);
        KnifeKit.bind(this, inflate);
    }

    @OnClick({R.id.head_iv_to_left, R.id.head_tv_book_desc, R.id.head_tv_chapter,
            R.id.head_tv_state,R.id.head_tv_edit_comment,R.id.head_tv_author})
    public void onViewClicked(View view) {
        // The back arrow, synopsis, chapter line and status line all fall through to one case, so
        // each opens the chapter detail with the stored name, id and synopsis.
        switch (view.getId()) {
            case R.id.head_iv_to_left:
            case R.id.head_tv_book_desc:
            case R.id.head_tv_chapter:
            case R.id.head_tv_state:
                ChapterDetailActivity.launch(activity, bookName, eBookId, bookDesc);
                break;
            case R.id.head_tv_edit_comment:
                BookCommentEditActivity.launch(activity,eBookId);
                break;
            case R.id.head_tv_author:
                BookAuthorDetailActivity.launch(activity,authorId);
                break;
        }
    }

    public void setData(BookDetailResult.RowsBean model) {
        eBookId = CommonUtil.getString(model.getId());
        authorId = CommonUtil.getString(model.getAuthorId());

        //get img
        String imgUrl = CommonUtil.getString(model.getImgurl());
        // The raw image path goes through getImgUrl before loading, and the loader draws it with
        // GlideRoundTransform.
        imgUrl = CommonUtil.getImgUrl(imgUrl);
        ILFactory.getLoader().loadNet(headIvBookImg, imgUrl, new ILoader.Options(new GlideRoundTransform()));

        //get name
        bookName = CommonUtil.getString(model.getName());
        headTvBookName.setText(bookName);
        //get book type
        String typeName = CommonUtil.getString(model.getTypeName());
        String bookType = CommonUtil.getString(R.string.book_detail_classify);
        // The classify string resource is used as a format pattern and filled with the type name.
        String format = String.format(bookType, typeName);
        headTvBookClassify.setText(format);

        //get input words num & read words num
        String wordnum = CommonUtil.getString(model.getWordnum());
        // An empty word count becomes "0"; readnum has no such default and is formatted as
        // returned.
        if (Kits.Empty.check(wordnum)) {
            wordnum = "0";
        }
        String readnum = CommonUtil.getString(model.getReadnum());
        String reading = CommonUtil.getString(R.string.book_detail_words_reading_num);
        // The reading pattern takes the word count first and the read count second.
        String readingFormat = String.format(reading, wordnum, readnum);

        //get author
        String fans = CommonUtil.getString(model.getAuthorName());
        headTvAuthor.setText(fans);
        headTvWordsReadNum.setText(readingFormat);

        //fee price
        String isactivity = CommonUtil.getString(model.getIsactivity());
        String nowprice = CommonUtil.getString(model.getNowprice());
        headTvBookPrice.setText(nowprice + "图书币");
        // Only an isactivity of exactly "1" shows the limited-time-free label and strikes through
        // the price; any other value hides the label and removes the strike-through.
        if ("1".equals(isactivity)) {
            String freeTime = CommonUtil.getString(R.string.limited_time_free);
            headTvFreePrice.setText(freeTime);
            headTvFreePrice.setVisibility(VISIBLE);
            // setFlags replaces every paint flag rather than adding one. The else branch removes
            // only the strike-through flag, so a later setData call clears an earlier strike-through.
            headTvBookPrice.getPaint().setFlags(headTvBookPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            headTvFreePrice.setVisibility(GONE);
            headTvBookPrice.getPaint().setFlags(headTvBookPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //book desc
        bookDesc = CommonUtil.getString(model.getSynopsis());
        headTvBookDesc.setText(bookDesc);

        //chapter
        String stype = CommonUtil.getString(model.getStype());
        String isend = CommonUtil.getString(model.getIsend());
        // The book counts as unfinished only when stype is "1" and isend is not "1". e.g. stype
        // "1" with isend "0" shows the latest chapter, while stype "2" takes the ended branch
        // whatever isend says.
        if ("1".equals(stype) && !"1".equals(isend)) {
            headTvState.setText(CommonUtil.getString(R.string.unfinished));
            BookDetailResult.RowsBean.ListBean list = model.getList();
            // With no latest chapter, the chapter line is left as it was, showing the layout's
            // text or an earlier setData call's.
            if (!Kits.Empty.check(list)) {
                String chapterInfo = CommonUtil.getString(R.string.chapter_info);
                String sortno = CommonUtil.getString(list.getSortno());
                String title = CommonUtil.getString(list.getTitle());
                // chapter_info is filled with the chapter's sort number and then its title.
                String format1 = String.format(chapterInfo, sortno, title);
                headTvChapter.setText(format1);
            }
        } else {
            headTvState.setText(CommonUtil.getString(R.string.has_come_to_an_end));
            String chapterInfo = CommonUtil.getString(R.string.chapter_info_all);
            String listNum = CommonUtil.getString(model.getListnum());
            // The ended branch reuses the classify format variable, already shown, to hold the
            // total chapter count text.
            format = String.format(chapterInfo, listNum);
            headTvChapter.setText(format);
        }
    }
}
