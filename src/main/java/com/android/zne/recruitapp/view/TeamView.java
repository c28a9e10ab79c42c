/*
 * Callbacks for the team screen: failure, error and response signals, and success with the team
 * info list.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.TeamInfoBean;

import java.util.List;

/**
 * 团队view
 */

public interface TeamView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess(List<TeamInfoBean> teamInfoBean);
}
