/*
 * Presenter for referral codes, joining a ReferralCodeView to a ReferralCodeModelImpl it creates.
 * It has two request paths, doReferralCode and doReReferralCode, plus a time-stamp request, and
 * each passes this object as the listener. Model results are relayed to the view: a
 * ReferralCodeBean on success, showFailed for both failure callbacks, and showError with the
 * message.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.ReferralCodeBean;
import com.android.zne.recruitapp.model.impl.ReferralCodeModelImpl;
import com.android.zne.recruitapp.model.model.ReferralCodeModel;
import com.android.zne.recruitapp.presenter.ReferralCodePresenter;
import com.android.zne.recruitapp.presenter.listener.OnReferralCodeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.ReferralCodeView;

public class ReferralCodePresenterImpl implements ReferralCodePresenter,OnTimeStampListener,OnReferralCodeListener{

	private ReferralCodeModel mReferralCodeModel;
	private ReferralCodeView mReferralCodeView;

	public ReferralCodePresenterImpl(ReferralCodeView mReferralCodeView) {
		this.mReferralCodeView = mReferralCodeView;
		mReferralCodeModel = new ReferralCodeModelImpl();
	}
	@Override
	public void doReferralCode(String jsonOne) {
		
		mReferralCodeModel.doReferralCode(this, jsonOne);
		
	}
	
	@Override
	public void doReReferralCode(String jsonTwo) {
		// The second request goes to a separate model method, doReferralCodeTwo, but reports
		// through the same callbacks as the first.
		mReferralCodeModel.doReferralCodeTwo(this, jsonTwo);
	}

	@Override
	public void doTimeStamp() {
		
		mReferralCodeModel.doTimeStamp(this);
		
	}

	@Override
	public void onResponse() {
		
		mReferralCodeView.showResponse();
		
	}

	@Override
	public void onFailure() {
		
		mReferralCodeView.showFailed();
		
	}

	@Override
	public void onTwoOk() {
		
	}

	@Override
	public void onReferralCodeSuccess(ReferralCodeBean referralCodeBean) {
		
		mReferralCodeView.showReferralCodeSuccess(referralCodeBean);
		
	}

	@Override
	public void onFailed() {
		
		mReferralCodeView.showFailed();
		
	}

	@Override
	public void onError(String error) {
		
		mReferralCodeView.showError(error);
		
	}

	

	

}
