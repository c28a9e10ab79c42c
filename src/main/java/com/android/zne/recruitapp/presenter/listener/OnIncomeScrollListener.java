package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.IncomeBean;
import com.android.zne.recruitapp.presenter.IncomePresenter;
import com.android.zne.recruitapp.presenter.impl.IncomePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.IncomeView;

import java.util.List;

/**
 * Scroll listener that pages in income items; mode picks which count bounds the paging.
 */
public class OnIncomeScrollListener implements AbsListView.OnScrollListener, IncomeView {
    private int index = 1;
    private int mode = 0;
    // Whose team income is paged: the user's own, or the member's shown.
    private int userId;
    private OnIncomeScrollListener.OnloadDataListener listener;
    public List<IncomeBean> data;                // 数据集合
    private View footer;
    private IncomePresenter mIncomePresenter;

    public void setOnLoadDataListener(OnIncomeScrollListener.OnloadDataListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the constructing thread; what 1 is a network error, 2 a server message, 3 a loaded
     * page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.showToast(mContext,"网络错误");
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
                    // The listener must be set before a page arrives, since it is not null-checked
                    // here.
                    listener.onLoadData(data);
                    // 通知listView加载完成，恢复状态
                    loadComplete();
                    break;

                default:
                    break;
            }
        }
    };
    private boolean isLoading;
    private int totalItemCount;
    private int lastItem;

    private Context mContext;

    // 回调的加载数据的方法
    public interface OnloadDataListener {
        public void onLoadData(List<IncomeBean> data);
    }

    /**
     * Pass mode as 1 to bound paging by incomeCount; any other value uses memberIncomeCount.
     */
    public OnIncomeScrollListener(View footer, List<IncomeBean> data, Context mContext, int mode, int userId) {
        this.footer = footer;
        this.data = data;
        this.mContext=mContext;
        this.mode=mode;
        this.userId=userId;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Ignores scroll events while a request is in flight.
        if (isLoading) {
            return;
        }
        // True only when the last row is visible and the list has come to rest.
        if (lastItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 最后一个View显示到界面上，并且列表滚动停止
            // 设置尾部布局文件可见
            footer.setVisibility(View.VISIBLE);
            mIncomePresenter = new IncomePresenterImpl(this);
            // Set before the delay, so another idle event meanwhile queues no second load.
            isLoading = true;
            // 延迟后执行加载更多的数据
            Handler handler = new Handler();
            // Loads two seconds later, and only if a listener is set.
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
        // 记录最后一个可见项的位置和总项数
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Appends to the shared list, then signals the handler to notify and reset.
     */
    @Override
    public void showSuccess(List<IncomeBean> incomeBeen) {
        for (int i = 0; i < incomeBeen.size(); i++) {
            data.add(incomeBeen.get(i));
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
            // Requests the page loadMoreData advanced index to.
            doIncome();
    }

    /**
     * Asks for page index of userId's team income; mode 1 keeps its total in incomeCount, any
     * other in memberIncomeCount.
     */
    private void doIncome() {
        if (mode==1){
            mIncomePresenter.doIncome(EnData.postUsersTeamList(mContext, index, userId));
        }else{
            mIncomePresenter.doMemberIncome(EnData.postUsersTeamList(mContext, index, userId));
        }
    }

    // 加载完成
    private void loadComplete() {
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    // 加载操作
    private void loadMoreData() {

        index = index++;
        int count;
        // mode selects the total that bounds paging.
        if (mode==1){
            count=AppConfig.incomeCount;
        }else{
            count=AppConfig.memberIncomeCount;
        }
        // Pages in all, rounded up: 45 give 3. Page index + 1 is asked while it exists.
        if (Math.ceil(count / 20.0) > index) {
            if (!Util.isTimeStamp()){
                index++;
                doIncome();
            } else {
                // Advanced here too, so showResponse asks the next page after the time stamp.
                index++;
                mIncomePresenter. doTimeStamp();
            }
            // Busy until a page result or a failure clears it.
            isLoading = true;
        } else {
            isLoading = false;
            footer.setVisibility(View.GONE);
        }

    }
}
