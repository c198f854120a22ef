/*
 * Shows one book's header (name, author, press and cover, all read from the launch intent) above a
 * paged list of the user's notes for that book, loaded through PresentEBookNotes. initData fills
 * the header, builds the list with initRecycle and then asks for page 1. Results come back through
 * the public methods showData, setError and removeElement, which update the shared adapter and the
 * content layout's loading, content and error states. Pull-to-refresh, the error view's retry
 * button and the bus events for a deleted or edited note all reload page 1. Tapping a row opens
 * the note detail; its delete action asks for confirmation before calling the presenter.
 */
package com.example.dudao.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.GlideRoundTransform;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.adapter.EBookNotesAdapter;
import com.example.dudao.guide.present.PresentEBookNotes;
import com.example.dudao.personal.LoginActivity;
import com.example.dudao.reading.model.NoteTagResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.widget.StateView;
import com.example.dudao.widget.bcdialog.AbstractCustomDialogFragment;
import com.example.dudao.widget.bcdialog.DialogCustom;

import java.util.List;

/**
 * 描述: 电子书 笔记列表
 */

public class EBookNotesListActivity extends XActivity<PresentEBookNotes> {
   /**
    * Hidden, together with tvDelete, on every setError call.
    */
   @BindView(R.id.top_tv_right)
   TextView        topTvRight;
   @BindView(R.id.iv_book_img)
   ImageView       ivBookImg;
   @BindView(R.id.iv_edit_notes_idata)
   ImageView       ivEditNotesIdata;
   @BindView(R.id.tv_shop_name)
   TextView        tvBookName;
   @BindView(R.id.tv_book_author)
   TextView        tvBookAuthor;
   @BindView(R.id.tv_book_press)
   TextView        tvBookPress;
   @BindView(R.id.tv_delete)
   TextView        tvDelete;
   /**
    * Holds the recycler plus the loading, content and error views that initRecycle, showData and
    * setError switch between.
    */
   @BindView(R.id.layout_app_x_recycler_content)
   XRecyclerContentLayout  xRecyclerContentLayout;
   /**
    * Visible only when the launching book_type extra is "0".
    */
   @BindView(R.id.iv_edit_book_info)
   ImageView       ivEditBookInfo;
   /**
    * Read without the CommonUtil.getString wrapping the other extras get; sent unchanged by every
    * page request, refresh and retry.
    */
   private String bookId;
   private String bookName;
   private String bookAuthor;
   private String bookImg;
   private String bookPress;
   /**
    * Built once and reused; setError rewrites its message and retry listener on each failure.
    */
   private StateView errorView;
   private EBookNotesAdapter bookNotesAdapter;

   @Override
   public void initData(Bundle savedInstanceState) {
      Intent intent = getIntent();
      bookName = CommonUtil.getString(intent.getStringExtra("book_name"));
      bookAuthor = CommonUtil.getString(intent.getStringExtra("book_author_name"));
      bookImg = CommonUtil.getString(intent.getStringExtra("book_img"));
      bookPress = CommonUtil.getString(intent.getStringExtra("book_press_name"));
      String bookType = CommonUtil.getString(intent.getStringExtra("book_type"));
      bookId = intent.getStringExtra("book_id");
      tvBookName.setText(bookName);
      // Cover is loaded from the network with a rounded-corner transform.
      ILFactory.getLoader().loadNet(ivBookImg, bookImg, new ILoader.Options(new GlideRoundTransform()));
      tvBookAuthor.setText(bookAuthor);
      tvBookPress.setText(bookPress);
      // Must run before the first request, because showData and setError use bookNotesAdapter and
      // would fail if it were still null.
      initRecycle();
      // For example, "0" shows the edit-book button, while "1" or an empty string hides it.
      if ("0".equals(bookType)){
         ivEditBookInfo.setVisibility(View.VISIBLE);
      }else {
         ivEditBookInfo.setVisibility(View.GONE);
      }
      // Hidden on entry whatever the book type is.
      ivEditNotesIdata.setVisibility(View.GONE);
      getP().getBookNotesList(1, bookId);
   }

