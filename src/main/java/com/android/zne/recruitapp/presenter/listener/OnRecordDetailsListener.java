/*
 * Callbacks delivering a RecordDetailsBean on success, an error message, or a failure.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.RecordDetailsBean;

public interface OnRecordDetailsListener {
    void onSuccess(RecordDetailsBean result);

    void onError(String error);

    void onFailed();
}
