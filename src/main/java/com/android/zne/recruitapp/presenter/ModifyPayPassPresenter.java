package com.android.zne.recruitapp.presenter;

/**
 * doSetPayPass and doModifyingPayPass each take a json body.
 */
public interface ModifyPayPassPresenter {

    void doModifyingPayPass(String json);
    void doSetPayPass(String json);
    void doTimeStamp();

}
