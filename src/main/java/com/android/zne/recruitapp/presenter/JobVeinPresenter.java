/*
 * Declares a single json request, doJobVein, alongside doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface JobVeinPresenter {
    void  doJobVein(String json);
    void doTimeStamp();
}
