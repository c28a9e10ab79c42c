/*
 * Callbacks for fetching the referral code: response, error and failure signals, and success with
 * the code bean.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.ReferralCodeBean;

/**
 * 推荐码接口
 */

public interface ReferralCodeView {
    void showResponse();
    void showError(String msg);
    void showFailed();
    void showReferralCodeSuccess(ReferralCodeBean referralCodeBean);
}
