/*
 * Loads the user information shown on the main "my" page by passing requests from a MyViewView to
 * a MyViewModelImpl that the presenter builds itself. The presenter hands itself to the model as
 * the listener for both the time-stamp and user-info callbacks. Each callback calls one view
 * method, except onTwoOk, which calls none.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.model.impl.MyViewModelImpl;
import com.android.zne.recruitapp.model.model.MyViewModel;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnMyViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.MyViewView;

/**
 * Description:主页用户信息  我的界面
 */

public class MyViewPresenterImpl implements TwoItemsPresenter, OnMyViewListener, OnTimeStampListener {

    private MyViewView mMyViewView;
    private MyViewModel mMyViewModel;

    public MyViewPresenterImpl(MyViewView myViewView){
        this.mMyViewView=myViewView;
        mMyViewModel=new MyViewModelImpl();
    }

    @Override
    public void doPost(String json, String url) {
        // Only the json reaches the model's doUserInfo. The reply comes back as a UserInfoBean
        // through onSuccess.
        mMyViewModel.doUserInfo(this,json);
    }

    @Override
    public void doTimeStamp() {
        mMyViewModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        // The bean goes to the view unchanged, and the presenter keeps no reference to it.
        mMyViewView.showSuccess(userInfoBean);
    }

    @Override
    public void onFailed() {
        mMyViewView.showFailed();
    }

    @Override
    public void onError(String error) {
        mMyViewView.showError(error);
    }

    @Override
    public void onResponse() {
        mMyViewView.showResponse();
    }

    @Override
    public void onFailure() {
        // Time-stamp failure calls showFailure, which is kept apart from showFailed for a failed
        // user-info request.
        mMyViewView.showFailure();
    }

    @Override
    public void onTwoOk() {

    }
}
