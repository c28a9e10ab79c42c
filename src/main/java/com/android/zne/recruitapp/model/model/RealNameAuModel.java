/*
 * Declares the real-name calls. Submission and code requests report to OnRealNameAuListener, and
 * the two timestamp calls report to OnTimeStampListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface RealNameAuModel {

    void doRealNameAu(OnRealNameAuListener listener, String realNameAuInfo);

    void doTimeStamp(OnTimeStampListener listener);

    void doVerCode(OnRealNameAuListener listener, String json);

    void doVerCodeTimeStamp(OnTimeStampListener listener);
}
