/*
 * Loads further pages of a company's recruitment list once scrolling stops at the list's end.
 * onScroll records the end position and item count. On an idle state at the end with no load
 * running, onScrollStateChanged shows the footer and sets isLoading. After 2 seconds it calls
 * loadMoreData, if a load listener is set. loadMoreData advances index and either requests the
 * page directly or first requests a timestamp, whose reply arrives through showResponse. Presenter
 * callbacks append rows or report failure by posting a code to mHandler, which notifies the
 * listener or shows a toast, then hides the footer and clears isLoading.
 */
package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.presenter.CompanyInfoPresenter;
import com.android.zne.recruitapp.presenter.impl.CompanyInfoPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.CompanyInfoView;

import java.util.List;

public class OnRecruitInfoScrollListener implements AbsListView.OnScrollListener, CompanyInfoView {
    private CompanyInfoPresenter mCompanyInfoPresenter;
    private View footer;
    public List<RecruitInfoListBean> data;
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
    /*
    页数
     */
    private int index = 1;
    /**
     * Sent with every page request, together with index.
     */
    private int epid;

    public OnRecruitInfoScrollListener(View footer, List<RecruitInfoListBean> data, Context context, int epid) {
        this.footer = footer;
        this.data = data;
        this.mContext = context;
        this.epid = epid;
    }


    public interface OnloadDataListener {
        void onLoadData(List<RecruitInfoListBean> data);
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
            // A new presenter is made at each load start, before the delayed run, because
            // loadMoreData and showResponse both call it.
            mCompanyInfoPresenter = new CompanyInfoPresenterImpl(this);
            // Set before the delay, so another idle event meanwhile queues no second load.
            isLoading = true;
            // 延迟2秒后加载更多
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

    /*** 滚动时：记录最后一条和数据的总数目*/
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With first 10 and 8 visible, lastItem is 18, so an 18-item total counts as the end being
        // shown.
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void showBannerSuccess(List<EpMapBean> data) {

    }

    @Override
    public void showCompanyInfoSuccess(CompanyInfoBean mCompanyInfoBean) {

    }

    @Override
    public void showRecruitInfoListSuccess(List<RecruitInfoListBean> data) {
        // Rows are appended to the list passed to the constructor, so that same list object grows.
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        // Code 3 makes mHandler notify the listener and hide the footer on the thread that created
        // this object.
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

    /**
     * Posts the page that loadMoreData already advanced to, once the timestamp reply comes.
     */
    @Override
    public void showResponse() {
        mCompanyInfoPresenter.doRecruitInfoList(EnData.postRecruitInfoListByEipId(epid, index));
    }

    /**
     * Code 3 follows appended rows; codes 1 and 2 show a toast and undo the page advance.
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
        // Page limit from AppConfig.companyRecruitCount at 20 per page. A count of 45 gives 3.0.
        double pageCount = Math.ceil(AppConfig.companyRecruitCount / 20.0);
        // For a count of 45, pageCount is 3.0: index 1 and 2 request pages 2 and 3, and at index 3
        // the footer is hidden.
        if (pageCount > index) {
            isLoading = true;
            // Advanced before either branch, so showResponse also requests the new page.
            index++;
            if (!Util.isTimeStamp()) {
                mCompanyInfoPresenter.doRecruitInfoList(EnData.postRecruitInfoListByEipId(epid, index));
            } else {
                // The list request is deferred until showResponse.
                mCompanyInfoPresenter.doTimeStamp();
            }
        } else {
            // No more pages: the footer is hidden.
            isLoading = false;
            footer.setVisibility(View.GONE);
        }
    }
}
