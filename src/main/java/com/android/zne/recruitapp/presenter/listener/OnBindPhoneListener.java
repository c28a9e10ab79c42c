/*
 * Callbacks for phone binding: a verification-code step, success, failure and an error message.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnBindPhoneListener {

	public void onVerCode();
	
	public void onSuccess();
	
	public void onFailed();
	
	public void onError(String error);
	
}
