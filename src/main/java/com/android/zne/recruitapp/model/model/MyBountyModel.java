/*
 * Declares the bounty calls: masking the amount, user info, record count and a plain post. All of
 * them report to the same OnMyBountyNumListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnMyBountyNumListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface MyBountyModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * length is the number of "*" to show in place of the amount.
     */
    public void doHiddenNumber(OnMyBountyNumListener listener, int length);

    /**
     * Because this call shares the listener with the lookups, that listener also receives this
     * call's outcome.
     */
    public void doNoReturnValue(OnMyBountyNumListener listener, String json);

    public void doUserInfo(OnMyBountyNumListener listener, String json);

    void doRecordCount(OnMyBountyNumListener listener, String json);
}
