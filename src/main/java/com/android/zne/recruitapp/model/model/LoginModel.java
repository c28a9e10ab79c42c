/*
 * Declares the login calls. doLogin takes the user's details as one string and reports through
 * OnLoginListener, returning nothing.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnLoginListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface LoginModel {

    public void doTimeStamp(OnTimeStampListener listener);

    public void doLogin(OnLoginListener listener, String userInfo);

}
