/*
 * Declares the bank-card account calls. Fetching a card, binding one and requesting a code all
 * report to OnManagementAccountListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnManagementAccountListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface ManagmentAccountModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doBackCard(OnManagementAccountListener listener, String json);

    public void doBindBackCard(OnManagementAccountListener listener, String backCardInfo);

    public void doVerCode(OnManagementAccountListener listener, String json);

    /**
     * A timestamp call separate from doTimeStamp; like it, this reports through
     * OnTimeStampListener.
     */
    void doBindBackCardTimeStamp(OnTimeStampListener listener);
}
