/*
 * Handles the account screen by sending card-list, card-binding, verification-code and two kinds
 * of time-stamp request to a ManagmentAccountModelImpl that the presenter creates itself. The
 * presenter passes itself as the listener in every call, so all replies flow back through its
 * callbacks. Unlike most presenters here, all three time-stamp callbacks reach the view, each
 * through its own card-specific view method.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.model.impl.ManagmentAccountModelImpl;
import com.android.zne.recruitapp.model.model.ManagmentAccountModel;
import com.android.zne.recruitapp.presenter.ManagmentAccountPresenter;
import com.android.zne.recruitapp.presenter.listener.OnManagementAccountListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.ManagementAccountView;

import java.util.List;

public class ManagementAccountPresenterImpl implements ManagmentAccountPresenter, OnManagementAccountListener ,OnTimeStampListener{

    private ManagementAccountView mManagementAccountView;
    private ManagmentAccountModel mManagmentAccountModel;

    public  ManagementAccountPresenterImpl(ManagementAccountView managementAccountView){
        this.mManagementAccountView=managementAccountView;
        mManagmentAccountModel=new ManagmentAccountModelImpl();
    }
    @Override
    public void doPost(String json) {
        // doPost asks for the card list through doBackCard. The list returns in onSuccess as
        // List<BackCardBean>.
        mManagmentAccountModel.doBackCard(this,json);
    }

    @Override
    public void doTimeStamp() {
        // There are two time-stamp requests, doTimeStamp and doBindBackCardTimeStamp, and both
        // share onResponse, onFailure and onTwoOk. Which of these fires for which request is up to
        // the model.
        mManagmentAccountModel.doTimeStamp(this);

    }

    @Override
    public void doBindBackCard(String json) {
        mManagmentAccountModel.doBindBackCard(this,json);
    }

    @Override
    public void doBindBackCardTimeStamp() {
        mManagmentAccountModel.doBindBackCardTimeStamp(this);
    }


    @Override
    public void doVerCode(String json) {
        // A successful code request reports through onVerCodeOK with no data, and a failure shares
        // onFailed and onError with the other requests.
        mManagmentAccountModel.doVerCode(this,json);
    }


    @Override
    public void onSuccess(List<BackCardBean> backCardBeans) {
        // The card list goes to the view unchanged.
        mManagementAccountView.showBackCardSuccess(backCardBeans);
    }

    @Override
    public void onFailed() {
        mManagementAccountView.showFailed();
    }

    @Override
    public void onError(String error) {
        mManagementAccountView.showError(error);
    }

    @Override
    public void onBindBackCard() {
        // Binding success carries no data, only the signal through showBindBackCardOk.
        mManagementAccountView.showBindBackCardOk();
    }



    @Override
    public void onVerCodeOK() {
        mManagementAccountView.showVerCodeOK();
    }

    @Override
    public void onResponse() {
        mManagementAccountView.showBackCardTimeStampResponse();
    }

    @Override
    public void onFailure() {
        mManagementAccountView.showBackCardTimeStampFailure();
    }

    @Override
    public void onTwoOk() {
        // This is the only time-stamp callback wired to showBindBackCardTimeStampOk, which keeps
        // it apart from onResponse.
        mManagementAccountView.showBindBackCardTimeStampOk();
    }
}
