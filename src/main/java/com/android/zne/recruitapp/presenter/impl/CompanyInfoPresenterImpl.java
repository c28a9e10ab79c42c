/*
 * Loads a company page for a CompanyInfoView: doBanner, doCompanyInfo and doRecruitInfoList each
 * pass a json body and this presenter to a CompanyInfoModel, and each has its own success callback
 * carrying a typed result. Banner data arrives as EpMapBean lists, company details as one
 * CompanyInfoBean and listings as RecruitInfoListBean lists, each forwarded to a matching show
 * method.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.model.impl.CompanyInfoModelImpl;
import com.android.zne.recruitapp.model.model.CompanyInfoModel;
import com.android.zne.recruitapp.presenter.CompanyInfoPresenter;
import com.android.zne.recruitapp.presenter.listener.OnCompanyInfoListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.CompanyInfoView;

import java.util.List;

public class CompanyInfoPresenterImpl implements CompanyInfoPresenter, OnTimeStampListener, OnCompanyInfoListener {
    private CompanyInfoView mCompanyInfoView;
    /**
     * A CompanyInfoModelImpl created in the constructor; the presenter keeps no other state.
     */
    private CompanyInfoModel mCompanyInfoModel;

    public CompanyInfoPresenterImpl(CompanyInfoView companyInfoView) {
        this.mCompanyInfoView = companyInfoView;
        mCompanyInfoModel = new CompanyInfoModelImpl();
    }


    @Override
    public void doBanner(String json) {
        mCompanyInfoModel.doBanner(this, json);
    }

    @Override
    public void doCompanyInfo(String json) {
        mCompanyInfoModel.doCompanyInfo(this, json);
    }


    @Override
    public void doRecruitInfoList(String json) {
        mCompanyInfoModel.doRecruitInfoList(this, json);
    }

    @Override
    public void doTimeStamp() {
        mCompanyInfoModel.doTimeStamp(this);
    }


    @Override
    public void onBannerSuccess(List<EpMapBean> data) {
        mCompanyInfoView.showBannerSuccess(data);
    }

    @Override
    public void onCompanyInfoSuccess(CompanyInfoBean companyInfoBean) {
        mCompanyInfoView.showCompanyInfoSuccess(companyInfoBean);
    }

    @Override
    public void onRecruitInfoListSuccess(List<RecruitInfoListBean> data) {
        mCompanyInfoView.showRecruitInfoListSuccess(data);
    }


    @Override
    public void onFailed() {
        mCompanyInfoView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mCompanyInfoView.showError(msg);
    }

    @Override
    public void onResponse() {
        mCompanyInfoView.showResponse();
    }

    /**
     * Calls showFailed, the same view method as onFailed, so the view handles both callbacks alike
     * and showFailure is never called from this class.
     */
    @Override
    public void onFailure() {
        mCompanyInfoView.showFailed();
    }

    /**
     * Empty: onTwoOk has no effect on the view.
     */
    @Override
    public void onTwoOk() {
    }
}
