/*
 * Callbacks delivering a ReferralCodeBean on success, an error message, or a failure.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.ReferralCodeBean;

public interface OnReferralCodeListener {
    void onReferralCodeSuccess(ReferralCodeBean referralCodeBean);

    void onError(String error);

    void onFailed();
}
