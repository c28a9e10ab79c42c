/*
 * Reports several results through one listener: a ProfitBean list, a hidden number string, a
 * UserInfoBean, a record count as a string, or a failure or an error message.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;

import java.util.List;

public interface OnMyBountyNumListener {
    void onSuccess(List<ProfitBean> profitBeanList);

    public void onHiddenNumber(String hiddenNum);

    void onUserInfoOk(UserInfoBean userInfoBean);

    void onRecordCountOK(String count);

    public void onFailed();

    public void onError(String msg);

}
