/*
 * Sends generic requests whose success carries no data, passing both a json body and a url from a
 * NoReturnValueView to a NoReturnValueModelImpl that the presenter creates itself. The presenter
 * is the listener for both the time-stamp and request callbacks. Success, data failure, error and
 * time-stamp failure each reach their own view method.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.NoReturnValueModelImpl;
import com.android.zne.recruitapp.model.model.NoReturnValueModel;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnNoReturnValueListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.NoReturnValueView;

/**
 * Description: 无返回值请求实现类
 */

public class NoReturnValuePresenterImpl implements TwoItemsPresenter, OnTimeStampListener, OnNoReturnValueListener {

    private NoReturnValueView mNoReturnValueView;
    private NoReturnValueModel mNoReturnValueModel;

    public NoReturnValuePresenterImpl(NoReturnValueView noReturnValueView){
        this.mNoReturnValueView=noReturnValueView;
        mNoReturnValueModel=new NoReturnValueModelImpl();
    }

    @Override
    public void doPost(String json, String url) {
        // Unlike the other TwoItemsPresenter implementations, this one forwards the url as well as
        // the json, so the caller chooses the endpoint.
        mNoReturnValueModel.doNoReturnValue(this,json,url);
    }

    @Override
    public void doTimeStamp() {
        mNoReturnValueModel.doTimeStamp(this);
    }

    @Override
    public void onResponse() {
        mNoReturnValueView.showResponse();
    }

    @Override
    public void onFailure() {
        // Time-stamp failure calls showFailure, while a failed request calls showFailed.
        mNoReturnValueView.showFailure();
    }

    @Override
    public void onTwoOk() {

    }

    @Override
    public void onSuccess() {
        // No data is passed, so the view only learns that the request succeeded.
        mNoReturnValueView.showSuccess();
    }

    @Override
    public void onFailed() {
        mNoReturnValueView.showFailed();
    }

    @Override
    public void onError(String error) {
        mNoReturnValueView.showError(error);
    }
}
