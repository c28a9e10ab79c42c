package com.android.zne.recruitapp.presenter;

/**
 * doIncome and doIncome1 are two separate requests; callers choose one by name.
 */
public interface IncomePresenter {
    void doIncome(String url);
    void doIncome1(String url);
    void doTimeStamp();

}
