package com.android.zne.recruitapp.presenter;

/**
 * doReferralCode and doReReferralCode are separate requests, each taking a url.
 */
public interface ReferralCodePresenter {

    void doReferralCode(String url);
    void doTimeStamp();

    void doReReferralCode(String url);
}
