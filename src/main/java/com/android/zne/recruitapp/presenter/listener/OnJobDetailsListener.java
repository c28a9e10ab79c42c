/*
 * Reports a JobDetailsBean, a failure or error text, plus separate callbacks for a follow-state
 * change, a delivery and a shared URL.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.JobDetailsBean;

public interface OnJobDetailsListener {
    public void onSuccess(JobDetailsBean jobDetailsBean);

    public void onFailed();

    public void onError(String error);

    public void onRecruitFollowStateOK();

    public void onRecruitDeliverOK();

    public void onSharedUrl(String url);
}
