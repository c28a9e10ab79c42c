/*
 * Callbacks for the company info screen: failure, error-message and response signals, then
 * separate successes for the company details, its recruitment list and its banner data.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;

import java.util.List;

/**
 * 公司信息view
 */

public interface CompanyInfoView {
    void showFailed();
    void showError(String msg);
    void showResponse();
    void showCompanyInfoSuccess(CompanyInfoBean companyInfoBean);
    void showRecruitInfoListSuccess(List<RecruitInfoListBean> recruitInfoListBean);
    void showBannerSuccess(List<EpMapBean> epMapBean);
}
