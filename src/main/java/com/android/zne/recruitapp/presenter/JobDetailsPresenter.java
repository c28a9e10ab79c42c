package com.android.zne.recruitapp.presenter;

/**
 * The delivery, share and follow requests take a json body, like doPost.
 */
public interface JobDetailsPresenter {

    void doPost(String json);//职位详情
    void doTimeStamp();


    void doRecruitDeliver(String json);//一键投递
    void doSharedUrl(String json);
    void doRecruitFollowState(String json);//关注企业
}
