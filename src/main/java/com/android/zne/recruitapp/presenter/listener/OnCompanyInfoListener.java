/*
 * Callbacks for a company page: its info bean, its recruit list and its banner list of EpMapBean.
 * Each is reported on its own, sharing one failure and one error method.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;

import java.util.List;

public interface OnCompanyInfoListener {

	public void onCompanyInfoSuccess(CompanyInfoBean epInfo);
	
	public void onRecruitInfoListSuccess(List<RecruitInfoListBean> recruitList);
	
	public void onBannerSuccess(List<EpMapBean> epMapList);

	public void onFailed();

	public void onError(String error);
}
