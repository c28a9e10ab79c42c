/*
 * Drives a listing screen: every request method forwards its arguments, with this presenter as the
 * listener, to a ChanceViewModel, and every callback forwards its payload to one ChanceViewView
 * method. The three list loads stay apart end to end, with doPost1, doPost2 and doPost3 calling
 * doRecruitInfo1, 2 and 3, and onSuccess1, 2 and 3 calling showSuccess1, 2 and 3, so the view
 * receives each list through its own method. The presenter holds only the view and the model.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.model.impl.ChanceViewModelImpl;
import com.android.zne.recruitapp.model.model.ChanceViewModel;
import com.android.zne.recruitapp.presenter.ChanceViewPresenter;
import com.android.zne.recruitapp.presenter.listener.OnChanceViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.ChanceViewView;

import java.util.List;

public class ChanceViewPresenterImpl implements ChanceViewPresenter, OnChanceViewListener, OnTimeStampListener {

    private ChanceViewView mChanceViewView;
    /**
     * Built in the constructor as a ChanceViewModelImpl and never reassigned.
     */
    private ChanceViewModel mChanceViewModel;

    public ChanceViewPresenterImpl(ChanceViewView chanceViewView) {
        this.mChanceViewView = chanceViewView;
        mChanceViewModel = new ChanceViewModelImpl();
    }

    /**
     * url and requestBody go to the model in the same order; the presenter neither checks nor
     * builds them, and the same holds for doPost2 and doPost3.
     */
    @Override
    public void doPost1(String url, String requestBody) {
        mChanceViewModel.doRecruitInfo1(this,url,requestBody);
    }

    @Override
    public void doPost2(String url, String requestBody) {
        mChanceViewModel.doRecruitInfo2(this,url,requestBody);
    }

    @Override
    public void doPost3(String url, String requestBody) {
        mChanceViewModel.doRecruitInfo3(this,url,requestBody);
    }

    @Override
    public void doTimeStamp() {
        mChanceViewModel.doTimeStamp(this);
    }

    @Override
    public void doVip(String json) {
        mChanceViewModel.doVip(this,json);
    }

    @Override
    public void doVipTimeStamp() {
        mChanceViewModel.doVipTimeStamp(this);
    }

    @Override
    public void doAddress(String url) {
        mChanceViewModel.doAddress(this,url);
    }


    @Override
    public void doPostInfo(String json) {
        mChanceViewModel.doPostInfo(this,json);
    }

    @Override
    public void doBanner(String json) {
        mChanceViewModel.doBanner(this,json);
    }


    @Override
    public void onSuccess1(List<RecruitInfoBean> data) {
        mChanceViewView.showSuccess1(data);
    }

    @Override
    public void onSuccess2(List<RecruitInfoBean> data) {
        mChanceViewView.showSuccess2(data);
    }

    @Override
    public void onSuccess3(List<RecruitInfoBean> data) {
        mChanceViewView.showSuccess3(data);
    }


    /**
     * Shared by every request here, so the view cannot tell from this call alone which load
     * failed.
     */
    @Override
    public void onFailed() {
        mChanceViewView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mChanceViewView.showError(msg);

    }

    /**
     * vip results arrive as RecruitInfoBean lists like the three list loads, but reach the view as
     * showOK rather than through a showSuccess method.
     */
    @Override
    public void onVipOK(List<RecruitInfoBean> data) {
        mChanceViewView.showOK(data);
    }

    /**
     * The address arrives as a single String and goes to showAddSuccess unchanged.
     */
    @Override
    public void onAddOK(String address) {
        mChanceViewView.showAddSuccess(address);
    }

    @Override
    public void onPostInfoOK(List<PostInfoBean> data) {
        mChanceViewView.showPostInfoOK(data);
    }

    @Override
    public void onBannerOK(List<BannerBean> data) {
        mChanceViewView.showBanner(data);
    }

    @Override
    public void onResponse() {
        mChanceViewView.showResponse();
    }

    @Override
    public void onFailure() {
        mChanceViewView.showFailure();
    }

    @Override
    public void onTwoOk() {
        mChanceViewView.showTwoOk();
    }
}
