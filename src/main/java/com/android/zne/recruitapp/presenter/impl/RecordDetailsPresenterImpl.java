/*
 * Presenter for a record's details: it forwards the view's details request and time-stamp request
 * to a RecordDetailsModelImpl it creates, and receives both listeners' callbacks on itself. A
 * successful fetch hands its RecordDetailsBean straight to the view. onFailed and onFailure both
 * end in the view's showFailed, and onTwoOk does nothing.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.RecordDetailsBean;
import com.android.zne.recruitapp.model.impl.RecordDetailsModelImpl;
import com.android.zne.recruitapp.model.model.RecordDetailsModel;
import com.android.zne.recruitapp.presenter.RecordDetailsPresenter;
import com.android.zne.recruitapp.presenter.listener.OnRecordDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.RecordDetailsView;

public class RecordDetailsPresenterImpl implements RecordDetailsPresenter,OnTimeStampListener,OnRecordDetailsListener{

	private RecordDetailsModel mRecordDetailsModel;
	private RecordDetailsView mRecordDetailsView;

	public RecordDetailsPresenterImpl(RecordDetailsView mRecordDetailsView) {
		this.mRecordDetailsView = mRecordDetailsView;
		mRecordDetailsModel = new RecordDetailsModelImpl();
	}
	@Override
	public void doRecordDetails(String json) {
		
		// The json body goes to the model unchanged; the result comes back through this object's
		// listener callbacks.
		mRecordDetailsModel.doRecordDetails(this, json);
		
	}
	
	@Override
	public void doTimeStamp() {
		
		mRecordDetailsModel.doTimeStamp(this);
		
	}

	@Override
	public void onResponse() {
		
		mRecordDetailsView.showResponse();
		
	}

	/**
	 * A time-stamp failure is shown the same way as a failed details request.
	 */
	@Override
	public void onFailure() {
		
		mRecordDetailsView.showFailed();
		
	}

	@Override
	public void onTwoOk() {
		
	}

	@Override
	public void onSuccess(RecordDetailsBean recordDetailsBean) {
		
		mRecordDetailsView.showSuccess(recordDetailsBean);
		
	}

	@Override
	public void onFailed() {
		
		mRecordDetailsView.showFailed();
		
	}

	@Override
	public void onError(String error) {
		
		mRecordDetailsView.showError(error);
		
	}

	

	

}
