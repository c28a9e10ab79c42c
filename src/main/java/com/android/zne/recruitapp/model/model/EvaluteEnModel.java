/*
 * Declares the evaluation calls. The label lookup and the evaluation submit both report to
 * OnEvaluateEnListener, and the timestamp call has its own listener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnEvaluateEnListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface EvaluteEnModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doEipLabel(OnEvaluateEnListener listener, String json);

    public void doEvaluteEn(OnEvaluateEnListener listener, String evaluate_info);

}
