/*
 * Lists the jobs the user follows. initData runs on create and on each restart. It has
 * ChanceViewPresenter fetch a timestamp when Util.isTimeStamp() asks for one, and otherwise calls
 * showResponse directly, which posts the request for page 1. showSuccess1 swaps that page in as
 * the adapter's list and installs a new OnFollowJobScrollListener over the same list and the
 * footer; that listener reports later pages through onLoadData. Of the ChanceViewView callbacks,
 * only the first-page, failure and timestamp ones do anything here.
 */
package com.android.zne.recruitapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.adapter.JobAdapter;
import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.ChanceViewPresenter;
import com.android.zne.recruitapp.presenter.impl.ChanceViewPresenterImpl;
import com.android.zne.recruitapp.presenter.listener.OnFollowJobScrollListener;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.ChanceViewView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the first page of the followed jobs; OnFollowJobScrollListener adds the later ones. A
 * row opens the job. Shown again, the list reloads, so a job unfollowed meanwhile leaves it.
 */
public class FollowJobActivity extends BaseActivity implements ChanceViewView, OnFollowJobScrollListener.OnloadDataListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_job)
    ListView lvJob;

    private ChanceViewPresenter mChanceViewPresenter;
    /**
     * Replaced by each first-page result; the item click reads this field, so it indexes the list
     * now shown.
     */
    private List<RecruitInfoBean> data = new ArrayList<>();
    private JobAdapter jobAdapter;
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_job);
        ButterKnife.bind(this);
        tvTitle.setText("我的关注");
        ivBack.setVisibility(View.VISIBLE);
        // The footer is shown by the scroll listener while paging. It starts hidden and is added
        // as not selectable, so a tap on it does not reach the item click with a position past the
        // list.
        footer = LayoutInflater.from(this).inflate(R.layout.foot_boot, null);
        footer.setVisibility(View.GONE);
        lvJob.addFooterView(footer, null, false);
        jobAdapter = new JobAdapter(data);
        lvJob.setAdapter(jobAdapter);
        lvJob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), JobDetailsActivity.class).putExtra("jobId", data.get(position).getId()));
            }
        });
        mChanceViewPresenter = new ChanceViewPresenterImpl(this);
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading from page 1 drops any later pages loaded before.
        initData();
    }

    private void initData() {
        if (!Util.isTimeStamp()) {
            showResponse();
        } else {
            mChanceViewPresenter.doTimeStamp();
        }
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showResponse() {
        // Page 1 only; later pages come through the scroll listener.
        mChanceViewPresenter.doPost1(AppConfig.RecruitFollowInfoListUrl, EnData.postRecruitFollowInfoList(this, 1));
    }

    /**
     * The first page: its count bounds the paging of the listener made for it.
     */
    @Override
    public void showSuccess1(final List<RecruitInfoBean> recruitInfoBean) {
        // Copies AppConfig.pageCount, as it stands when this result arrives, into
        // AppConfig.followCount before the listener is built.
        AppConfig.followCount = AppConfig.pageCount;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                data = recruitInfoBean;
                jobAdapter.setData(data);
                // A new listener per load replaces the previous one on the ListView, so the old
                // listener, which holds the old list, stops receiving scroll events.
                OnFollowJobScrollListener listener = new OnFollowJobScrollListener(footer, data, FollowJobActivity.this);
                listener.setOnLoadDataListener(FollowJobActivity.this);
                lvJob.setOnScrollListener(listener);
            }
        });
    }

    @Override
    public void onLoadData(List<RecruitInfoBean> data) {
        // The adapter was given the same list object the listener was built on, so a redraw shows
        // what that list now holds.
        jobAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailed() {
        toast("网络错误");
    }

    @Override
    public void showFailure() {
        toast("网络错误");
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    /**
     * Left empty: this screen only issues the first-page request, so the other list, banner and
     * add callbacks have nothing to do.
     */
    @Override
    public void showSuccess2(List<RecruitInfoBean> recruitInfoBean) {

    }

    @Override
    public void showSuccess3(List<RecruitInfoBean> recruitInfoBean) {

    }

    @Override
    public void showBanner(List<BannerBean> bannerBean) {

    }

    @Override
    public void showPostInfoOK(List<PostInfoBean> postInfoBean) {

    }

    @Override
    public void showTwoOk() {

    }

    @Override
    public void showAddSuccess(String msg) {

    }

    @Override
    public void showOK(List<RecruitInfoBean> recruitInfoBean) {

    }
}
