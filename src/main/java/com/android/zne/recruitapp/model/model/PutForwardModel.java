/*
 * Declares a bank-card lookup and a put-forward request, which takes cash details as one string;
 * both report to OnPutForwardListener. Two separate timestamp calls are declared as well.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnPutForwardListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface PutForwardModel {
    public void doTimeStamp(OnTimeStampListener listener);

    void doPutForwardTimeStamp(OnTimeStampListener listener);

    public void doBackCard(OnPutForwardListener listener, String json);

    public void doPutForward(OnPutForwardListener listener, String cashInfo);
}
