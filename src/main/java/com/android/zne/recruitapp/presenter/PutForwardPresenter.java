package com.android.zne.recruitapp.presenter;

/**
 * doPutForward has its own timestamp request, separate from doTimeStamp.
 */
public interface PutForwardPresenter {

    void doPost(String ts);
    void doPutForward(String url);
    void doTimeStamp();
    void doPutForwardTimeStamp();
}
