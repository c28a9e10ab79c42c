package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnCompanyInfoListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the company screen; results come back through listeners.
 */
public interface CompanyInfoModel {

    void doTimeStamp(OnTimeStampListener listener);

    /**
     * Takes a recruit code, while the list below takes an enterprise code.
     */
    void doCompanyInfo(OnCompanyInfoListener listener, String recruit_code);

    void doRecruitInfoList(OnCompanyInfoListener listener, String enterprise_code);

    void doBanner(OnCompanyInfoListener listener, String order_code_product);

}
