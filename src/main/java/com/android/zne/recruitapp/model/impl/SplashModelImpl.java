/*
 * Posts a request to GetMoreStrongInfoUrl and fetches a server time stamp, passing each outcome to
 * a listener. A reply with integer "code" 1 hands its "data" value to onSuccess as a string, with
 * no further parsing. Other codes send "msg" to onError, and an IOException or JSONException leads
 * to onFailed.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.SplashModel;
import com.android.zne.recruitapp.presenter.listener.OnSplashListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashModelImpl implements SplashModel {

    @Override
    public void doSplash(final OnSplashListener onSplashListener,String json) {
        OkHttpNet.post(AppConfig.GetMoreStrongInfoUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only when the request itself fails with an IOException; OkHttp delivers
                // a reply with any HTTP status to onResponse.
                onSplashListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        // A reply with "code" 1 but no "data" throws here and is reported through
                        // onFailed instead of onSuccess.
                        onSplashListener.onSuccess(jsonObject.getString("data"));
                    } else {
                        onSplashListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSplashListener.onFailed();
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
                // The raw body replaces AppConfig.TimeStamp before onResponse, so the listener
                // reads the fresh value.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
