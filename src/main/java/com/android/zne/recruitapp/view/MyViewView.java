/*
 * Callbacks for the personal screen: failure, error and response signals, and success with the
 * user info.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.UserInfoBean;

/**
 * 我的界面view
 */

public interface MyViewView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(UserInfoBean userInfo);
}
