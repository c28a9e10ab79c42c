package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnJobDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for job details; each request is keyed by the same recruit code.
 */
public interface JobDetailsModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doJobDetails(OnJobDetailsListener listener, String recuitcode);

    public void doRecruitFollowState(OnJobDetailsListener listener, String recuitcode);

    /**
     * Delivers a resume for this recruit code.
     */
    public void doRecruitDeliver(OnJobDetailsListener listener, String recuitcode);

    /**
     * Asks for the share link of this recruit.
     */
    void doSharedUrl(OnJobDetailsListener listener, String recuitcode);
}
