/*
 * Declares a delivery info request taking a json body, plus doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface DeliveryPresenter {

    void doDeliveryInfo(String json);
    void doTimeStamp();

}
