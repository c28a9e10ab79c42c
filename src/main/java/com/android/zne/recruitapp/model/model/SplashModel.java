package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnSplashListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the splash screen; results come back through listeners.
 */
public interface SplashModel {
    /**
     * Takes the json request, signed with the time from doTimeStamp.
     */
    public void doSplash(OnSplashListener listener, String json);

    public void doTimeStamp(OnTimeStampListener listener);
}
