/*
 * Declares a single job-vein request and a timestamp request; each returns nothing and reports
 * through its listener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnJobVeinListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface JobVeinModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doJobVein(OnJobVeinListener listener, String json);

}
