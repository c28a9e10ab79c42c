/*
 * Declares the income calls. doIncome and doMemberIncome share the OnIncomeListener type, so one
 * listener type receives results from both.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnIncomeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface IncomeModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doIncome(OnIncomeListener listener, String json);

    public void doMemberIncome(OnIncomeListener listener, String json);

}
