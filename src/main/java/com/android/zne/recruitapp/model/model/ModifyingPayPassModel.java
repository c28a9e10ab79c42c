/*
 * Declares the pay-password calls. Changing a password and setting one both take the password
 * details as a string and report to OnModifyingPayPassListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnModifyingPayPassListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface ModifyingPayPassModel {

    public void doTimeStamp(OnTimeStampListener listener);

    public void doModifyingPayPass(OnModifyingPayPassListener listener, String userPayPassInfo);

    public void doSetPayPass(OnModifyingPayPassListener listener, String userPayPassInfo);

}
