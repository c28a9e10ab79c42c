/*
 * Paging for the cash-record list: when scrolling rests with the last item showing and nothing is
 * loading, it shows a footer and, two seconds later, fetches the next page through a
 * CashRecordPresenterImpl if more pages exist. It also acts as that presenter's CashRecordView, so
 * results come back to it; if a time stamp is needed first, showResponse posts the page once the
 * stamp arrives. showSuccess appends the records, and mHandler then notifies the
 * OnloadDataListener, or on failure toasts and rolls index back. In both cases it hides the footer
 * and clears isLoading.
 */
package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.CashRecordBean;
import com.android.zne.recruitapp.presenter.impl.CashRecordPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.CashRecordView;

import java.util.List;

public class OnCashRecordScrollListener implements AbsListView.OnScrollListener, CashRecordView {

	/**
	 * lastItem and totalItemCount are refreshed by onScroll and compared in onScrollStateChanged
	 * to detect the end of the list.
	 */
	private int lastItem;
	private boolean isLoading;
	private View footer;
	// 每页多少条数据
	private static final int PAGE = 20;
	/**
	 * Number of the last page requested, starting at 1; loadMoreData advances it and mHandler
	 * moves it back on failure.
	 */
	private int index = 1;
	/**
	 * Shared list that showSuccess appends to; it starts as the list given in the constructor.
	 */
	public List<CashRecordBean> data;
	private int totalItemCount;
	private Context mContext;

	private OnloadDataListener listener;

	private CashRecordPresenterImpl mCashRecordPresenterImpl;

	public interface OnloadDataListener {
		void onLoadData(List<CashRecordBean> data);
	}

	public OnCashRecordScrollListener(View v, List<CashRecordBean> data, Context mContext) {
		this.footer = v;
		this.data = data;
		this.mContext = mContext;
	}

	public void setOnLoadDataListener(OnloadDataListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// isLoading 正在加载中
		if (!isLoading && lastItem == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			footer.setVisibility(View.VISIBLE);
			// Set before the 2-second delay, so another idle event meanwhile queues no second load.
			isLoading = true;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						loadMoreData();
					}
				}
			}, 2000);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem：表示在当前屏幕显示的第一个listItem在整个listView的位置（下标从0开始）
		// visibleItemCount：表示在现时屏幕可以见到的ListItem的个数
		// totalItemCount：表示listView的ListItem的总数
		lastItem = firstVisibleItem + visibleItemCount; // 计算表尾listItem的位置；
		this.totalItemCount = totalItemCount;
	}

	/**
	 * 加载完毕
	 */
	private void loadComplete() {
		isLoading = false;
		footer.setVisibility(View.GONE);
	}

	/**
	 * 加载更多数据
	 */
	private void loadMoreData() {
		index = index++;
		// Pages in all, rounded up: 45 records give 3. Page index + 1 is asked while it exists.
		double count = AppConfig.cashCount / (double) PAGE;
		double pageCount = Math.ceil(count);
		if (pageCount > index) {
			// A new presenter is made for each page; showResponse uses this same instance for the
			// follow-up post.
			mCashRecordPresenterImpl = new CashRecordPresenterImpl(this);
			// Util.isTimeStamp decides whether a time stamp must be fetched before the page is
			// posted.
			if (!Util.isTimeStamp()) {
				index = index + 1;
				mCashRecordPresenterImpl.doPost(EnData.postCashRecord(mContext, index), "");
			} else {
				// Advanced here too, so showResponse posts the next page after the time stamp.
				index = index + 1;
				mCashRecordPresenterImpl.doTimeStamp();
			}
			isLoading = true;
		} else {
			isLoading = false;
			footer.setVisibility(View.GONE);
		}

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Util.showToast(mContext, "网络错误");
				// The page failed: it is asked again at the next scroll to the end.
				index--;
				loadComplete();
				break;
			case 2:
				Util.showToast(mContext, msg.obj.toString());
				index--;
				loadComplete();
				break;
			case 3:
				data = (List<CashRecordBean>) msg.obj;
				listener.onLoadData(data);
				loadComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void showSuccess(List<CashRecordBean> cashRecordBeanList) {
		// The list is grown here, and the listener is told through mHandler's case 3, which also
		// clears the loading state.
		for (int i = 0; i < cashRecordBeanList.size(); i++) {
			data.add(cashRecordBeanList.get(i));
		}
		Message msg = new Message();
		msg.what = 3;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}

	@Override
	public void showFailed() {
		// Failed and failure both become message 1: a network-error toast with index rolled back.
		mHandler.sendEmptyMessage(1);
	}

	@Override
	public void showError(String error) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = error;
		mHandler.sendMessage(msg);
	}

	@Override
	public void showResponse() {
		// After a time-stamp reply the page is posted with the index loadMoreData advanced.
		mCashRecordPresenterImpl.doPost(EnData.postCashRecord(mContext, index), "");
	}

	@Override
	public void showFailure() {
		mHandler.sendEmptyMessage(1);
	}

}
