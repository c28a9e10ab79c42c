/*
 * Callbacks for managing bank cards: the card list, a verification code sent, a card bound, and
 * separate timestamp-step results for listing and binding.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.BackCardBean;

import java.util.List;

/**
 * 管理银行卡view
 */

public interface ManagementAccountView {
    void showError(String msg);
    void showFailed();
    void showBackCardSuccess(List<BackCardBean> backCardBean);
    void showBackCardTimeStampFailure();
    void showBackCardTimeStampResponse();
    void showVerCodeOK();
    void showBindBackCardOk();
    void showBindBackCardTimeStampOk();
}
