/*
 * Declares doPost and doPutForward json requests, plus doTimeStamp and doPutForwardTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface PutForwardPresenter {

    void doPost(String json);
    void doPutForward(String json);
    void doTimeStamp();
    void doPutForwardTimeStamp();
}