   private void initRecycle() {
      xRecyclerContentLayout.getRecyclerView().verticalLayoutManager(context);
      // The guard keeps one adapter and one click callback even if initRecycle runs again.
      if (bookNotesAdapter == null) {
         bookNotesAdapter = new EBookNotesAdapter(context);
         bookNotesAdapter.setRecItemClick(new RecyclerItemCallback<NoteTagResult.RowsBean, EBookNotesAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, NoteTagResult.RowsBean model, int tag, EBookNotesAdapter.ViewHolder holder) {
               // The tag tells a plain row tap apart from the row's delete action.
               if (TagUtils.ITEM_CLICK == tag) {
                  //  跳转  详情
                  UnderStandEbookNotesActivity.launch(context, model.getId());
               } else if (TagUtils.ITEM_DELETE == tag) {
                  // The left button is the confirm action and runs the delete; the right button is
                  // cancel and only closes the dialog.
                  DialogCustom.newInstance()
                        .leftString(CommonUtil.getString(R.string.tv_confirm))
                        .contentString(CommonUtil.getString(R.string.delete_note_hint))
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
                              // The row index at tap time is passed along so that removeElement
                              // can drop that same row once the delete succeeds.
                              getP().deleteReadingNotes(context, model.getId(), position);
                           }
                        }).show(getSupportFragmentManager(), "showContentDouble");
               }
            }
         });
      }
      xRecyclerContentLayout.getRecyclerView().setAdapter(bookNotesAdapter);
      //加入错误页面
      if(errorView == null){
         errorView = new StateView(context);
      }
      xRecyclerContentLayout. errorView(errorView);
      //加入加载的动画
      xRecyclerContentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
      // The loading view stays up until showData or setError switches the layout to content or
      // error.
      xRecyclerContentLayout.showLoading();
      xRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
      // A refresh always starts again from page 1; load-more receives the next page number from
      // the recycler.
      xRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
         @Override
         public void onRefresh() {
            getP().getBookNotesList(1, bookId);

         }

         @Override
         public void onLoadMore(int page) {
            getP().getBookNotesList(page, bookId);
         }
      });
   }

   /**
    * Page 1 replaces the rows and later pages append. A null or empty page 1 goes to setError with
    * type 0, which clears every row; an empty later page keeps the rows already shown. setPage
    * runs first so the load-more footer knows the current and total page count.
    */
   public void showData(List<NoteTagResult.RowsBean> dataList, int page, int row) {
      xRecyclerContentLayout.getRecyclerView().setPage(page, row);
      xRecyclerContentLayout.showContent();
      if (dataList!=null&&dataList.size()>0){
         if (page == 1) {
            bookNotesAdapter.setData(dataList);
         } else {
            bookNotesAdapter.addData(dataList);
         }
      }else if (page == 1) {
         setError(new NetError("暂无数据", 0));
      }
   }


   /**
    * 异常
    */
   public void setError(NetError e) {
      // This runs for every error, including the empty-data case, so the right title text and the
      // delete text never stay visible while the list is empty or failed.
      if (View.GONE != topTvRight.getVisibility()) {
         topTvRight.setVisibility(View.GONE);
         tvDelete.setVisibility(View.GONE);
      }
      // A null error only hides those two views and leaves the list state as it was.
      if (e!=null){
         e.getMessage();
         switch (e.getType()) {
            // Type 0 clears the rows and shows the empty content area instead of the error view.
            case 0:  //暂无数据类型
               bookNotesAdapter.clearData();// 清楚数据 刷新适配器
               bookNotesAdapter.notifyDataSetChanged();
               xRecyclerContentLayout.showContent();
               break;
            // Type 204 and every other type differ only in the message text; both retry buttons
            // reload page 1.
            case 204:
               errorView.setMsg("网络异常");
               errorView.setButtonMsg("点击重试");
               errorView.setRelodingVisibility(View.VISIBLE);
               errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                  @Override
                  public void onRelodingClick() {
                     getP().getBookNotesList(1, bookId);
                  }
               });
               xRecyclerContentLayout.showError();
               break;
            default:
               errorView.setMsg("网络异常,点击重试或稍后再试");
               errorView.setButtonMsg("点击重试");
               errorView.setRelodingVisibility(View.VISIBLE);
               errorView.setRelodingClickListener(new StateView.OnRelodingClickListener() {
                  @Override
                  public void onRelodingClick() {
                     getP().getBookNotesList(1, bookId);
                  }
               });
               xRecyclerContentLayout.showError();
               break;
         }
      }
   }

   @Override
   public PresentEBookNotes newP() {
      return new PresentEBookNotes();
   }

   @Override
   protected void initImmersionBar() {
      super.initImmersionBar();
      mImmersionBar.titleBar(R.id.include).init();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_book_notes_list;
   }

   @Override
   public boolean useEventBus() {
      return true; //使用EventBus接收事件
   }

   /**
    * @param fromActivity 来自 activity
    * @param book_type    "0" 时显示编辑书籍信息按钮
    */
   public static void launch(Activity fromActivity, String book_name, String author_name, String book_img, String press_name
         , String book_id,String book_type
   ) {
      // Without a stored user id, the login screen opens instead and none of the book extras are
      // passed on.
      if (TextUtils.isEmpty(SpUtils.getUserId())) {
         LoginActivity.launch(fromActivity);
      } else {
         Router.newIntent(fromActivity)
               .putString("book_name", book_name)
               .putString("book_author_name", author_name)
               .putString("book_img", book_img)
               .putString("book_press_name", press_name)
               .putString("book_id", book_id)
               .putString("book_type", book_type)
               .to(EBookNotesListActivity.class)
               .launch();
      }
   }

   /**
    * One handler serves the back icon and the edit-notes icon.
    */
   @OnClick({R.id.iv_edit_notes_idata, R.id.top_iv_icon_left})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.top_iv_icon_left:
            finish();
            break;
         case R.id.iv_edit_notes_idata:
            EditNotesDataActivity.launch(context,bookId);
            break;
         default:
            break;
      }
   }
   // 绑定事件
   @Override
   public void bindEvent() {
      //监听rxBus
      BusProvider.getBus().subscribe(this, new RxBus.Callback<RenYongKuiModularEvent>() {
         @Override
         public void onEvent(RenYongKuiModularEvent o) {
            // Only the delete and edit note tags trigger a reload of page 1; events with any other
            // tag are ignored.
            if (TagUtils.EVENT_UNDERSTAND_DELETE_E_BOOK_NOTES == o.getTag() ||
                  TagUtils.EVENT_UNDERSTAND_EDIT_E_BOOK_NOTES == o.getTag()) {
               refreshData();
            }
         }
      });
   }

   /**
    * 刷新数据
    */
   public void refreshData() {
      // Reloads from page 1, so the list is replaced rather than appended.
      getP().getBookNotesList(1, bookId);
   }

   /**
    * 删除元素  删除成功后 刷新
    */
   public void removeElement(int position) {
      // The guard covers a call that arrives before initRecycle has created the adapter.
      if (bookNotesAdapter != null) {
         bookNotesAdapter.removeElement(position);
      }

   }
}
