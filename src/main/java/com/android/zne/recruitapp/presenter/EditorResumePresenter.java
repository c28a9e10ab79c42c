/*
 * Declares resume save, lookup and code list requests; doCodeType also carries an int mode.
 */
package com.android.zne.recruitapp.presenter;

public interface EditorResumePresenter {

    void doPost(String json);
    void doTimeStamp();

    void doSex();

    void doCodeType(String json,int mode);

    void doGetResumeInfo(String json);
}
