/*
 * Serves the bounty screen by sending five requests to model objects that the presenter creates
 * itself: post, time stamp, hidden number, record count and user info. It routes each reply to a
 * matching MyBountyView method. The presenter passes itself as the listener in every call. It
 * holds two separate MyBountyModelImpl instances, one typed as the interface and one as the
 * concrete class, and requests are split between them.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.model.impl.MyBountyModelImpl;
import com.android.zne.recruitapp.model.model.MyBountyModel;
import com.android.zne.recruitapp.presenter.MyBountyPresenter;
import com.android.zne.recruitapp.presenter.listener.OnMyBountyNumListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.MyBountyView;

import java.util.List;

/**
 * Description:我的赏金P
 */

public class MyBountyPresenterImpl implements MyBountyPresenter, OnTimeStampListener, OnMyBountyNumListener {

    private MyBountyView mMyBountyView;
    private MyBountyModel mMyBountyModel;
    /**
     * This instance is separate from mMyBountyModel, and doPost and doTimeStamp go through it.
     */
    private MyBountyModelImpl mMyBountyModelImpl;

    public MyBountyPresenterImpl(MyBountyView myBountyView) {
        this.mMyBountyView = myBountyView;
        mMyBountyModel = new MyBountyModelImpl();
        // A second object is constructed here, so the two fields never refer to the same model
        // instance.
        mMyBountyModelImpl=new MyBountyModelImpl();
    }



    @Override
    public void doPost(String json ) {
        // The json goes to doNoReturnValue on the concrete-typed model. A ProfitBean list, if the
        // model returns one, arrives through onSuccess.
        mMyBountyModelImpl.doNoReturnValue(this,json);
    }

    @Override
    public void doTimeStamp() {
        mMyBountyModelImpl.doTimeStamp(this);
    }

    @Override
    public void doHiddenNum(int num) {
        // The int is passed on, and the reply comes back as a String in onHiddenNumber.
        mMyBountyModel.doHiddenNumber(this,num);
    }

    @Override
    public void doRecordCount(String json) {
        // The count also returns as a String, through onRecordCountOK.
        mMyBountyModel.doRecordCount(this,json);
    }

    @Override
    public void doUserInfo(String json) {
        mMyBountyModel.doUserInfo(this,json);
    }

    @Override
    public void onResponse() {
        mMyBountyView.showResponse();
    }

    @Override
    public void onFailure() {
        mMyBountyView.showFailure();
    }

    @Override
    public void onTwoOk() {
        // Unlike the other presenters, onTwoOk here reaches the view through
        // showUserInfoTimeStampOK, apart from onResponse.
        mMyBountyView.showUserInfoTimeStampOK();
    }

    @Override
    public void onSuccess(List<ProfitBean> profitBeanList) {
        // Both this and onRecordCountOK, onUserInfoOk and onHiddenNumber hand their data to the
        // view unchanged.
        mMyBountyView.showSuccess(profitBeanList);
    }

    @Override
    public void onFailed() {
        mMyBountyView.showFailed();
    }

    @Override
    public void onError(String error) {
        mMyBountyView.showError(error);
    }

    @Override
    public void onRecordCountOK(String recordCount) {
        mMyBountyView.showRecordCount(recordCount);
    }

    @Override
    public void onUserInfoOk(UserInfoBean userInfoBean) {
        mMyBountyView.showUserInfoOk(userInfoBean);
    }

    @Override
    public void onHiddenNumber(String hiddenNum) {
        mMyBountyView.showHiddenNum(hiddenNum);
    }
}
