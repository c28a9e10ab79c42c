/*
 * Reports the result of a request for ImpressBean items: the list, a failure, or error text.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.ImpressBean;

import java.util.List;

public interface OnImpressListener {
    public void onSuccess(List<ImpressBean> impressBeens);

    public void onFailed();

    public void onError(String error);
}
