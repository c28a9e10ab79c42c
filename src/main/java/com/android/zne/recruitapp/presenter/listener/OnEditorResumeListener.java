/*
 * Callbacks for resume editing: a loaded ResumeInfoBean, a plain success, a failure, or an error
 * message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.ResumeInfoBean;

public interface OnEditorResumeListener {

	public void onGetResumeInfoOK(ResumeInfoBean resumeInfo);
	
	public void onSuccess();
	
	public void onFailed();
	
	public void onError(String error);
	
}
