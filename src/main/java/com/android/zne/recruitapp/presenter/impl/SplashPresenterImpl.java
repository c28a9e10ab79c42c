/*
 * Presenter for the splash screen that passes the view's splash request and time-stamp request to
 * a SplashModelImpl it creates, with itself as the listener. A successful splash reply carries a
 * url string that goes to the view's showApkUrlSuccess. Failure, error and time-stamp response are
 * relayed too, while onFailure and onTwoOk do nothing.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.SplashModelImpl;
import com.android.zne.recruitapp.model.model.SplashModel;
import com.android.zne.recruitapp.presenter.SplashPresenter;
import com.android.zne.recruitapp.presenter.listener.OnSplashListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.SplashView;

public class SplashPresenterImpl implements SplashPresenter,OnTimeStampListener,OnSplashListener{

	private SplashModel mSplashModel;
	private SplashView mSplashView;

	public SplashPresenterImpl(SplashView mSplashView) {
		this.mSplashView = mSplashView;
		mSplashModel = new SplashModelImpl();
	}

	@Override
	public void doSplash(String json) {
	
		mSplashModel.doSplash(this, json);
		
	}
	
	@Override
	public void doTimeStamp() {
		
		mSplashModel.doTimeStamp(this);
		
	}

	/**
	 * The url comes from the model and is handed over without checks.
	 */
	@Override
	public void onSuccess(String url) {
		
		mSplashView.showApkUrlSuccess(url);
		
	}

	@Override
	public void onFailure() {
		
	}

	@Override
	public void onFailed() {
		
		mSplashView.showFailed();
		
	}

	@Override
	public void onError(String error) {
		
		mSplashView.showError(error);
		
	}

	@Override
	public void onResponse() {
		
		mSplashView.showResponse();
		
	}

	@Override
	public void onTwoOk() {
		
	}
	
	
}
