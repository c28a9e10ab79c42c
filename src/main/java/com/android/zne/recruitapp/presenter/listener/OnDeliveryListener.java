/*
 * Callbacks for a delivery-list request: the DeliveryBean list on success, a failure, or an error
 * message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.DeliveryBean;

import java.util.List;

public interface OnDeliveryListener {

	public void onSuccess(List<DeliveryBean> deliveryList);
	
	public void onFailed();
	
	public void onError(String error);
	
}
