/*
 * Pages RecruitInfoBean items from AppConfig.RecruitFollowInfoListUrl into a ListView when
 * scrolling stops at its end. onScroll records how far the list is shown. On an idle stop at the
 * end, onScrollStateChanged shows the footer, creates a presenter, sets isLoading and calls
 * loadMoreData 2 seconds later. loadMoreData advances index and asks the presenter for that page,
 * either at once or through doTimeStamp and then showResponse. The ChanceViewView callbacks append
 * items or report failure by posting to mHandler, whose handler notifies the OnloadDataListener or
 * rolls index back; loadComplete then clears isLoading and hides the footer.
 */
package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.presenter.ChanceViewPresenter;
import com.android.zne.recruitapp.presenter.impl.ChanceViewPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.ChanceViewView;

import java.util.List;

public class OnFollowJobScrollListener implements AbsListView.OnScrollListener, ChanceViewView {
    /**
     * Receives the whole data list after each page arrives; the delayed load runs only if this is
     * set.
     */
    private  OnloadDataListener listener;
    /**
     * True from the idle stop at the end until mHandler handles a result or loadMoreData finds no
     * further page; while true, scroll-state events are ignored.
     */
    private boolean isLoading;
    // 当前加载的页数
    private int index = 1;
    // 数据集合
    public List<RecruitInfoBean> data;
    // 尾部布局文件
    private View footer;
    private ChanceViewPresenter mChanceViewPresenter;

    public void setOnLoadDataListener(OnloadDataListener listener) {
        this.listener = listener;
    }

    /**
     * Message codes are 1 for a network failure, 2 for error text in obj and 3 for a page
     * appended. new Handler() binds to the Looper of the thread that builds the listener, so the
     * toast, the listener call and the footer change run there, whatever thread the presenter
     * reports on.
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
                    // index is kept, so the next load asks for the page after this one.
                    listener.onLoadData(data);
                    // 通知listView加载完成，恢复状态
                    loadComplete();
                    break;

                default:
                    break;
            }
        }
    };
    private int totalItemCount;
    private int lastItem;

    private Context mContext;

    // 回调的加载数据的方法
    public interface OnloadDataListener {
        public void onLoadData(List<RecruitInfoBean> data);
    }

    public OnFollowJobScrollListener(View footer, List<RecruitInfoBean> data, Context mContext) {
        this.footer = footer;
        this.data = data;
        this.mContext=mContext;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isLoading) {
            return;
        }
        // lastItem equals totalItemCount once the last row is on screen: first 10 and visible 10
        // with total 20 gives 20 == 20. Both start at 0, so an empty list also passes.
        if (lastItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 最后一个View显示到界面上，并且列表滚动停止
            // 设置尾部布局文件可见
            footer.setVisibility(View.VISIBLE);
            // A new presenter is made for each trigger; showResponse uses it, so showResponse can
            // only run after a load has started here.
            mChanceViewPresenter=new ChanceViewPresenterImpl(this);
            // Set before the delay, so another idle event meanwhile queues no second load.
            isLoading = true;
            // 延迟后执行加载更多的数据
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
        // 记录最后一个可见项的位置和总项数
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }


    @Override
    public void showSuccess1(List<RecruitInfoBean> recruitInfoBeans) {
        // data is the list object passed to the constructor, so the caller's list grows in place;
        // the UI update is posted to mHandler rather than done here.
        for (int i = 0; i < recruitInfoBeans.size(); i++) {
            data.add(recruitInfoBeans.get(i));
        }
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showSuccess2(List<RecruitInfoBean> recruitInfoBeans) {

    }

    @Override
    public void showSuccess3(List<RecruitInfoBean> recruitInfoBeans) {

    }

    /**
     * showFailed and showFailure both post code 1 and end the same way.
     */
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * The error text travels in msg.obj and is shown as the toast by case 2.
     */
    public void showError(String error) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Requests the page loadMoreData advanced index to.
     */
    public void showResponse() {
        mChanceViewPresenter.doPost1(AppConfig.RecruitFollowInfoListUrl,
                EnData.postRecruitFollowInfoList(mContext,index));
    }

    @Override
    public void showOK(List<RecruitInfoBean> recruitInfoBeans) {

    }

    @Override
    public void showTwoOk() {

    }

    @Override
    public void showAddSuccess(String message) {

    }

    @Override
    public void showPostInfoOK(List<PostInfoBean> postInfoBeans) {

    }

    public void showBanner(List<BannerBean> bannerBeans) {

    }

    // 加载完成
    private void loadComplete() {
        // Each handled message ends here, so the next idle stop at the end can start a load again.
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    // 加载操作
    private void loadMoreData() {

        index = index++;
        // Pages in all, rounded up: 45 follows give 3. Page index + 1 is asked while it exists.
        if (Math.ceil(AppConfig.followCount / 20.0) > index) {
            if (!Util.isTimeStamp()){
                index++;
                mChanceViewPresenter.doPost1(AppConfig.RecruitFollowInfoListUrl,
                        EnData.postRecruitFollowInfoList(mContext,index));
            } else {
            // Advanced here too, so showResponse posts the next page after the time stamp.
            index++;
            mChanceViewPresenter. doTimeStamp();
            }
            // Stays busy on both paths until a page result or a failure clears it.
            isLoading = true;
        } else {
            // The last page is already loaded: index stays as it is, and each later stop at the
            // end just hides the footer again.
            isLoading = false;
            footer.setVisibility(View.GONE);
        }

    }
}
