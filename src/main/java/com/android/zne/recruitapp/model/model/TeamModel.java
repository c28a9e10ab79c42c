/*
 * Declares team and member-team requests, both reporting to OnTeamListener, plus a timestamp
 * request reporting to OnTimeStampListener.
 */
package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnTeamListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

public interface TeamModel {
    public void doTeam(OnTeamListener listener, String json);

    public void doMemberTeam(OnTeamListener listener, String json);

    void doTimeStamp(OnTimeStampListener listener);
}
