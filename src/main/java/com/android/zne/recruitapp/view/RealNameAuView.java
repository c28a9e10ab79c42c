/*
 * Callbacks for real-name verification; success, the second-step signal and OK carry no data.
 */
package com.android.zne.recruitapp.view;

/**
 * 实名认证接口
 */

public interface RealNameAuView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess();
    void showTwoOk();
    void showOK();
}
