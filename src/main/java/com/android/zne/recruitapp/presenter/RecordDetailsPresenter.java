/*
 * Declares a single json request, doRecordDetails, alongside doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface RecordDetailsPresenter {

    void doRecordDetails(String json);
    void doTimeStamp();
}
