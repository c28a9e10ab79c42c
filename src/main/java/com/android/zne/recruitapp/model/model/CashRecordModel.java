/*
 * Declares the cash-record calls. Neither returns a value, so each result reaches only the
 * listener passed in.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnCashRecordListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface CashRecordModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * The json string is sent as given.
     */
    public void doCashRecord(OnCashRecordListener listener, String json);
}
