package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnReferralCodeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for referral codes; results come back through listeners.
 */
public interface ReferralCodeModel {

    public void doReferralCode(OnReferralCodeListener listener, String code);

    /**
     * Takes a customer code where doReferralCode takes a referral code.
     */
    void doReferralCodeTwo(OnReferralCodeListener listener, String customerCode);

    public void doTimeStamp(OnTimeStampListener listener);
}
