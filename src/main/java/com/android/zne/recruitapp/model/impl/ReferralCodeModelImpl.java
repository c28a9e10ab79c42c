package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.ReferralCodeBean;
import com.android.zne.recruitapp.model.model.ReferralCodeModel;
import com.android.zne.recruitapp.presenter.listener.OnReferralCodeListener;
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
 * Model for the user's referral code: fetching it, and making a new one. Both answer with the
 * code, its QR image and its download link.
 */
public class ReferralCodeModelImpl implements ReferralCodeModel {

    //获取推荐码
    @Override
    public void doReferralCode(OnReferralCodeListener listener, String json) {
        OkHttpNet.post(AppConfig.PackageSpreadInfoByUserIdUrl, json, referralCode(listener));
    }

    //重新生成推荐码
    @Override
    public void doReferralCodeTwo(OnReferralCodeListener listener, String json) {
        OkHttpNet.post(AppConfig.PackageSpreadInfoCreateByUserIdUrl, json, referralCode(listener));
    }

    /**
     * A code of 1 delivers the ReferralCodeBean parsed from the "data" object; any other code
     * reports "msg".
     */
    private Callback referralCode(final OnReferralCodeListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        listener.onReferralCodeSuccess(JsonPluginsUtil.json2obj(object.getJSONObject("data").toString(), ReferralCodeBean.class));
                    } else {
                        listener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        };
    }

    /**
     * Stores the raw response body in AppConfig.TimeStamp before calling onResponse.
     */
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
}
