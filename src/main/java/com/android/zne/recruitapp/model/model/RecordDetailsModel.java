package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnRecordDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for record details; results come back through listeners.
 */
public interface RecordDetailsModel {

    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * Looks up details by order_code_product.
     */
    public void doRecordDetails(OnRecordDetailsListener listener, String order_code_product);

}
