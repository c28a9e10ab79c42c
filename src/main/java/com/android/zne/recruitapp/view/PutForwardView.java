/*
 * Callbacks for cash withdrawal: failure, error and response signals, the bank card list, a
 * second-step signal and the withdrawal confirmation.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.BackCardBean;

import java.util.List;

public interface PutForwardView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<BackCardBean> backCardBean);
    void showTwoOk();
    void showPutForwardOK();
}
