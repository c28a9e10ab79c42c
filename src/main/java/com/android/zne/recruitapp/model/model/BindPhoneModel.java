/*
 * Declares the phone-binding calls, none of which returns a value. Binding and code results go to
 * an OnRealNameAuListener, and both timestamp calls report to an OnTimeStampListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface BindPhoneModel {

    void doBindPhone(OnRealNameAuListener listener, String json);

    void doTimeStamp(OnTimeStampListener listener);

    void doVerCode(OnRealNameAuListener listener, String json);

    void doVerCodeTimeStamp(OnTimeStampListener listener);
}
