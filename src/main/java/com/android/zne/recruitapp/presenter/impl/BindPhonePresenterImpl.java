/*
 * Serves a phone-binding screen through the RealNameAuView contract: each request method passes
 * its input and this presenter to a BindPhoneModel, so the model's results come back through this
 * object's listener methods. Each of those callbacks forwards to exactly one show method on the
 * view, which leaves the view as the single place where outcomes are handled. No state is kept
 * beyond the view and the model.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.BindPhoneModelImpl;
import com.android.zne.recruitapp.model.model.BindPhoneModel;
import com.android.zne.recruitapp.presenter.RealNameAuPresenter;
import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.RealNameAuView;

public class BindPhonePresenterImpl implements RealNameAuPresenter, OnRealNameAuListener, OnTimeStampListener {
    private RealNameAuView mRealNameAuView;
    /**
     * Always a BindPhoneModelImpl built in the constructor; nothing here replaces it later.
     */
    private BindPhoneModel mBindPhoneModel;

    public BindPhonePresenterImpl(RealNameAuView realNameAuView) {
        this.mRealNameAuView = realNameAuView;
        mBindPhoneModel = new BindPhoneModelImpl();
    }

    /**
     * json goes to the bind request unchanged.
     */
    @Override
    public void doPost(String json) {
        mBindPhoneModel.doBindPhone(this,json);
    }

    @Override
    public void doTimeStamp() {
        mBindPhoneModel.doTimeStamp(this);
    }

    @Override
    public void doVerCode(String json) {
        mBindPhoneModel.doVerCode(this,json);
    }

    @Override
    public void doVerCodeTimeStamp() {
        mBindPhoneModel.doVerCodeTimeStamp(this);
    }

    @Override
    public void onSuccess() {
        mRealNameAuView.showSuccess();
    }


    @Override
    public void onFailed() {
        mRealNameAuView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mRealNameAuView.showError(msg);

    }

    /**
     * onVerCodeOK reaches the view as showOK, not through a method named after the verification
     * code.
     */
    @Override
    public void onVerCodeOK() {
        mRealNameAuView.showOK();
    }

    @Override
    public void onResponse() {
        mRealNameAuView.showResponse();
    }

    @Override
    public void onFailure() {
        mRealNameAuView.showFailure();
    }

    @Override
    public void onTwoOk() {
        mRealNameAuView.showTwoOk();
    }
}
