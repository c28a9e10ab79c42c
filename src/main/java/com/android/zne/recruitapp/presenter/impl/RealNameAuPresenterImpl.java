/*
 * Presenter for real-name authentication, sitting between a RealNameAuView and a
 * RealNameAuModelImpl it builds itself. Each do* call goes to the model with this object as the
 * callback, so both the authentication results and the time-stamp results come back here. Each
 * result is relayed one-to-one to a view method. It keeps no state beyond the two references.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.RealNameAuModelImpl;
import com.android.zne.recruitapp.model.model.RealNameAuModel;
import com.android.zne.recruitapp.presenter.RealNameAuPresenter;
import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.RealNameAuView;

public class RealNameAuPresenterImpl implements RealNameAuPresenter, OnRealNameAuListener,OnTimeStampListener{

	private RealNameAuModel mRealNameAuModel;
	private RealNameAuView mRealNameAuView;

	public RealNameAuPresenterImpl(RealNameAuView mRealNameAuView) {
		this.mRealNameAuView = mRealNameAuView;
		mRealNameAuModel = new RealNameAuModelImpl();
	}
	
	@Override
	public void doPost(String json) {
		// Passing this as listener means the model's outcome arrives in the callbacks below, not
		// as a return value.
		mRealNameAuModel.doRealNameAu(this, json);
	}

	@Override
	public void doTimeStamp() {
		mRealNameAuModel.doTimeStamp(this);
	}

	@Override
	public void doVerCode(String json) {
		mRealNameAuModel.doVerCode(this, json);
	}

	@Override
	public void doVerCodeTimeStamp() {
		mRealNameAuModel.doVerCodeTimeStamp(this);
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
	public void onError(String error) {
		
		mRealNameAuView.showError(error);
		
	}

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
