/*
 * Loads the delivery list for a DeliveryView: doDeliveryInfo passes a json body and this presenter
 * to a DeliveryModel, and each listener callback hands its result to the view. A successful load
 * passes a List<DeliveryBean> through onSuccess to showSuccess unchanged.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.model.impl.DeliveryModelImpl;
import com.android.zne.recruitapp.model.model.DeliveryModel;
import com.android.zne.recruitapp.presenter.DeliveryPresenter;
import com.android.zne.recruitapp.presenter.listener.OnDeliveryListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.DeliveryView;

import java.util.List;

public class DeliveryPresenterImpl implements DeliveryPresenter, OnDeliveryListener, OnTimeStampListener {
    private DeliveryView mDeliveryView;
    /**
     * Always the DeliveryModelImpl built in the constructor.
     */
    private DeliveryModel mDeliveryModel;

    public DeliveryPresenterImpl(DeliveryView deliveryView) {
        this.mDeliveryView = deliveryView;
        mDeliveryModel = new DeliveryModelImpl();
    }


    @Override
    public void doDeliveryInfo(String json) {
        mDeliveryModel.doDeliveryInfo(this, json);
    }

    @Override
    public void doTimeStamp() {
        mDeliveryModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess(List<DeliveryBean> data) {
        mDeliveryView.showSuccess(data);
    }

    @Override
    public void onFailed() {
        mDeliveryView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mDeliveryView.showError(msg);
    }

    /**
     * Empty, so onTwoOk leaves the screen as it is, while onResponse and onFailure do reach the
     * view.
     */
    @Override
    public void onTwoOk() {
    }

    @Override
    public void onResponse() {
        mDeliveryView.showResponse();
    }

    @Override
    public void onFailure() {
        mDeliveryView.showFailure();
    }
}
