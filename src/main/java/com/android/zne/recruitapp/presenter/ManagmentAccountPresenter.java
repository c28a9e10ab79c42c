/*
 * Declares three json requests, doPost, doVerCode and doBindBackCard, plus two separate timestamp
 * calls.
 */
package com.android.zne.recruitapp.presenter;

public interface ManagmentAccountPresenter {

    void doPost(String json);
    void doTimeStamp();

    void doVerCode(String json);

    void doBindBackCard(String json);

    void doBindBackCardTimeStamp();
}
