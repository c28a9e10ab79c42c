/*
 * Passes job-vein requests from a JobVeinViewView to a JobVeinModelImpl that the presenter builds
 * itself, and relays every callback to the view. The presenter is handed to the model as the
 * listener for both time-stamp and job-vein results. Data failures go to showFailed or showError,
 * time-stamp failure goes to showFailure, and onTwoOk calls nothing.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.JobVeinBean;
import com.android.zne.recruitapp.model.impl.JobVeinModelImpl;
import com.android.zne.recruitapp.model.model.JobVeinModel;
import com.android.zne.recruitapp.presenter.JobVeinPresenter;
import com.android.zne.recruitapp.presenter.listener.OnJobVeinListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.JobVeinViewView;

public class JobVeinPresenterImpl implements JobVeinPresenter,OnJobVeinListener,OnTimeStampListener{

    private JobVeinViewView mJobVeinView;
    private JobVeinModel mJobVeinModel;

    public JobVeinPresenterImpl (JobVeinViewView jobVeinView){
        this.mJobVeinView=jobVeinView;
        mJobVeinModel=new JobVeinModelImpl();
    }

    @Override
    public void doJobVein(String info) {
        // The info string goes to the model as it is. The outcome comes back through onSuccess
        // with a JobVeinBean, or through onFailed or onError.
        mJobVeinModel.doJobVein(this,info);
    }

    @Override
    public void doTimeStamp() {
        mJobVeinModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess(JobVeinBean jobVeinBean) {
        mJobVeinView.showSuccess(jobVeinBean);
    }

    @Override
    public void onFailed() {
        mJobVeinView.showFailed();
    }

    @Override
    public void onError(String error) {
        mJobVeinView.showError(error);
    }

    @Override
    public void onResponse() {
        mJobVeinView.showResponse();
    }

    @Override
    public void onFailure() {
        mJobVeinView.showFailure();
    }

    @Override
    public void onTwoOk() {

    }
}
