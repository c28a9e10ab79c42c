package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.ModifyingPayPassModel;
import com.android.zne.recruitapp.presenter.listener.OnModifyingPayPassListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码: sets a first pay password or changes it. Both go to ChangePayPassWordUrl; setting sends
 * an empty old password.
 */
public class ModifyingPayPassModelImpl implements ModifyingPayPassModel {

    @Override
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    @Override
    public void doModifyingPayPass(final OnModifyingPayPassListener listener, String json) {
        post(listener, json, false);
    }

    @Override
    public void doSetPayPass(final OnModifyingPayPassListener listener, String json) {
        post(listener, json, true);
    }

    private void post(final OnModifyingPayPassListener listener, String json, final boolean set) {
        OkHttpNet.post(AppConfig.ChangePayPassWordUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") != 1) {
                        listener.onError(jsonObject.get("msg").toString());
                    } else if (set) {
                        listener.onSetPayPassSuccess();
                    } else {
                        listener.onModifyingPayPassSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }
}
