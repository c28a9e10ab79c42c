package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.TeamInfoBean;
import com.android.zne.recruitapp.model.model.TeamModel;
import com.android.zne.recruitapp.presenter.listener.OnTeamListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamModelImpl implements TeamModel {


    @Override
    public void doTeam(OnTeamListener onTeamListener, String json) {
        doTeam(onTeamListener, json, false);
    }

    /**
     * Same request and parsing as doTeam, but the total goes to memberTeamCount, so a member's team
     * keeps its own total apart from the user's.
     */
    @Override
    public void doMemberTeam(OnTeamListener onTeamListener, String json) {
        doTeam(onTeamListener, json, true);
    }

    private void doTeam(final OnTeamListener onTeamListener, String json, final boolean member) {
        OkHttpNet.post(AppConfig.UsersTeamListUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTeamListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        // Each response builds its own list, so the user's team and a member's
                        // team in flight at once do not mix.
                        List<TeamInfoBean> data = new ArrayList<TeamInfoBean>();
                        // "count" is read before the array; if it is missing the whole response
                        // ends in the catch, and the total is left unchanged.
                        if (member) {
                            AppConfig.memberTeamCount = jsonObject.getInt("count");
                        } else {
                            AppConfig.teamCount = jsonObject.getInt("count");
                        }
                        // Each entry is turned back into text and parsed into a TeamInfoBean; an
                        // empty array gives an empty list.
                        for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                            TeamInfoBean teamInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), TeamInfoBean.class);
                            data.add(teamInfoBean);
                        }
                        onTeamListener.onSuccess(data);
                    } else {
                        onTeamListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onTeamListener.onFailed();
                }
            }
        });

    }

    @Override
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is taken as is for the shared timestamp.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
