/*
 * Callbacks delivering a RegisterBean on success, an error message, or a failure.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.RegisterBean;

/**
 * 用于回调注册
 */
public interface OnRegisterListener {
    void onSuccess(RegisterBean result);

    void onError(String error);
    void onFailed();
}
