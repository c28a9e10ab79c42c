/*
 * Declares a single json request, doSplash, alongside doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface SplashPresenter {

    void doSplash(String json);
    void doTimeStamp();
}
