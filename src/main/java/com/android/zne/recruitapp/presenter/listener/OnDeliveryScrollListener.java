package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.presenter.DeliveryPresenter;
import com.android.zne.recruitapp.presenter.impl.DeliveryPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.DeliveryView;

import java.util.List;

/**
 * Scroll listener that pages delivery records in; it is also the view for its presenter.
 */
public class OnDeliveryScrollListener implements AbsListView.OnScrollListener, DeliveryView {

	private int lastItem;
	private boolean isLoading;
	private View footer;
	// 每页多少条数据
	private static final int PAGE = 20;
	private int index = 1;
	public List<DeliveryBean> data;
	private int totalItemCount;
	private Context mContext;
	// The shown tab's state and date, sent with every page as with the first.
	private int state;
	private int date;

	private OnloadDataListener listener;

	private DeliveryPresenter mDeliveryPresenter;

	public interface OnloadDataListener {
		void onLoadData(List<DeliveryBean> data);
	}

	public OnDeliveryScrollListener(View v, List<DeliveryBean> data, Context mContext, int state, int date) {
		this.footer = v;
		this.data = data;
		this.mContext = mContext;
		this.state = state;
		this.date = date;
	}

	public void setOnLoadDataListener(OnloadDataListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// isLoading 正在加载中
		if (!isLoading && lastItem == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			footer.setVisibility(View.VISIBLE);
			// A new presenter is made on each qualifying idle event, before the delayed load that
			// uses it.
			mDeliveryPresenter = new DeliveryPresenterImpl(this);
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
		// This assignment leaves index unchanged, because the post-increment value is overwritten.
		index = index++;
		// Pages in all, rounded up: 45 records give 3. Page index + 1 is asked while it exists.
		double count = AppConfig.deliveryCount / (double) PAGE;
		double pageCount = Math.ceil(count);
		if (pageCount > index) {
			if (!Util.isTimeStamp()) {
				index = index + 1;
				mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(mContext, state, date, index));
			} else {
				// Advanced here too, so showResponse posts the next page after the time stamp.
				index = index + 1;
				mDeliveryPresenter.doTimeStamp();
			}
			isLoading = true;
		} else {
			isLoading = false;
			footer.setVisibility(View.GONE);
		}
	}

	/**
	 * The Handler is bound to the thread that builds this listener, so list updates and toasts run
	 * there.
	 */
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
				// The same list that showSuccess appended to is handed to the listener.
				listener.onLoadData(data);
				loadComplete();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void showSuccess(List<DeliveryBean> deliveryList) {
		// New records are added to the shared list before the handler is told.
		for (int i = 0; i < deliveryList.size(); i++) {
			data.add(deliveryList.get(i));
		}
		Message msg = new Message();
		msg.what = 3;
		mHandler.sendMessage(msg);
	}

	@Override
	public void showFailed() {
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
		// The page is posted with the index loadMoreData advanced.
		mDeliveryPresenter.doDeliveryInfo(EnData.postUserRecruitDeliverList(mContext, state, date, index));
	}

	@Override
	public void showFailure() {
		mHandler.sendEmptyMessage(1);
	}

}
