/*
 * Sends login requests from a LoginView to a LoginModelImpl that the presenter creates itself, and
 * relays the replies to the view. The presenter passes itself as the listener for both the
 * time-stamp and login callbacks. A LoginBean on success, a data failure and a time-stamp failure
 * each reach their own view method.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.LoginBean;
import com.android.zne.recruitapp.model.impl.LoginModelImpl;
import com.android.zne.recruitapp.model.model.LoginModel;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnLoginListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.LoginView;

public class LoginPresenterImpl implements TwoItemsPresenter, OnLoginListener, OnTimeStampListener {

    private LoginView mLoginView;
    private LoginModel mLoginModel;

    public LoginPresenterImpl(LoginView loginView){
        this.mLoginView=loginView;
        mLoginModel=new LoginModelImpl();
    }


    /**
     * Only the json is sent to the model.
     */
    @Override
    public void doPost(String json, String url) {
        mLoginModel.doLogin(this,json);
    }

    @Override
    public void doTimeStamp() {
        mLoginModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        // The LoginBean is handed over unchanged, and the presenter stores no reference to it.
        mLoginView.showSuccess(loginBean);
    }

    @Override
    public void onFailed() {
        mLoginView.showFailed();
    }

    @Override
    public void onError(String error) {
        mLoginView.showError(error);
    }

    @Override
    public void onResponse() {
        mLoginView.showResponse();
    }

    @Override
    public void onFailure() {
        // Time-stamp failure calls showFailure, while a failed login calls showFailed, so the view
        // can tell the two apart.
        mLoginView.showFailure();
    }

    @Override
    public void onTwoOk() {

    }
}
