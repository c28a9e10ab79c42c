/*
 * Declares a record-details request and a timestamp request. Neither returns a value, so results
 * arrive only through the listeners passed in.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnRecordDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface RecordDetailsModel {

    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * Looks up details by json.
     */
    public void doRecordDetails(OnRecordDetailsListener listener, String json);

}
