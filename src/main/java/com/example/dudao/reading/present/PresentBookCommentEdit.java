/*
 * Submits a book comment from the comment-editing screen. submitBookComment shows a loading
 * dialog, builds the request from an empty id, the e-book id and the text, and posts it with the
 * request bound to the view's lifecycle. Both outcomes close the dialog. On success, a bus event
 * with tag 10007 asks for the comment list to refresh, a toast is shown and the activity finishes.
 * On failure, a toast shows the error message.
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
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.net.GlobalDataBean;
import com.example.dudao.net.GlobalSignSubmitData;
import com.example.dudao.reading.activity.BookCommentEditActivity;
import com.example.dudao.utils.CommonUtil;
import com.example.dudao.utils.LoadingUtil;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;

public class PresentBookCommentEdit extends XPresent<BookCommentEditActivity> {

	private Gson gson;

	public void submitBookComment(Activity activity, String ebookId, String content) {
		LoadingUtil.show(activity);
		GlobalSignSubmitData globalSignSubmitData = new GlobalSignSubmitData(GlobalDataBean.getInstance().id("").ebookId(ebookId).content(content));
		if (gson == null) gson = new Gson();
		final String data = gson.toJson(globalSignSubmitData);
		Api.getGankService().submitBookComment(data)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.compose(getV().<BaseModel>bindToLifecycle()).subscribe(new ApiSubscriber<BaseModel>() {
			@Override
			protected void onFail(NetError error) {
				LoadingUtil.close();
				// The error message is appended to the localized text; if the message is null,
				// Java string concatenation shows the word "null".
				ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_error) + error.getMessage());
				XLog.e("error", error.getMessage());
			}

			@Override
			public void onNext(BaseModel dataModel) {
				LoadingUtil.close();
				// 通知刷新书评列表
				BusProvider.getBus().post(RenYongKuiModularEvent.getInstance().tag(10007));
				ToastUtils.showShort(CommonUtil.getString(R.string.send_comment_successful));
				// Called after the event is posted and the toast is shown, so both happen before
				// the screen closes.
				getV().finish();
			}
		});
	}
}
