/*
 * Callbacks for the earnings screen: failure, error and response signals, plus the income list.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.IncomeBean;

import java.util.List;

/**
 * 收益view
 */

public interface IncomeView {
    void showFailed();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<IncomeBean> incomeBeen);
}
