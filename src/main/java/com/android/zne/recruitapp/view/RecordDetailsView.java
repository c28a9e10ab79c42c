/*
 * Callbacks for one record's details: failure, error and response signals, and success with the
 * detail bean.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.RecordDetailsBean;

/**
 * 记录详情接口
 */

public interface RecordDetailsView {
    void showFailed();
    void showError(String msg);
    void showResponse();
    void showSuccess(RecordDetailsBean recordDetailsBean);
}
