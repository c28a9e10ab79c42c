/*
 * Presenter for team data, linking a TeamView to a TeamModelImpl it creates. Two requests, doTeam
 * and doMemberTeam, plus a time-stamp request are sent to the model with this object as listener.
 * Since both requests share the one onSuccess, the view receives a List of TeamInfoBean with no
 * sign of which request produced it.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.TeamInfoBean;
import com.android.zne.recruitapp.model.impl.TeamModelImpl;
import com.android.zne.recruitapp.model.model.TeamModel;
import com.android.zne.recruitapp.presenter.TeamPresenter;
import com.android.zne.recruitapp.presenter.listener.OnTeamListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.TeamView;

import java.util.List;

public class TeamPresenterImpl implements TeamPresenter,OnTimeStampListener,OnTeamListener{

	private TeamModel mTeamModel;
	private TeamView mTeamView;

	public TeamPresenterImpl(TeamView mTeamView) {
		this.mTeamView = mTeamView;
		mTeamModel = new TeamModelImpl();
	}

	@Override
	public void doTeam(String json) {
		
		mTeamModel.doTeam(this, json);
		
	}

	@Override
	public void doMemberTeam(String json) {
		
		mTeamModel.doMemberTeam(this, json);
		
	}

	@Override
	public void doTimeStamp() {
		
		mTeamModel.doTimeStamp(this);
		
	}

	@Override
	public void onResponse() {
		
		mTeamView.showResponse();
		
	}

	@Override
	public void onFailure() {
		
		// Unlike the record and referral presenters, a time-stamp failure here goes to the view's
		// own showFailure.
		mTeamView.showFailure();
		
	}

	@Override
	public void onTwoOk() {
		
	}

	@Override
	public void onSuccess(List<TeamInfoBean> data) {
		
		mTeamView.showSuccess(data);
		
	}

	@Override
	public void onFailed() {
		
		mTeamView.showFailed();
		
	}

	@Override
	public void onError(String error) {
		
		mTeamView.showError(error);
		
	}


}
