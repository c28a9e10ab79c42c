package com.android.zne.recruitapp.presenter;

/**
 * doRecordCount and doUserInfo take json; doHiddenNum takes a plain int.
 */
public interface MyBountyPresenter {

    void doPost(String json);
    void doTimeStamp();


    void doHiddenNum(int number);

    void doRecordCount(String json);//佣金记录本数
    void doUserInfo(String json);//获取用户基本信息


}
