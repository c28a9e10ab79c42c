package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnTeamListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the team screen; results come back through listeners.
 */
public interface TeamModel {
    public void doTeam(OnTeamListener listener, String order_code_product);

    public void doTeam1(OnTeamListener listener, String order_code_product);

    void doTimeStamp(OnTimeStampListener listener);
}
