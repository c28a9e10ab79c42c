/*
 * Reports BackCardBean lists, a verification-code result and a card-binding result, or a failure
 * or an error message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.BackCardBean;

import java.util.List;

public interface OnManagementAccountListener {
    public void onSuccess(List<BackCardBean> backCardBeans);

    public void onFailed();

    public void onError(String msg);

    public void onVerCodeOK();

    public void onBindBackCard();

}
