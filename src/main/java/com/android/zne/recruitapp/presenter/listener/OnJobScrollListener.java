/*
 * Pages RecruitInfoBean items into a ListView when scrolling stops at its end, and fades an
 * optional tab bar in and out as the list scrolls. onScroll both toggles ll_tabup and records the
 * last visible position. On an idle stop at the end, onScrollStateChanged shows the footer,
 * creates a presenter, sets isLoading and calls loadMoreData 2 seconds later. loadMoreData and
 * showResponse send page index through the request that orderById selects. Every success callback
 * appends to data and posts code 3 to mHandler, and failures post 1 or 2; the handler then
 * notifies the listener or rolls index back, and loadComplete ends the load.
 */
package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;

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

/**
 * Scroll listener that pages in job items; orderById picks the request kind 1 to 4, and title and
 * postid are sent with each page.
 */
public class OnJobScrollListener implements AbsListView.OnScrollListener, ChanceViewView {
    private  OnloadDataListener listener;
    /**
     * True from the idle stop at the end until a handled message or the no-more-pages branch
     * clears it; while true, scroll-state events are ignored.
     */
    private boolean isLoading;
    // 当前加载的页数
    private int index = 1;
    // 数据集合
    public List<RecruitInfoBean> data;
    // 尾部布局文件
    private View footer;
    private ChanceViewPresenter mChanceViewPresenter;
    /**
     * Values 1, 2 and 3 pick doPost1 to doPost3 on RecruitInfoListUrl, and 4 picks doVip; the
     * value is also passed in each request's parameters along with title and postid.
     */
    private int orderById=1;
    private String title;
    private int postid;
    public void setOnLoadDataListener(OnloadDataListener listener) {
        this.listener = listener;
    }

    /**
     * Message codes are 1 for a network failure, 2 for error text in obj and 3 for a page
     * appended. new Handler() binds to the Looper of the constructing thread, so the toast, the
     * listener call and the footer change run there.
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
                    // index is kept, so the next load asks for the following page.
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

    public OnJobScrollListener(View footer, List<RecruitInfoBean> data, Context mContext, int orderById, String title, int postid, LinearLayout ll_tabs) {
        this.footer = footer;
        this.data = data;
        this.mContext=mContext;
        this.orderById=orderById;
        this.title=title;
        this.postid=postid;
        // With a null ll_tabs, ll_tabup stays null and onScroll skips all tab handling.
        if(ll_tabs!=null){
            this.ll_tabup=ll_tabs;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isLoading) {
            return;
        }
        // The last row is on screen when first plus visible equals total, for example 5 + 8
        // against 13. An empty list reports 0 and 0, so it also passes.
        if (lastItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 最后一个View显示到界面上，并且列表滚动停止
            // 设置尾部布局文件可见
            footer.setVisibility(View.VISIBLE);
            // A new presenter is made for each trigger; showResponse relies on it being set here
            // first.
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
    private LinearLayout ll_tabup;
    /**
     * Set to 1 after the fade-in and back to 0 on hiding, so each fade runs once per change rather
     * than on every scroll event.
     */
    int tabsShown=0;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(ll_tabup!=null){
            // Rows 0 and 1 at the top hide the tabs, and from row 2 on they show; the fade-out
            // lasts 100 ms and the fade-in 300 ms.
            if(firstVisibleItem<2){
                ll_tabup.setVisibility(View.GONE);
                if(tabsShown==1){
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(100);
                    ll_tabup.startAnimation(alphaAnimation);
                    tabsShown=0;
                }
            }else{
                ll_tabup.setVisibility(View.VISIBLE);
                if(tabsShown==0){
                    tabsShown=1;
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(300);
                    ll_tabup.startAnimation(alphaAnimation);
                }
            }
        }
        // 记录最后一个可见项的位置和总项数
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
    /**
     * All four result kinds, the VIP one through showOK, append to the same list and trigger the
     * same UI update.
     */
    @Override
    public void showSuccess1(List<RecruitInfoBean> recruitInfoBeans) {


        // data is the constructor's list, so the caller's list grows in place.
        for (int i = 0; i < recruitInfoBeans.size(); i++) {
            data.add(recruitInfoBeans.get(i));
        }
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showSuccess2(List<RecruitInfoBean> recruitInfoBeans) {
        for (int i = 0; i < recruitInfoBeans.size(); i++) {
            data.add(recruitInfoBeans.get(i));
        }
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showSuccess3(List<RecruitInfoBean> recruitInfoBeans) {
        for (int i = 0; i < recruitInfoBeans.size(); i++) {
            data.add(recruitInfoBeans.get(i));
        }
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    /**
     * showFailed and showFailure both post code 1 and end the same way.
     */
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Code 2 shows this text as the toast.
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
     * Sends the page loadMoreData advanced index to, through the request that matches orderById;
     * any value outside 1 to 4 sends nothing.
     */
    public void showResponse() {
        if (orderById==1){
            mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl,
                    EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
        }
        if (orderById==2){
            mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl,
                    EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
        }
        if (orderById==3){
            mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl,
                    EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
        }
        if (orderById==4){
            mChanceViewPresenter.doVip(EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
        }
    }

    @Override
    public void showOK(List<RecruitInfoBean> recruitInfoBeans) {
        showSuccess3(recruitInfoBeans);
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
        // Each handled message ends here, so the next stop at the end can load again.
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    // 加载操作
    private void loadMoreData() {

        index = index++;
        // Pages in all, rounded up: 45 give 3. Page index + 1 is asked while it exists.
        if (Math.ceil(AppConfig.pageCount / 20.0) > index) {
            // With pageCount 40, ceil gives exactly 2: from index 1 page 2 is asked, then at index
            // 2 the test fails and the footer is hidden.
            if (!Util.isTimeStamp()){
                index++;
                // These are the same four branches as in showResponse; change both together when
                // adding an orderById value.
                if (orderById==1){
                    mChanceViewPresenter.doPost1(AppConfig.RecruitInfoListUrl,
                            EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
                }
                if (orderById==2){
                    mChanceViewPresenter.doPost2(AppConfig.RecruitInfoListUrl,
                            EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
                }
                if (orderById==3){
                    mChanceViewPresenter.doPost3(AppConfig.RecruitInfoListUrl,
                            EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
                }
                if (orderById==4){
                    mChanceViewPresenter.doVip(EnData.postRecruitInfoList(mContext,index,orderById,title,postid));
                }}
            else{
                // Advanced here too, so showResponse asks the next page after the time stamp.
                index++;
                mChanceViewPresenter.doTimeStamp();
            }



            // Stays busy on both paths until a page result or a failure clears it.
            isLoading = true;
        } else {
            // No page is left, so index is unchanged and the footer is hidden without a request.
            isLoading = false;
            footer.setVisibility(View.GONE);
        }
    }
}
