/*
 * Relays rating requests from an ImpressView to an ImpressModelImpl that the presenter builds for
 * itself, and passes the model's replies back to the view. Each model call receives the presenter
 * as its listener, so one object gets both the time-stamp callbacks and the rating callbacks. Each
 * callback maps onto one view method, and onFailure and onFailed both end in showFailed.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.ImpressBean;
import com.android.zne.recruitapp.model.impl.ImpressModelImpl;
import com.android.zne.recruitapp.model.model.ImpressModel;
import com.android.zne.recruitapp.presenter.ImpressPresenter;
import com.android.zne.recruitapp.presenter.listener.OnImpressListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.ImpressView;

import java.util.List;

/**
 * Description:评分Presenter实现类
 */

public class ImpressPresenterImpl implements ImpressPresenter, OnTimeStampListener , OnImpressListener {

    private ImpressView mImpressView;
    private ImpressModel mImpressModel;

    public ImpressPresenterImpl(ImpressView impressView){
        this.mImpressView=impressView;
        mImpressModel=new ImpressModelImpl();
    }
    @Override
    public void doImpress(String json) {
        // The presenter is passed as the OnImpressListener, so the outcome returns through
        // onSuccess, onFailed or onError.
        mImpressModel.doImpress(this,json);
    }

    @Override
    public void doTimeStamp() {
        mImpressModel.doTimeStamp(this);
    }

    @Override
    public void onResponse() {
        mImpressView.showResponse();
    }

    @Override
    public void onFailure() {
        mImpressView.showFailed();
    }

    /**
     * No view method is called, so this callback has no visible effect on the screen.
     */
    @Override
    public void onTwoOk() {

    }

    @Override
    public void onSuccess(List<ImpressBean> data) {
        mImpressView.showSuccess(data);
    }

    @Override
    public void onFailed() {
        mImpressView.showFailed();

    }

    @Override
    public void onError(String error) {
        mImpressView.showError(error);
    }
}
