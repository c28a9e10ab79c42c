/*
 * Posts the registration request and fetches a server time stamp, reporting each outcome to a
 * listener. A reply with integer "code" 1 is turned into a RegisterBean from its "data" object and
 * passed to onSuccess. Other codes reach onError, and an IOException or JSONException reaches
 * onFailed. The time-stamp fetch stores the raw body in AppConfig.TimeStamp, which the other
 * models share, then calls onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.RegisterBean;
import com.android.zne.recruitapp.model.model.RegisterModel;
import com.android.zne.recruitapp.presenter.listener.OnRegisterListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModelImpl implements RegisterModel {

    /**
     * Holds the bean from the latest successful registration reply; each success overwrites it.
     */
    private RegisterBean mRegisterBean;

    @Override
    public void doRegister(final OnRegisterListener onRegisterListener,String json) {
        OkHttpNet.post(AppConfig.UserRegisterUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called on a network-level failure; server-side rejections arrive through
                // onResponse instead.
                onRegisterListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // A missing "code" throws here, so the reply is reported through onFailed, not
                    // onError.
                    if (jsonObject.getInt("code") == 1) {
                        // "data" must be an object here, or the JSON error ends in onFailed.
                        mRegisterBean = JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), RegisterBean.class);
                        onRegisterListener.onSuccess(mRegisterBean);
                    } else {
                        // getString throws if "msg" is missing, and then onFailed is called,
                        // whereas the other models use get(...).toString().
                        onRegisterListener.onError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRegisterListener.onFailed();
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
                // Stored before onResponse so the listener sees the new stamp when it is called.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
