package com.android.zne.recruitapp.presenter;

/**
 * doRecordCount and doUserInfo take ts; doHiddenNum takes a plain int.
 */
public interface MyBountyPresenter {

    void doPost(String url);
    void doTimeStamp();


    void doHiddenNum(int number);

    void doRecordCount(String ts);//佣金记录本数
    void doUserInfo(String ts);//获取用户基本信息


}
