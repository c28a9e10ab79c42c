package com.android.zne.recruitapp.presenter;

/**
 * The delivery, share and follow requests take ts rather than url.
 */
public interface JobDetailsPresenter {

    void doPost(String url);//职位详情
    void doTimeStamp();


    void doRecruitDeliver(String ts);//一键投递
    void doSharedUrl(String ts);
    void doRecruitFollowState(String ts);//关注企业
}
