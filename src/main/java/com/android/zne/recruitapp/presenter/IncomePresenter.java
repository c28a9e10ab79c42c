package com.android.zne.recruitapp.presenter;

/**
 * doIncome and doMemberIncome are two separate requests; callers choose one by name.
 */
public interface IncomePresenter {
    void doIncome(String json);
    void doMemberIncome(String json);
    void doTimeStamp();

}
