/*
 * Sends the real-name verification and phone-code requests as POSTs and fetches a server time
 * stamp by GET, reporting each outcome to a listener. Both POST replies are read the same way:
 * integer "code" 1 means success, any other code passes "msg" to onError, and an IOException or
 * JSONException goes to onFailed. On success, verification calls onSuccess and the code request
 * calls onVerCodeOK. The two time-stamp methods both overwrite AppConfig.TimeStamp with the raw
 * body, then call onResponse or onTwoOk respectively.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.RealNameAuModel;
import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuModelImpl implements RealNameAuModel {
    @Override
    public void doRealNameAu(final OnRealNameAuListener onRealNameAuListener,String json) {
        OkHttpNet.post(AppConfig.RealNameUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRealNameAuListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getInt also throws on a missing "code", which lands in the catch and so in
                    // onFailed rather than onError.
                    if (jsonObject.getInt("code") == 1) {
                        onRealNameAuListener.onSuccess();
                    } else {
                        onRealNameAuListener.onError(jsonObject.get("msg").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onRealNameAuListener.onFailed();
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
                // The body is stored as raw text, so whatever the server sends becomes the shared
                // stamp before onResponse fires.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    @Override
    public void doVerCode(final OnRealNameAuListener onRealNameAuListener, String json) {
        OkHttpNet.post(AppConfig.CreatePhoneCodeUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRealNameAuListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only onVerCodeOK separates this reply from a verification success; errors
                    // share onError and onFailed with doRealNameAu.
                    if (jsonObject.getInt("code") == 1) {
                        onRealNameAuListener.onVerCodeOK();
                    } else {
                        onRealNameAuListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRealNameAuListener.onFailed();
                }
            }
        });
    }

    @Override
    public void doVerCodeTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {onTimeStampListener.onFailure();}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppConfig.TimeStamp = response.body().string();
                // Calling onTwoOk instead of onResponse is the only difference from doTimeStamp,
                // and it lets the listener know which fetch finished.
                onTimeStampListener.onTwoOk();
            }
        });
    }
}
