/*
 * Declares one impression request and one timestamp request, each reporting only through the
 * listener it is given.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnImpressListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface ImpressModel {

    void doImpress(OnImpressListener listener, String json);

    void doTimeStamp(OnTimeStampListener listener);
}
