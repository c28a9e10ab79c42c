/*
 * Callbacks delivering a list of TeamInfoBean on success, an error message, or a failure.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.TeamInfoBean;

import java.util.List;

public interface OnTeamListener {
    void onSuccess(List<TeamInfoBean> teamInfoBeen);

    void onError(String error);

    void onFailed();
}
