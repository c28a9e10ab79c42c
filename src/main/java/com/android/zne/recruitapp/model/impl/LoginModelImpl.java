/*
 * Sends the login request and refreshes the shared time stamp. doLogin posts the caller's JSON to
 * the login endpoint. A "code" of 1 yields a LoginBean parsed from the "data" object for
 * onSuccess, any other code gives onError with "msg", and transport or JSON errors give onFailed.
 * doTimeStamp writes the raw reply into AppConfig.TimeStamp before calling onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.LoginBean;
import com.android.zne.recruitapp.model.model.LoginModel;
import com.android.zne.recruitapp.presenter.listener.OnLoginListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {
    /**
     * Holds the bean from the latest successful login; it is also what the listener receives.
     */
    private LoginBean loginBean;
    @Override
    public void doLogin(final OnLoginListener onLoginListener, String json) {
        OkHttpNet.post(AppConfig.UserLoginUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onLoginListener.onFailed();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // The expected reply is {"code":1,"data":{…}}. If "data" is missing or not an
                    // object, getJSONObject throws and the listener gets onFailed rather than
                    // onSuccess.
                    if (object.getInt("code") == 1) {
                            loginBean = JsonPluginsUtil.json2obj(object.getJSONObject("data").toString(),LoginBean.class);
                            onLoginListener.onSuccess(loginBean);
                    }else {
                        // getString throws if "msg" is absent. The catch below then reports
                        // onFailed.
                        onLoginListener.onError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoginListener.onFailed();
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
                // No parsing or status check is done, so the body text becomes the stamp for any
                // HTTP status.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
