/*
 * Fetches one cash record by POST and a server time stamp by GET, handing results to listeners. A
 * reply with integer "code" 1 sets AppConfig.incomeCount from "count" and parses the "data" object
 * into a RecordDetailsBean. Other codes go to onError with "msg", and an IOException or
 * JSONException goes to onFailed.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.RecordDetailsBean;
import com.android.zne.recruitapp.model.model.RecordDetailsModel;
import com.android.zne.recruitapp.presenter.listener.OnRecordDetailsListener;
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
 * 提现业务处理事件
 */

public class RecordDetailsModelImpl implements RecordDetailsModel {

    /**
     * Holds the most recently parsed record; each success overwrites it before passing it to
     * onSuccess.
     */
    private RecordDetailsBean recordDetailsBean;

    @Override
    public void doRecordDetails(final OnRecordDetailsListener onRecordDetailsListener, String json) {
        OkHttpNet.post(AppConfig.CashRecordByIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRecordDetailsListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        // This runs before "data" is read, so a reply with "count" but no "data"
                        // object still updates incomeCount yet ends in onFailed. For example,
                        // {"code":1,"count":3} leaves incomeCount at 3.
                        AppConfig.incomeCount = jsonObject.getInt("count");
                        recordDetailsBean = JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), RecordDetailsBean.class);
                        onRecordDetailsListener.onSuccess(recordDetailsBean);
                    } else {
                        onRecordDetailsListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRecordDetailsListener.onFailed();
                }
            }
        });

    }

    @Override
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {onTimeStampListener.onFailure();}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Overwrites the shared stamp with the raw body before onResponse, so the listener
                // can read it at once.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
