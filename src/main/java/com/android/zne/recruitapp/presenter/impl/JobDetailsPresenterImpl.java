/*
 * Drives a job-details screen by sending five kinds of request to a JobDetailsModelImpl that the
 * presenter creates itself: details, share url, time stamp, deliver and follow state. The
 * presenter passes itself as the listener in every call. Each result type has its own view method.
 * Failures of the data requests go to showFailed or showError, and time-stamp failure goes to a
 * separate showFailure.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.JobDetailsBean;
import com.android.zne.recruitapp.model.impl.JobDetailsModelImpl;
import com.android.zne.recruitapp.model.model.JobDetailsModel;
import com.android.zne.recruitapp.presenter.JobDetailsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnJobDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.JobDetailsView;

public class JobDetailsPresenterImpl implements JobDetailsPresenter, OnJobDetailsListener,OnTimeStampListener {

    private JobDetailsView mJobDetailsView;
    private JobDetailsModel mJobDetailsModel;

    public JobDetailsPresenterImpl(JobDetailsView jobDetailsView){
        this.mJobDetailsView=jobDetailsView;
        mJobDetailsModel=new JobDetailsModelImpl();
    }

    /**
     * The json is passed to the model unchanged.
     */
    @Override
    public void doPost(String json) {
        mJobDetailsModel.doJobDetails(this,json);
    }

    @Override
    public void doSharedUrl(String json) {
        // A share url, once the model reports one, reaches the view as a plain string through
        // onSharedUrl.
        mJobDetailsModel.doSharedUrl(this,json);
    }

    @Override
    public void doTimeStamp() {
        mJobDetailsModel.doTimeStamp(this);
    }

    @Override
    public void doRecruitDeliver(String json) {
        // On success this reports through onRecruitDeliverOK, which carries no data. Only the view
        // method that gets called tells the screen the request worked.
        mJobDetailsModel.doRecruitDeliver(this,json);
    }

    @Override
    public void doRecruitFollowState(String json) {
        mJobDetailsModel.doRecruitFollowState(this,json);
    }

    @Override
    public void onSuccess(JobDetailsBean jobDetailsBean) {
        // The JobDetailsBean goes to the view as it is, and the presenter keeps no reference to
        // it.
        mJobDetailsView.showSuccess(jobDetailsBean);
    }

    @Override
    public void onSharedUrl(String url) {
        mJobDetailsView.showSharedUrlSuccess(url);
    }

    @Override
    public void onFailed() {
        // Any of the four data requests that reports failure through this listener lands here, so
        // the view cannot tell which request failed.
        mJobDetailsView.showFailed();
    }

    @Override
    public void onError(String error) {
        mJobDetailsView.showError(error);
    }

    @Override
    public void onRecruitDeliverOK() {
        mJobDetailsView.showRecruitDeliverOK();
    }

    @Override
    public void onRecruitFollowStateOK() {
        mJobDetailsView.showRecruitFollowStateOK();
    }

    @Override
    public void onResponse() {
        mJobDetailsView.showResponse();
    }

    @Override
    public void onFailure() {
        // This is kept apart from onFailed: time-stamp failure calls showFailure, a different view
        // method from showFailed.
        mJobDetailsView.showFailure();
    }

    @Override
    public void onTwoOk() {

    }
}
