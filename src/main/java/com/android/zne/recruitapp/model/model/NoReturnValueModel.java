package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnNoReturnValueListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for requests that return no data; only success or failure is reported.
 */
public interface NoReturnValueModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * Takes both the recruit code and the favourite recruit code.
     */
    public void doNoReturnValue(OnNoReturnValueListener listener, String recuitcode, String favourite_recuit_code);

}
