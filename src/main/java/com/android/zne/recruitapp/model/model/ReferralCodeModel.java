package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnReferralCodeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for referral codes; results come back through listeners.
 */
public interface ReferralCodeModel {

    public void doReferralCode(OnReferralCodeListener listener, String json);

    /**
     * Makes a new referral code, where doReferralCode fetches the current one.
     */
    void doReferralCodeTwo(OnReferralCodeListener listener, String json);

    public void doTimeStamp(OnTimeStampListener listener);
}
