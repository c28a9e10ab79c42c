/*
 * Callbacks for an evaluation: a list of EvaluteEnBean labels, then success, failure or an error
 * message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.EvaluteEnBean;

import java.util.List;

public interface OnEvaluateEnListener {

	public void onEipLabel(List<EvaluteEnBean> evalutelist);
	
	public void onSuccess();
	
	public void onFailed();
	
	public void onError(String error);
}
