/*
 * Presenter for registration, implementing the generic TwoItemsPresenter so a RegisterView can
 * post a request and fetch a time stamp through a RegisterModelImpl it creates. Each model call
 * receives this object as listener. Every callback is forwarded to a view method, except onTwoOk,
 * which does nothing.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.RegisterBean;
import com.android.zne.recruitapp.model.impl.RegisterModelImpl;
import com.android.zne.recruitapp.model.model.RegisterModel;
import com.android.zne.recruitapp.presenter.TwoItemsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnRegisterListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.RegisterView;

public class RegisterPresenterImpl implements TwoItemsPresenter,OnRegisterListener,OnTimeStampListener{

	private RegisterModel mRegisterModel;
	private RegisterView mRegisterView;

	public RegisterPresenterImpl(RegisterView mRegisterView) {
		this.mRegisterView = mRegisterView;
		mRegisterModel = new RegisterModelImpl();
	}
	
	@Override
	public void doPost(String json, String url) {
		
		mRegisterModel.doRegister(this, json);
		
	}
	
	@Override
	public void doTimeStamp() {
		mRegisterModel.doTimeStamp(this);
	}

	/**
	 * The RegisterBean built by the model is passed to the view as is.
	 */
	@Override
	public void onSuccess(RegisterBean userBean) {
		
		mRegisterView.showSuccess(userBean);
		
	}

	@Override
	public void onFailed() {
		
		mRegisterView.showFailed();
		
	}

	@Override
	public void onError(String error) {
		
		mRegisterView.showError(error);
		
	}

	@Override
	public void onResponse() {
		
		mRegisterView.showResponse();
		
	}

	/**
	 * onFailure goes to showFailure, separate from onFailed's showFailed, so the view can tell the
	 * two apart.
	 */
	@Override
	public void onFailure() {
		
		mRegisterView.showFailure();
		
	}

	@Override
	public void onTwoOk() {
		
	}
	
}
