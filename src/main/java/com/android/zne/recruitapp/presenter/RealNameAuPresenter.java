/*
 * Declares doPost and doVerCode json requests, plus doTimeStamp and doVerCodeTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface RealNameAuPresenter {

    void doPost(String json);
    void doTimeStamp();

    void doVerCode(String json);

    void doVerCodeTimeStamp();
}
