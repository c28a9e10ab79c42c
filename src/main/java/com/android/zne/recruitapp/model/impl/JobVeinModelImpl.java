/*
 * Fetches statistics as one JobVeinBean and refreshes the shared time stamp. doJobVein posts the
 * caller's JSON and, when "code" is 1, turns the "data" object into a bean for onSuccess. Other
 * codes go to onError with "msg", and network or JSON errors go to onFailed. doTimeStamp saves the
 * raw reply in AppConfig.TimeStamp, then calls onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.JobVeinBean;
import com.android.zne.recruitapp.model.model.JobVeinModel;
import com.android.zne.recruitapp.presenter.listener.OnJobVeinListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JobVeinModelImpl implements JobVeinModel {
    /**
     * Keeps the bean from the latest successful reply; the same object is handed to the listener.
     */
    private JobVeinBean jobVeinBean;

    @Override
    //获取统计信息
    public void doJobVein(final OnJobVeinListener onJobVeinListener, String json) {
        OkHttpNet.post(AppConfig.GetStatisticsInfoUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onJobVeinListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body once; an HTTP error status with a non-JSON body lands
                    // in the catch.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1){
                        // "data" must be a JSON object. Otherwise a JSONException ends the handler
                        // with onFailed.
                        jobVeinBean = JsonPluginsUtil.json2obj(object.getJSONObject("data").toString(),JobVeinBean.class);
                        onJobVeinListener.onSuccess(jobVeinBean);
                    }else {
                        // Server refusals come here with their message. A reply lacking "msg"
                        // throws and gets onFailed instead.
                        onJobVeinListener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onJobVeinListener.onFailed();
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
                // The listener has no argument, so callers read AppConfig.TimeStamp, which this
                // line fills first.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
