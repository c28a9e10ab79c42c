/*
 * Generic call for server actions whose reply carries only a status. The caller picks the URL and
 * body, and the listener hears only success, a server message or failure. A "code" of 1 gives
 * onSuccess, other codes give onError with "msg", network or JSON errors give onFailed, and any
 * "data" in the reply is ignored. doTimeStamp stores the raw reply in AppConfig.TimeStamp before
 * onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.NoReturnValueModel;
import com.android.zne.recruitapp.presenter.listener.OnNoReturnValueListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoReturnValueModelImpl implements NoReturnValueModel {
    @Override
    public void doNoReturnValue(final OnNoReturnValueListener onNoReturnValueListener, String json, String url) {
        // url is passed straight through, so the same class serves any endpoint that replies with
        // code and msg.
        OkHttpNet.post(url, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onNoReturnValueListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Example: {"code":1,"data":[…]} gives onSuccess with nothing passed on, while
                    // {"code":0,"msg":"x"} gives onError("x").
                    if (object.getInt("code") == 1) {
                        onNoReturnValueListener.onSuccess();
                    } else {
                        onNoReturnValueListener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onNoReturnValueListener.onFailed();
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
                // Stored as the raw body for any HTTP status; the listener must read the field
                // afterwards.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
