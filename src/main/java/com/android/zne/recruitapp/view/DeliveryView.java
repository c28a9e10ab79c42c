/*
 * Callbacks for the submission screen: failure, error and response signals, and the loaded
 * submission list.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.DeliveryBean;

import java.util.List;

/**
 * 投递界面view
 */

public interface DeliveryView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<DeliveryBean> deliveryBean);
}
