package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.model.model.ManagmentAccountModel;
import com.android.zne.recruitapp.presenter.listener.OnManagementAccountListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理账户: the payout accounts already bound, the SMS code and binding an account.
 */
public class ManagmentAccountModelImpl implements ManagmentAccountModel {

    @Override
    public void doTimeStamp(OnTimeStampListener listener) {
        timeStamp(listener, false);
    }

    /**
     * Ends in onTwoOk, so the screen knows the binding is to be sent.
     */
    @Override
    public void doBindBackCardTimeStamp(OnTimeStampListener listener) {
        timeStamp(listener, true);
    }

    private void timeStamp(final OnTimeStampListener listener, final boolean bind) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppConfig.TimeStamp = response.body().string();
                if (bind) {
                    listener.onTwoOk();
                } else {
                    listener.onResponse();
                }
            }
        });
    }

    @Override
    public void doBackCard(final OnManagementAccountListener listener, String json) {
        OkHttpNet.post(AppConfig.GetBankCardInfoUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        List<BackCardBean> data = new ArrayList<>();
                        for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                            data.add(JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), BackCardBean.class));
                        }
                        listener.onSuccess(data);
                    } else {
                        listener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public void doBindBackCard(OnManagementAccountListener listener, String json) {
        post(listener, AppConfig.BankCardInfoBindUrl, json, true);
    }

    @Override
    public void doVerCode(OnManagementAccountListener listener, String json) {
        post(listener, AppConfig.CreatePhoneCodeUrl, json, false);
    }

    /**
     * A request answered by its code alone: onBindBackCard or onVerCodeOK on success.
     */
    private void post(final OnManagementAccountListener listener, String url, String json, final boolean bind) {
        OkHttpNet.post(url, json, new Callback() {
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
                    } else if (bind) {
                        listener.onBindBackCard();
                    } else {
                        listener.onVerCodeOK();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }
}
