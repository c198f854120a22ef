/*
 * Presenter for the note-editing activity: it loads one note's detail, resubmits an edited note
 * and deletes a note. Each method turns a GlobalDataBean chain into JSON with the shared Gson and
 * sends it through Api.getGankService(). The call is composed with the API transformer, the
 * scheduler and the activity's bindToLifecycle, so the subscription follows the activity's
 * lifecycle. Each method opens LoadingUtil before sending and closes it in both onNext and onFail.
 * A successful edit or delete posts a tagged RenYongKuiModularEvent on the bus and finishes the
 * activity, and every failure goes to the view's setError.
 */
package com.example.dudao.guide.present;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.guide.activity.UnderStandEbookNotesActivity;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.BaseSubmitModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.model.ReadingAndNotesResult;
import com.example.dudao.sociality.bean.resultmodel.NoteDetailResult;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentUnderstandEbookNotes extends XPresent<UnderStandEbookNotesActivity>
{
    /**
     * Created lazily by whichever request method runs first and reused afterwards; each method
     * checks for null itself because none can rely on another having run before it.
     */
    private Gson gson;
    /*获取笔记详情*/
    public void getNoteDetail(Context context, String noteId)
    {
        LoadingUtil.show(context);
        // The note id is wrapped in a BaseSubmitModel here, while the edit and delete calls below
        // wrap their data in GlobalSignSubmitData.
        BaseSubmitModel modelRequest = new BaseSubmitModel(GlobalDataBean.getInstance().noteId(noteId).userId());
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(modelRequest);
        Api.getGankService().noteDetail(requestString).compose(XApi.<NoteDetailResult>getApiTransformer())
                .compose(XApi.<NoteDetailResult>getScheduler()).compose(getV().<NoteDetailResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<NoteDetailResult>()
                {
                    @Override
                    public void onNext(NoteDetailResult model)
                    {
                        LoadingUtil.close();
                        // Only getRows() of the response is handed to showNoteData.
                        getV().showNoteData(model.getRows());
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        // On failure the view receives the NetError and the message is logged;
                        // nothing is retried.
                        getV().setError(error);
                        XLog.e("onFail", error.getMessage());
                    }
                });
    }
    /*提交修改笔记的内容*/
    public void submitEditContent(Activity context, ReadingAndNotesResult.RowsBean.ResultBean resultBean, String noteContent)
    {
        LoadingUtil.show(context);
        // The edited note is rebuilt from the existing ResultBean. Its id, start and end index,
        // line content, ebook id, list id and open flag go back unchanged, only notecontent takes
        // the new text, and color and style are always sent as "0". Indexes become strings by
        // concatenation, so 12 and 40 go out as "12" and "40".
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance()
                        .id(CommonUtil.getString(resultBean.getId()))
                        .startindex(resultBean.getStartindex() + "")
                        .endindex(resultBean.getEndindex() + "")
                        .color("0")
                        .style("0")
                        .linecontent(CommonUtil.getString(resultBean.getLinecontent()))
                        .notecontent(noteContent)
                        .ebookId(CommonUtil.getString(resultBean.getEbookId()))
                        .listId(CommonUtil.getString(resultBean.getListId()))
                        .isopen(CommonUtil.getString(resultBean.getIsopen()))
        );
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        // The edit is sent through addReadingNotes with the existing note's id inside the body.
        Api.getGankService().addReadingNotes(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        // The EVENT_UNDERSTAND_EDIT_E_BOOK_NOTES bus event is the only signal this
                        // presenter gives other components that the note changed; the toast and
                        // finish() follow it.
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_UNDERSTAND_EDIT_E_BOOK_NOTES));
                        ToastUtils.showShort(CommonUtil.getString(R.string.release_successful));
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        getV().setError(error);
                        XLog.e("error", error.getMessage());
                    }
                });
    }
    /*删除*/
    public void deleteReadingNotes(Activity context, String bookId)
    {
        LoadingUtil.show(context);
        // The bookId argument is sent as the noteId field of the request.
        GlobalSignSubmitData sendModel = new GlobalSignSubmitData(
                GlobalDataBean.getInstance().noteId(bookId));
        if (gson == null)
        {
            gson = new Gson();
        }
        String requestString = gson.toJson(sendModel);
        Api.getGankService().deleteReadingNotes(requestString).compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>()
                {
                    @Override
                    public void onNext(BaseModel model)
                    {
                        LoadingUtil.close();
                        ToastUtils.showShort(CommonUtil.getString(R.string.delete_success));
                        // Here the toast is shown before the delete event is posted, the reverse
                        // of the edit path; both paths end by finishing the activity.
                        BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_UNDERSTAND_DELETE_E_BOOK_NOTES));
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error)
                    {
                        LoadingUtil.close();
                        // Unlike the other two failure handlers, this one does not log the error.
                        getV().setError(error);
                    }
                });
    }


}
