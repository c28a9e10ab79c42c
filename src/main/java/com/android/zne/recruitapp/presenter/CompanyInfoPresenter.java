/*
 * Declares banner, company info and recruit info list requests, each given a json body.
 */
package com.android.zne.recruitapp.presenter;

public interface CompanyInfoPresenter {

    void doBanner(String json);
    void doCompanyInfo(String json);
    void doRecruitInfoList(String json);
    void doTimeStamp();
}
