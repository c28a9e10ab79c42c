package com.android.zne.recruitapp.presenter;

/**
 * doPost takes both ts and url, but implementations may not use both.
 */
public interface TwoItemsPresenter {

    void doPost(String ts, String url);
    void doTimeStamp();
}
