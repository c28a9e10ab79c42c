/*
 * Callbacks for registration: response, error and two failure signals, and success with the
 * registration bean.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.RegisterBean;

/**
 * 注册接口
 */

public interface RegisterView {
    void showResponse();
    void showError(String msg);
    void showFailed();
    void showSuccess(RegisterBean registerBean);
    void showFailure();
}
