/*
 * Callbacks for one request's outcome: a no-argument signal, an error message, a failure, or a
 * list of BackCardBean.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.BackCardBean;

import java.util.List;

public interface OnPutForwardListener {
    void onPutForward();

    void onError(String error);

    void onFailed();

    void onSuccess(List<BackCardBean> result);
}
