/*
 * Declares a single json request, doImpress, alongside doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface ImpressPresenter {

    void doImpress(String json);
    void doTimeStamp();
}
