/*
 * Callbacks for the opportunity list screen. Besides the failed, failure, error and response
 * signals, it has three separate recruit-list results and one more, plus banners, post info, a
 * second-step signal and an add confirmation with a message.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;

import java.util.List;

/**
 * 机会列表interface
 */

public interface ChanceViewView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess1(List<RecruitInfoBean> recruitInfoBean);
    void showSuccess2(List<RecruitInfoBean> recruitInfoBean);
    void showSuccess3(List<RecruitInfoBean> recruitInfoBean);
    void showBanner(List<BannerBean> bannerBean);
    void showPostInfoOK(List<PostInfoBean> postInfoBean);
    void showTwoOk();
    void showAddSuccess(String msg);
    void showOK(List<RecruitInfoBean> recruitInfoBean);
}
