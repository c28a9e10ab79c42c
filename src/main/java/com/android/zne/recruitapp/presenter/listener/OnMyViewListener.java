/*
 * Reports a UserInfoBean on success, otherwise a failure or an error string.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.UserInfoBean;

public interface OnMyViewListener {
    void onSuccess(UserInfoBean userInfoBean);
    public void onFailed();
    public void onError(String error);

}
