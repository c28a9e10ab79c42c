/*
 * Reports a login attempt's outcome: a LoginBean, a failure, or error text.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.LoginBean;

public interface OnLoginListener {
    public void onSuccess(LoginBean loginBean);

    public void onFailed();

    public void onError(String error);

}
