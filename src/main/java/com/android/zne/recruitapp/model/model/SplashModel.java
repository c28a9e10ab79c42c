package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnSplashListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the splash screen; results come back through listeners.
 */
public interface SplashModel {
    /**
     * Takes a timestamp string, likely from doTimeStamp.
     */
    public void doSplash(OnSplashListener listener, String timeStamp);

    public void doTimeStamp(OnTimeStampListener listener);
}
