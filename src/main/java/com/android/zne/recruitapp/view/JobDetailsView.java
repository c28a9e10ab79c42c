/*
 * Callbacks for the job detail screen: load results, plus separate confirmations for submitting to
 * the job, changing its follow state and getting a share URL.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.JobDetailsBean;

/**
 * 岗位详情view
 */

public interface JobDetailsView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(JobDetailsBean jobDetailsBean);
    void showRecruitDeliverOK();
    void showRecruitFollowStateOK();
    void showSharedUrlSuccess(String urlStr);
}
