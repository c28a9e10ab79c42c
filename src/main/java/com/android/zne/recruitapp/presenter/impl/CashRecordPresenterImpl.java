/*
 * Loads cash records for a CashRecordView: doPost and doTimeStamp hand the call and this presenter
 * to a CashRecordModel, and the listener methods pass results straight to the view. A successful
 * load delivers a List<CashRecordBean> through onSuccess to showSuccess, with no filtering or
 * reshaping in this class.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.CashRecordBean;
import com.android.zne.recruitapp.model.impl.CashRecordModelImpl;
import com.android.zne.recruitapp.model.model.CashRecordModel;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnCashRecordListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.CashRecordView;

import java.util.List;

/**
 * Implements TwoItemsPresenter; only json reaches the cash record request.
 */
public class CashRecordPresenterImpl implements TwoItemsPresenter, OnCashRecordListener, OnTimeStampListener {
    private CashRecordView mCashRecordView;
    /**
     * Created once per presenter in the constructor as a CashRecordModelImpl.
     */
    private CashRecordModel mCashRecordModel;

    public CashRecordPresenterImpl(CashRecordView cashRecordView) {
        this.mCashRecordView = cashRecordView;
        mCashRecordModel = new CashRecordModelImpl();
    }

    /**
     * url is ignored; the model receives only json.
     */
    @Override
    public void doPost(String json, String url) {
        mCashRecordModel.doCashRecord(this,json);
    }

    @Override
    public void doTimeStamp() {
        mCashRecordModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess(List<CashRecordBean> data) {
        mCashRecordView.showSuccess(data);
    }

    @Override
    public void onFailed() {
        mCashRecordView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mCashRecordView.showError(msg);

    }

    /**
     * Left empty, so onTwoOk produces no change on the screen, unlike onResponse and onFailure,
     * which both reach the view.
     */
    @Override
    public void onTwoOk() {
    }

    @Override
    public void onResponse() {
        mCashRecordView.showResponse();
    }

    @Override
    public void onFailure() {
        mCashRecordView.showFailure();
    }
}
