package com.android.zne.recruitapp.presenter.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.model.bean.TeamInfoBean;
import com.android.zne.recruitapp.presenter.TeamPresenter;
import com.android.zne.recruitapp.presenter.impl.TeamPresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.TeamView;

import java.util.List;

/**
 * Scroll listener that pages in team members for the stored user id, and acts as the team view for
 * the presenter.
 */
public class OnTeamScrollListener implements AbsListView.OnScrollListener, TeamView {
    private TeamPresenter mTeamPresenter;
    private View footer;
    public List<TeamInfoBean> data;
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
    private int index = 1;
    /**
     * Selects which stored total limits paging. A value of 1 uses teamCount, and any other value
     * uses memberTeamCount.
     */
    private int mode = 1;
    // Whose team is paged: the user's own, or the member's shown.
    private int userId;

    public OnTeamScrollListener(View footer, List<TeamInfoBean> data, Context context, int mode, int userId) {
        this.footer = footer;
        this.data = data;
        this.mContext = context;
        this.mode = mode;
        this.userId = userId;
    }


    public interface OnloadDataListener {
        void onLoadData(List<TeamInfoBean> data);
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
            // A fresh presenter is made each time the bottom is reached, ready for the delayed
            // load.
            mTeamPresenter = new TeamPresenterImpl(this);
            // Set before the delay, so another idle event meanwhile queues no second load.
            isLoading = true;
            // 延迟2秒后加载更多
            Handler handler = new Handler();
            // Loads after a 2 second delay, and only when a load listener is set.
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
        // lastItem reaching totalItemCount marks the bottom. For example, 8 + 12 = 20 of 20.
        lastItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void showSuccess(List<TeamInfoBean> data) {
        // Adds to the caller's list in place rather than replacing it.
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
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
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        // After the timestamp reply, posts the page loadMoreData advanced to.
        doTeam();
    }

    /**
     * Asks for page index of userId's team; mode 1 keeps its total in teamCount, any other
     * in memberTeamCount.
     */
    private void doTeam() {
        if (mode == 1) {
            mTeamPresenter.doTeam(EnData.postUsersTeamList(mContext, index, userId));
        } else {
            mTeamPresenter.doMemberTeam(EnData.postUsersTeamList(mContext, index, userId));
        }
    }

    /**
     * Toasts, the footer and the listener are handled on this handler's looper. Code 1 means
     * network error, 2 means the text in obj, and 3 means data appended.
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
        double pageCount;
        if (mode == 1) {
            // A total of 20 gives 1.0, so no page beyond 1 is requested.
            pageCount = Math.ceil(AppConfig.teamCount / 20.0);
        } else {
            pageCount = Math.ceil(AppConfig.memberTeamCount / 20.0);
        }
        if (pageCount > index) {
            // The page is advanced on both paths. The timestamp path posts it later.
            if (!Util.isTimeStamp()) {
                index++;
                doTeam();
            } else {
                index++;
                mTeamPresenter.doTimeStamp();
            }
            // Cleared by loadComplete on code 3 or a failure.
            isLoading = true;
        } else {
            isLoading = false;
            footer.setVisibility(View.GONE);
        }
    }
}
