package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.presenter.MyBountyPresenter;
import com.android.zne.recruitapp.presenter.impl.MyBountyPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.MyBountyView;

import java.util.List;

/**
 * Scroll listener that pages in more profit records when the list stops at the bottom, and acts as
 * the view for the bounty presenter that delivers them. Results are appended to the shared data
 * list, which the load listener then receives.
 */
public class OnProfitScrollListener implements AbsListView.OnScrollListener, MyBountyView {
    private MyBountyPresenter mMyBountyPresenterImpl;
    private View footer;
    public List<ProfitBean> data;
    private OnloadDataListener listener;
    private Context mContext;
    /**
     * listview实际显示的最后一条的position
     */
    private int lastItem;
    /**
     * listview 总数
     */
    private int totalItemCount;
    /**
     * 是否正在加载
     */
    private boolean isLoading;
    /**
     * Page number of the last page asked for. The first page is assumed to be loaded already, so
     * the first load-more request asks for page 2.
     */
    private int index = 1;
    public OnProfitScrollListener(View footer, List<ProfitBean> data, Context context) {
        this.footer = footer;
        this.data = data;
        this.mContext = context;
    }


    public interface OnloadDataListener {
        void onLoadData(List<ProfitBean> data);
    }

    public void setOnLoadDataListener(OnloadDataListener listener) {
        this.listener = listener;
    }

    /**
     * 滚动状态：当滚动停止后执行加载
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底
        if (!isLoading && (lastItem == totalItemCount)
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //加入底部进度条
            footer.setVisibility(View.VISIBLE);
            // Set before the delay, so another idle event meanwhile queues no second load.
            isLoading = true;
            // 延迟2秒后加载更多
            Handler handler = new Handler();
            // The load runs 2 seconds after the scroll stops, and only when a load listener is
            // set. Without one the footer stays visible.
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

    /*** 滚动时：记录最后一条和数据的总数目*/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastItem equals totalItemCount exactly when the last row is on screen. For example, rows
        // 10 to 19 visible out of 20 gives 10 + 10 = 20.
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void showSuccess(List<ProfitBean> data) {
        // Appends in place to the list passed in, so the adapter holding that same list sees the
        // new rows.
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        // Code 3 makes the handler notify the listener and hide the footer.
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showFailed() {
        // Code 1 shows the network error toast.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String error) {
        // Code 2 shows the server's message text as a toast.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showUserInfoOk(UserInfoBean userInfoBean) {

    }

    @Override
    public void showUserInfoTimeStampOK() {

    }

    @Override
    public void showHiddenNum(String hiddenNum) {

    }

    @Override
    public void showRecordCount(String count) {

    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Called once the timestamp check has been answered. It posts the request for the page index
     * loadMoreData advanced to.
     */
    @Override
    public void showResponse() {
        mMyBountyPresenterImpl.doPost(EnData.postIncomeRecord(mContext, index));
    }

    /**
     * Toasts, the footer and the listener are all handled on the looper this handler was created
     * with. Code 1 means network error, 2 means message text in obj, and 3 means data appended.
     */
    private Handler mHandler = new Handler() {
        @Override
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
                    // Assumes a listener was set. Loading only starts when one is.
                    listener.onLoadData(data);
                    loadComplete();
                    break;
            }
        }
    };

    private void loadComplete() {
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    private void loadMoreData() {
        index = index++;
        // Page limit from the stored total at 20 records per page. A count of 45 gives 3.0, so
        // pages up to 3 are requested.
        double pageCount = Math.ceil(AppConfig.profitCount / 20.0);
        if (pageCount > index) {
            mMyBountyPresenterImpl = new MyBountyPresenterImpl(this);
            // The page is advanced. When no timestamp refresh is needed it is requested directly;
            // otherwise the timestamp is requested first, and showResponse posts the page
            // afterwards.
            if (!Util.isTimeStamp()) {
                index++;
                mMyBountyPresenterImpl.doPost(EnData.postIncomeRecord(mContext, index));
            } else {
                index++;
                mMyBountyPresenterImpl.doTimeStamp();
            }
            // Further idle scrolls are ignored until the handler's code 3, or a failure, clears it.
            isLoading = true;
        } else {
            // No more pages to fetch, so the footer is hidden and scrolling may trigger another
            // check.
            isLoading = false;
            footer.setVisibility(View.GONE);
        }
    }
}
