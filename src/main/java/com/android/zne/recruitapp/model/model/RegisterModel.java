/*
 * Declares a registration call, which takes the user's details as one string, and a timestamp
 * request; each reports through its listener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnRegisterListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface RegisterModel {

    public void doTimeStamp(OnTimeStampListener listener);

    public void doRegister(OnRegisterListener listener, String userInfo);

}
