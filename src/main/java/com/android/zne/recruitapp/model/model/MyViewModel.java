/*
 * Declares a user-info request and a timestamp request; each returns nothing and reports only
 * through its listener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnMyViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface MyViewModel {

    void doTimeStamp(OnTimeStampListener listener);

    void doUserInfo(OnMyViewListener listener, String json);
}
