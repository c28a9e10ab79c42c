package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnCompanyInfoListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the company screen; results come back through listeners.
 */
public interface CompanyInfoModel {

    void doTimeStamp(OnTimeStampListener listener);

    /**
     * Asks for the company's account, while the list below asks for its jobs.
     */
    void doCompanyInfo(OnCompanyInfoListener listener, String json);

    void doRecruitInfoList(OnCompanyInfoListener listener, String json);

    void doBanner(OnCompanyInfoListener listener, String json);

}
