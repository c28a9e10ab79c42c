package com.android.zne.recruitapp.presenter;

/**
 * doPost takes both json and url, but implementations may not use both.
 */
public interface TwoItemsPresenter {

    void doPost(String json, String url);
    void doTimeStamp();
}
