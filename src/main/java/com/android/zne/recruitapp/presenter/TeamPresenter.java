/*
 * Declares doTeam and doMemberTeam as separate json requests, plus doTimeStamp.
 */
package com.android.zne.recruitapp.presenter;

public interface TeamPresenter {

    void doTeam(String json);
    void doMemberTeam(String json);
    void doTimeStamp();
}
