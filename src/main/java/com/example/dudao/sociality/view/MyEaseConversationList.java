/*
 * A conversation list view that swaps EaseConversationList's adapter for
 * MyEaseConversationAdapter, passing it a request signature and styling read from layout
 * attributes. The constructors read colors and sizes and compute random and sign once. init(list,
 * helper) then builds a new adapter from those values and installs it. refresh posts a single
 * message to a Handler that calls notifyDataSetChanged, and filter hands text to the adapter's
 * filter. init must run before getItem or filter, because the adapter is null until then.
 */
package com.example.dudao.sociality.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.sociality.adapter.MyEaseConversationAdapter;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.List;

public class MyEaseConversationList extends EaseConversationList {

	protected Context context;
	protected MyEaseConversationAdapter adapter;

	protected int primarySize;
	protected int secondarySize;
	protected float timeSize;
	protected int primaryColor;
	protected int secondaryColor;
	protected int timeColor;
	
	protected final int MSG_REFRESH_ADAPTER_DATA = 0;

	protected List<EMConversation> conversations = new ArrayList<EMConversation>();
	protected List<EMConversation> passedListRef = null;

	private EaseConversationList.EaseConversationListHelper conversationListHelper;
	private String sign;//签名
	private String random;//随机字符串
	private String userId;//用户id

	/**
	 * A Handler built with no arguments uses the looper of the thread that creates the view.
	 * refresh can therefore be called from any thread, and the notify still runs on that looper.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_REFRESH_ADAPTER_DATA:
					// Before init has installed an adapter, a pending refresh does nothing.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;

				default:
					break;
			}
		}
	};

	public MyEaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public MyEaseConversationList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	/**
	 * This shares the name init with the public list overloads, but it takes attributes and is
	 * called only from the constructors.
	 */
	private void init(Context context, AttributeSet attrs){
		this.context = context;
		random = CommonRandom.createRandom(false, 32);
		userId = SpUtils.getUserId();
		String pfKey = SpUtils.getPfkey();
		sign = RSAUtils.getSign(new String[]{userId, pfKey, random});

		// EaseConversationList 属性索引：0主文字颜色，1主文字大小，2次文字颜色，3次文字大小，4时间颜色，5时间大小
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
		primaryColor = ta.getColor(com.example.dudao.R.styleable.EaseConversationList_cvsListPrimaryTextColor, getResources().getColor(com.example.dudao.R.color.list_itease_primary_color));
		secondaryColor = ta.getColor(com.example.dudao.R.styleable.EaseConversationList_cvsListSecondaryTextColor, getResources().getColor(com.example.dudao.R.color.list_itease_secondary_color));
		timeColor = ta.getColor(com.example.dudao.R.styleable.EaseConversationList_cvsListTimeTextColor, getResources().getColor(com.example.dudao.R.color.list_itease_secondary_color));
		
		// A missing size attribute yields 0. The two text sizes are rounded to whole pixels, while
		// the time size keeps its fractional value.
		primarySize = ta.getDimensionPixelSize(com.example.dudao.R.styleable.EaseConversationList_cvsListPrimaryTextSize, 0);
		secondarySize = ta.getDimensionPixelSize(com.example.dudao.R.styleable.EaseConversationList_cvsListSecondaryTextSize, 0);
		timeSize = ta.getDimension(com.example.dudao.R.styleable.EaseConversationList_cvsListTimeTextSize, 0);
		// The TypedArray is recycled after the last read and must not be used afterwards.
		ta.recycle();
	}
	
	/**
	 * Passing no helper keeps whatever helper was set earlier.
	 */
	public void init(List<EMConversation> conversationList) {
		init(conversationList, null);
	}

	@Override
	public void init(List<EMConversation> conversationList, EaseConversationList.EaseConversationListHelper helper) {
		conversations = conversationList;
		// A null helper leaves the existing helper in place instead of clearing it.
		if (helper != null) {
			conversationListHelper = helper;
		}
		// Every init call creates a fresh adapter over the given list, with the sign and random
		// computed at construction.
		adapter = new MyEaseConversationAdapter(context, 0, conversations,sign,random);
		// The helper and styling are applied to the adapter before setAdapter attaches it.
		adapter.setCvsListHelper(conversationListHelper);
		adapter.setPrimaryColor(primaryColor);
		adapter.setPrimarySize(primarySize);
		adapter.setSecondaryColor(secondaryColor);
		adapter.setSecondarySize(secondarySize);
		adapter.setTimeColor(timeColor);
		adapter.setTimeSize(timeSize);
		setAdapter(adapter);
	}
	
	public EMConversation getItem(int position) {
		return adapter.getItem(position);
	}

	/**
	 * refresh conversation list
	 */
	public void refresh() {
		// Calls are coalesced. For example, three refresh calls before the handler runs queue only
		// one message and cause one notifyDataSetChanged.
		if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
			handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
		}
	}
	
	/**
	 * filter conversation list
	 */
	public void filter(CharSequence str) {
		adapter.getFilter().filter(str);
	}
	
	@Override
	public void setConversationListHelper(EaseConversationList.EaseConversationListHelper helper) {
		// This only stores the helper. An adapter that already exists keeps its old helper until
		// init is called again.
		conversationListHelper = helper;
	}

	/**
	 * This nested interface shares the superclass's nested interface name but is a separate type.
	 * init and setConversationListHelper accept only
	 * EaseConversationList.EaseConversationListHelper.
	 */
	public interface EaseConversationListHelper {
		String onSetItemSecondaryText(EMMessage lastMessage);
	}

}
