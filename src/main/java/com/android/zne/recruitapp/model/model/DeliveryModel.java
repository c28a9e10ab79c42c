package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnDeliveryListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for delivery info; results come back through listeners.
 */
public interface DeliveryModel {
    public void doTimeStamp(OnTimeStampListener listener);

    /**
     * Looks up the user's deliveries as the json request asks.
     */
    public void doDeliveryInfo(OnDeliveryListener listener, String json);

}
