package com.android.zne.recruitapp.presenter;

/**
 * Bank card binding has its own timestamp request, separate from doTimeStamp.
 */
public interface ManagmentAccountPresenter {

    void doPost(String url);
    void doTimeStamp();

    void doVerCode(String url);

    void doBindBackCard(String ts);

    void doBindBackCardTimeStamp();
}
