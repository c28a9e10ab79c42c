package com.android.zne.recruitapp.presenter;

/**
 * doReferralCode and doReReferralCode are separate requests, each taking a json body.
 */
public interface ReferralCodePresenter {

    void doReferralCode(String json);
    void doTimeStamp();

    void doReReferralCode(String json);
}
