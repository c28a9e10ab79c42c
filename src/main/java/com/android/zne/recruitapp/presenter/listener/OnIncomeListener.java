/*
 * Reports the result of a request for IncomeBean items: the list, a failure, or an error message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.IncomeBean;

import java.util.List;

public interface OnIncomeListener {
    public void onSuccess(List<IncomeBean> incomeBeen);

    public void onFailed();

    public void onError(String error);

}
