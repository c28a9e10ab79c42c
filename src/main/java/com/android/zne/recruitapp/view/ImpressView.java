/*
 * Callbacks for the impressions screen: failure, error and response signals, plus the impression
 * list.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.ImpressBean;

import java.util.List;

/**
 * 印象view
 */

public interface ImpressView {
    void showFailed();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<ImpressBean> impressBeen);
}
