/*
 * Drives the withdrawal screen by sending card-list, withdrawal and two kinds of time-stamp
 * request to a PutForwardModelImpl that the presenter builds itself. The presenter passes itself
 * as the listener in every call. Replies come back through its callbacks, and each calls one
 * PutForwardView method. Data failures share onFailed and onError, and all three time-stamp
 * callbacks reach the view.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.model.impl.PutForwardModelImpl;
import com.android.zne.recruitapp.model.model.PutForwardModel;
import com.android.zne.recruitapp.presenter.PutForwardPresenter;
import com.android.zne.recruitapp.presenter.listener.OnPutForwardListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.PutForwardView;

import java.util.List;

public class PutForwardPresenterImpl implements PutForwardPresenter,OnPutForwardListener,OnTimeStampListener {

    private PutForwardView mPutForwardView;
    private PutForwardModel mPutForwardModel;

    public PutForwardPresenterImpl(PutForwardView putForwardView){
        this.mPutForwardView=putForwardView;
        mPutForwardModel=new PutForwardModelImpl();
    }

    @Override
    public void doPost(String json) {
        // doPost fetches the card list through doBackCard. The list returns in onSuccess.
        mPutForwardModel.doBackCard(this,json);
    }

    @Override
    public void doTimeStamp() {
        // Both this and doPutForwardTimeStamp report through the shared onResponse, onFailure and
        // onTwoOk. Which one fires is decided in the model.
        mPutForwardModel.doTimeStamp(this);
    }

    @Override
    public void doPutForward(String json) {
        // A successful withdrawal reports through onPutForward with no data.
        mPutForwardModel.doPutForward(this,json);
    }

    @Override
    public void doPutForwardTimeStamp() {
        mPutForwardModel.doPutForwardTimeStamp(this);
    }

    @Override
    public void onSuccess(List<BackCardBean> data) {
        mPutForwardView.showSuccess(data);
    }

    @Override
    public void onFailed() {
        // The card-list and withdrawal requests both end here on failure, so the view cannot tell
        // which one failed.
        mPutForwardView.showFailed();
    }

    @Override
    public void onError(String error) {
        mPutForwardView.showError(error);
    }

    @Override
    public void onPutForward() {
        mPutForwardView.showPutForwardOK();
    }

    @Override
    public void onResponse() {
        mPutForwardView.showResponse();
    }

    @Override
    public void onFailure() {
        mPutForwardView.showFailure();
    }

    @Override
    public void onTwoOk() {
        // Kept apart from onResponse, so the view receives a distinct showTwoOk signal.
        mPutForwardView.showTwoOk();
    }
}
