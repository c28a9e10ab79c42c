/*
 * Callbacks for a cash-record request: the list of records on success, or a failure, or an error
 * message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.CashRecordBean;

import java.util.List;

public interface OnCashRecordListener {

	public void onSuccess(List<CashRecordBean> cashRecordBeanList);
	
	public void onFailed();
	
	public void onError(String error);
	
}
