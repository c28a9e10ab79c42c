/*
 * Callbacks for the bonus screen. Besides failure, error and response, it receives a hidden number
 * and a record count as strings, the user info, the profit list, and a signal after the user-info
 * timestamp step.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;

import java.util.List;

/**
 * 我的奖金view
 */

public interface MyBountyView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showHiddenNum(String hiddenNum);
    void showRecordCount(String recordCount);
    void showUserInfoOk(UserInfoBean userInfoBean);
    void showSuccess(List<ProfitBean> profitBeen);
    void showUserInfoTimeStampOK();
}
