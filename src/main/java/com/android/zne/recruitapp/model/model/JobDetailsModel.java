package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnJobDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for job details; each request is built for the same job.
 */
public interface JobDetailsModel {
    public void doTimeStamp(OnTimeStampListener listener);

    public void doJobDetails(OnJobDetailsListener listener, String json);

    public void doRecruitFollowState(OnJobDetailsListener listener, String json);

    /**
     * Delivers a resume for this job.
     */
    public void doRecruitDeliver(OnJobDetailsListener listener, String json);

    /**
     * Asks for the share link of this recruit.
     */
    void doSharedUrl(OnJobDetailsListener listener, String json);
}
