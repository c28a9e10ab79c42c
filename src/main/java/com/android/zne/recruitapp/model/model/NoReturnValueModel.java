/*
 * Declares a request whose url the caller supplies, unlike the timestamp call here. Its result
 * goes to OnNoReturnValueListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnNoReturnValueListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface NoReturnValueModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * Posts json to url.
     */
    public void doNoReturnValue(OnNoReturnValueListener listener, String json, String url);

}
