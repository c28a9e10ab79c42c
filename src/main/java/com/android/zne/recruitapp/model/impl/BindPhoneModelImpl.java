/*
 * Sends the phone-binding and verification-code requests and fetches the server timestamp,
 * reporting each outcome to a listener. The two POST methods parse the reply's JSON and choose a
 * callback by its code field. The two timestamp methods store the raw reply body in the shared
 * static AppConfig.TimeStamp before signalling. doTimeStamp and doVerCodeTimeStamp call the same
 * URL and differ only in the callback they fire, onResponse versus onTwoOk, which lets the
 * listener tell which flow finished.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.BindPhoneModel;
import com.android.zne.recruitapp.presenter.listener.OnRealNameAuListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号Model实现
 */
public class BindPhoneModelImpl implements BindPhoneModel{


    @Override
    public void doBindPhone(final OnRealNameAuListener onRealNameAuListener, String json) {
        // The given json is sent as is. A reply of {"code":1} calls onSuccess, and
        // {"code":0,"msg":"taken"} calls onError("taken"). A reply with no code, or with a code
        // other than 1 and no msg, throws JSONException and ends in onFailed.
        OkHttpNet.post(AppConfig.MobileBindUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRealNameAuListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body can throw IOException, which leaves this method with no
                    // listener callback, since only JSONException is caught.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        onRealNameAuListener.onSuccess();
                    } else {
                        onRealNameAuListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    // A malformed reply is reported as onFailed, as a network error is.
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
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so whatever body arrives becomes
                // the timestamp. The value is shared static state, and whichever timestamp request
                // finishes last decides it.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    @Override
    public void doVerCode(final OnRealNameAuListener onRealNameAuListener, String json) {
        // Same code handling as doBindPhone, except that a code of 1 calls onVerCodeOK instead of
        // onSuccess.
        OkHttpNet.post(AppConfig.CreatePhoneCodeUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRealNameAuListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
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
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onTwoOk();
            }
        });
    }
}
