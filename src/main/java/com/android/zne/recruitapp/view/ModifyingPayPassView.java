/*
 * Callbacks for the payment password: failure, error and response, plus separate confirmations for
 * changing and setting it.
 */
package com.android.zne.recruitapp.view;

/**
 * 修改支付密码接口
 */

public interface ModifyingPayPassView {
    void showFailed();
    void showResponse();
    void showError(String msg);
    void showModifyingPayPassSuccess();
    void showSetPayPassSuccess();
}
