/*
 * Callbacks for the cash-withdrawal record screen: two failure signals, an error message, a
 * response signal, and the loaded records.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.CashRecordBean;

import java.util.List;

/**
 * 提现记录view
 */

public interface CashRecordView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<CashRecordBean> cashRecordBean);
}
