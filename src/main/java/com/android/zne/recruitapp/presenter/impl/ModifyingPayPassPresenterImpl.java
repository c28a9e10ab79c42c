/*
 * Sends modify-pay-password and set-pay-password requests from a ModifyingPayPassView to a
 * ModifyingPayPassModelImpl that the presenter builds itself. The presenter passes itself to the
 * model as the listener for both the time-stamp and password callbacks. Each operation has its own
 * success callback, but they share onFailed and onError. Of the time-stamp callbacks, only
 * onResponse reaches the view.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.ModifyingPayPassModelImpl;
import com.android.zne.recruitapp.model.model.ModifyingPayPassModel;
import com.android.zne.recruitapp.presenter.ModifyPayPassPresenter;
import com.android.zne.recruitapp.presenter.listener.OnModifyingPayPassListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.ModifyingPayPassView;

/**
 * Description:修改支付密码（设置支付密码）PersenterImpl
 */

public class ModifyingPayPassPresenterImpl implements ModifyPayPassPresenter,OnTimeStampListener,OnModifyingPayPassListener{

    private ModifyingPayPassView mModifyingPayPassView;
    private ModifyingPayPassModel mModifyingPayPassModel;

    public ModifyingPayPassPresenterImpl(ModifyingPayPassView modifyingPayPassView){
        this.mModifyingPayPassView=modifyingPayPassView;
        mModifyingPayPassModel=new ModifyingPayPassModelImpl();
    }

    @Override
    public void doModifyingPayPass(String json) {
        // Success comes back through onModifyingPayPassSuccess, and failure comes back through the
        // shared onFailed or onError.
        mModifyingPayPassModel.doModifyingPayPass(this,json);
    }

    @Override
    public void doSetPayPass(String json) {
        // Success comes back through onSetPayPassSuccess, which calls a different view method from
        // the modify path.
        mModifyingPayPassModel.doSetPayPass(this,json);
    }


    @Override
    public void doTimeStamp() {
        mModifyingPayPassModel.doTimeStamp(this);
    }


    @Override
    public void onModifyingPayPassSuccess() {
        mModifyingPayPassView.showModifyingPayPassSuccess();
    }

    @Override
    public void onSetPayPassSuccess() {
        mModifyingPayPassView.showSetPayPassSuccess();

    }

    @Override
    public void onFailed() {
        // Both password operations end here on failure, so showFailed does not say which one
        // failed.
        mModifyingPayPassView.showFailed();
    }

    @Override
    public void onError(String error) {
        mModifyingPayPassView.showError(error);
    }

    @Override
    public void onResponse() {
        mModifyingPayPassView.showResponse();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onTwoOk() {

    }
}
