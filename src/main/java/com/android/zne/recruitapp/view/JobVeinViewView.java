/*
 * Callbacks for the recruitment news list: failure, error and response signals; success carries
 * one JobVeinBean.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.JobVeinBean;

/**
 * 招聘咨询列表
 */

public interface JobVeinViewView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(JobVeinBean jobVeinBean);
}
