package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.JobDetailsBean;
import com.android.zne.recruitapp.model.model.JobDetailsModel;
import com.android.zne.recruitapp.presenter.listener.OnJobDetailsListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network model for the job details screen: the job, applying, following and the share link.
 * Every request takes the EnData JSON it is given.
 */
public class JobDetailsModelImpl implements JobDetailsModel {

    @Override
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Save timestamp
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    /**
     * "data" is the job as one object.
     */
    @Override
    public void doJobDetails(final OnJobDetailsListener listener, String json) {
        OkHttpNet.post(AppConfig.RecruitInfoByIdUrl, json, new Reply(listener) {
            @Override
            void ok(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), JobDetailsBean.class));
            }
        });
    }

    @Override
    public void doRecruitFollowState(final OnJobDetailsListener listener, String json) {
        OkHttpNet.post(AppConfig.RecruitFollowStateUrl, json, new Reply(listener) {
            @Override
            void ok(JSONObject jsonObject) {
                listener.onRecruitFollowStateOK();
            }
        });
    }

    @Override
    public void doRecruitDeliver(final OnJobDetailsListener listener, String json) {
        OkHttpNet.post(AppConfig.RecruitDeliverUrl, json, new Reply(listener) {
            @Override
            void ok(JSONObject jsonObject) {
                listener.onRecruitDeliverOK();
            }
        });
    }

    /**
     * "data" is the link as text.
     */
    @Override
    public void doSharedUrl(final OnJobDetailsListener listener, String json) {
        OkHttpNet.post(AppConfig.GetRecruitShareUrl, json, new Reply(listener) {
            @Override
            void ok(JSONObject jsonObject) throws JSONException {
                listener.onSharedUrl(jsonObject.getString("data"));
            }
        });
    }

    /**
     * The common answer: code 1 goes to ok, any other code to onError with the server's msg, and
     * a network failure to onFailed.
     */
    private abstract static class Reply implements Callback {
        private final OnJobDetailsListener listener;

        Reply(OnJobDetailsListener listener) {
            this.listener = listener;
        }

        abstract void ok(JSONObject jsonObject) throws JSONException;

        @Override
        public void onFailure(Call call, IOException e) {
            listener.onFailed();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                if (jsonObject.getInt("code") == 1) {
                    ok(jsonObject);
                } else {
                    listener.onError(jsonObject.get("msg").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailed();
            }
        }
    }
}
