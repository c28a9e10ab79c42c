package com.android.zne.recruitapp.presenter;

/**
 * doSetPayPass takes ts while doModifyingPayPass takes url.
 */
public interface ModifyPayPassPresenter {

    void doModifyingPayPass(String url);
    void doSetPayPass(String ts);
    void doTimeStamp();

}
