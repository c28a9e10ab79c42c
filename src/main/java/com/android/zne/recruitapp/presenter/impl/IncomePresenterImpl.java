/*
 * Forwards income and member-income requests from an IncomeView to an IncomeModelImpl that the
 * presenter creates itself, and maps the model's callbacks onto the view. The presenter passes
 * itself to every model call, so it serves as both the time-stamp listener and the income
 * listener. The view is held for the presenter's whole life, and each callback calls exactly one
 * view method or none.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.IncomeBean;
import com.android.zne.recruitapp.model.impl.IncomeModelImpl;
import com.android.zne.recruitapp.model.model.IncomeModel;
import com.android.zne.recruitapp.presenter.IncomePresenter;
import com.android.zne.recruitapp.presenter.listener.OnIncomeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.IncomeView;

import java.util.List;

/**
 * Description: 收益Presenter实现类
 */

public class IncomePresenterImpl implements IncomePresenter, OnTimeStampListener, OnIncomeListener {

    private IncomeModel mIncomeModel;
    private IncomeView mIncomeView;

    public IncomePresenterImpl(IncomeView incomeView){
        this.mIncomeView=incomeView;
        // The model is built here rather than passed in, so each presenter owns a separate model
        // instance.
        mIncomeModel=new IncomeModelImpl();
    }
    /**
     * doIncome and doMemberIncome both report back through the same onSuccess, onFailed and onError, so
     * the view cannot tell which request produced a result.
     */
    @Override
    public void doIncome(String json) {
        mIncomeModel.doIncome(this,json);
    }

    @Override
    public void doMemberIncome(String json) {
        mIncomeModel.doMemberIncome(this,json);
    }

    @Override
    public void doTimeStamp() {
        // Time-stamp replies come back through onResponse, onFailure or onTwoOk, which are
        // separate from the income callbacks.
        mIncomeModel.doTimeStamp(this);
    }

    @Override
    public void onResponse() {
        mIncomeView.showResponse();
    }

    @Override
    public void onFailure() {
        // A failed time-stamp request calls the same showFailed as a failed income request, so the
        // view treats both as one state.
        mIncomeView.showFailed();
    }

    @Override
    public void onTwoOk() {

    }

    @Override
    public void onSuccess(List<IncomeBean> incomeBeanList) {
        mIncomeView.showSuccess(incomeBeanList);
    }

    @Override
    public void onFailed() {
        mIncomeView.showFailed();
    }

    @Override
    public void onError(String error) {
        mIncomeView.showError(error);
    }
}
