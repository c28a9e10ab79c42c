/*
 * Declares the VIP, banner, recruit-list, post-info and address calls, each reporting to the
 * OnChanceViewListener it is given. The two timestamp calls report to OnTimeStampListener instead,
 * and no method returns a value.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnChanceViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface ChanceViewModel {

    void doTimeStamp(OnTimeStampListener listener);

    void doVip(OnChanceViewListener listener, String json);

    void doVipTimeStamp(OnTimeStampListener listener);

    void doBanner(OnChanceViewListener listener, String json);

    /**
     * Three recruit queries, each posting requestBody to url; each reports through its own callback.
     */
    void doRecruitInfo1(OnChanceViewListener listener, String url, String requestBody);

    void doRecruitInfo2(OnChanceViewListener listener, String url, String requestBody);

    void doRecruitInfo3(OnChanceViewListener listener, String url, String requestBody);

    void doPostInfo(OnChanceViewListener listener, String json);

    /**
     * Takes only a url, with no json or request body.
     */
    void doAddress(OnChanceViewListener listener, String url);


}
