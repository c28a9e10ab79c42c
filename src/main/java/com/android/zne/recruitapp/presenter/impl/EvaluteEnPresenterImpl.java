/*
 * Sends an evaluation and loads labels for an EvaluteEnView: doEvaluteEn and doEipLabel pass a
 * json body and this presenter to an EvaluteEnModel, whose callbacks this class forwards to the
 * view. A successful evaluation reaches the view as showEvaluteEn, and labels arrive as a
 * List<EvaluteEnBean> for showEipLabel.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.EvaluteEnBean;
import com.android.zne.recruitapp.model.impl.EvaluteEnModelImpl;
import com.android.zne.recruitapp.model.model.EvaluteEnModel;
import com.android.zne.recruitapp.presenter.EvaluteEnPresenter;
import com.android.zne.recruitapp.presenter.listener.OnEvaluateEnListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.EvaluteEnView;

import java.util.List;

public class EvaluteEnPresenterImpl implements EvaluteEnPresenter, OnEvaluateEnListener, OnTimeStampListener {
    private EvaluteEnView mEvaluteEnView;
    /**
     * An EvaluteEnModelImpl created in the constructor.
     */
    private EvaluteEnModel mEvaluteEnModel;

    public EvaluteEnPresenterImpl(EvaluteEnView evaluteEnView) {
        this.mEvaluteEnView = evaluteEnView;
        mEvaluteEnModel = new EvaluteEnModelImpl();
    }

    @Override
    public void doEvaluteEn(String json) {
        mEvaluteEnModel.doEvaluteEn(this, json);
    }

    @Override
    public void doEipLabel(String json) {
        mEvaluteEnModel.doEipLabel(this,json);

    }

    @Override
    public void doTimeStamp() {
        mEvaluteEnModel.doTimeStamp(this);
    }

    @Override
    public void onSuccess() {
        mEvaluteEnView.showEvaluteEn();
    }

    @Override
    public void onFailed() {
        mEvaluteEnView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mEvaluteEnView.showError(msg);

    }

    @Override
    public void onEipLabel(List<EvaluteEnBean> data) {
        mEvaluteEnView.showEipLabel(data);
    }


    @Override
    public void onResponse() {
        mEvaluteEnView.showResponse();
    }

    /**
     * Empty, so onFailure and onTwoOk give the view no signal; of onResponse, onFailure and
     * onTwoOk, only onResponse reaches it.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onTwoOk() {
    }


}
