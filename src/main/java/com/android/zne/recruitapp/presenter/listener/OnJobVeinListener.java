/*
 * Reports a JobVeinBean result, or a failure, or an error message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.JobVeinBean;

public interface OnJobVeinListener {
    public void onSuccess(JobVeinBean jobVeinBean);

    public void onFailed();

    public void onError(String error);

}
