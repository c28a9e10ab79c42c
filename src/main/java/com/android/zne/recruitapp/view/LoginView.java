/*
 * Callbacks for login: response, error message, two failure signals, and success with the login
 * bean.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.LoginBean;

public interface LoginView {
    void showResponse();
    void showError(String msg);
    void showFailed();
    void showSuccess(LoginBean loginBean);
    void showFailure();
}
