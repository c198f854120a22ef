/*
 * Sends a new reading note to the server and controls the note-editing screen based on the reply.
 * addReadingNotes shows a loading dialog, builds the request with GlobalDataBean's chained
 * setters, serializes it with a Gson created on first use, and posts it with the request bound to
 * the view's lifecycle. Both outcomes close the dialog. On success, a bus event carrying listId
 * tells the notes list to refresh, and then the activity finishes.
 */
package com.example.dudao.reading.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.R;
import com.example.dudao.event.RenYongKuiModularEvent;
import com.example.dudao.global.TagUtils;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.AddReadingNotesActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentAddReading extends XPresent<AddReadingNotesActivity> {

	private Gson gson;

	/**
	 * @param activity
	 * @param id
	 * @param startIndex 开始索引
	 * @param endIndex 结束索引
	 * @param lineContent 划线内容
	 * @param notecontent 笔记内容
	 * @param ebookId
	 * @param listId
	 * @param isopen 是否公开
	 */
	public void addReadingNotes(Activity activity,String id , String startIndex, String endIndex, String lineContent, String notecontent, String ebookId, final String listId, String isopen) {

		LoadingUtil.show(activity);
		// Color and style are always sent as "0"; they are turned into strings because the request
		// builder takes strings.
		int color = 0;
		int style = 0;

		GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id(id)
				.startindex(startIndex).endindex(endIndex).color(color + "").style(style + "").linecontent(lineContent)
				.notecontent(notecontent).ebookId(ebookId).listId(listId)
				.isopen(isopen));
		// Created on the first call and reused by later calls on the same presenter.
		if (gson == null) gson = new Gson();
		final String data = gson.toJson(globalSignSubmitData);
		// The transformers run in this order: API transformer, scheduler, then lifecycle binding.
		// The last one drops the subscription when the activity's lifecycle ends.
		Api.getGankService().addReadingNotes(data)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.compose(getV().<BaseModel>bindToLifecycle()).subscribe(new ApiSubscriber<BaseModel>() {
			@Override
			protected void onFail(NetError error) {
				// The dialog is closed first on both paths, so it never stays on screen after the
				// request ends.
				LoadingUtil.close();
				ToastUtils.showShort(CommonUtil.getString(R.string.release_fail));
				XLog.e("error", error.getMessage());
			}

			@Override
			public void onNext(BaseModel dataModel) {
				LoadingUtil.close();
				ToastUtils.showShort(CommonUtil.getString(R.string.release_successful));
				// 通知刷新读书笔记列表
				BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(TagUtils.EVENT_READING_EDIT_NOTES_SUCCESS).setListId(listId));

				// The event is posted before finishing, so listeners receive listId while this
				// screen is closing.
				getV().finish();
			}
		});
	}




}
