/*
 * Declares the requests behind a listing screen: three separate list loads that each take a url
 * and body, plus vip, address, task type and banner requests.
 */
package com.android.zne.recruitapp.presenter;

public interface ChanceViewPresenter {

    void doPost1(String url, String requestBody);
    void doPost2(String url, String requestBody);
    void doPost3(String url, String requestBody);
    void doTimeStamp();

    void doVip(String json);
    void doVipTimeStamp();

    void doAddress(String url);//获取地址

    void doPostInfo(String json);//获取任务类型信息

    void doBanner(String json);
}
