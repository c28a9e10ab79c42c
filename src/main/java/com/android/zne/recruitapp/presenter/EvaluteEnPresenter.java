/*
 * Declares two json requests, doEvaluteEn and doEipLabel, plus doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface EvaluteEnPresenter {

    void doEvaluteEn(String json);
    void doEipLabel(String json);
    void doTimeStamp();
}
