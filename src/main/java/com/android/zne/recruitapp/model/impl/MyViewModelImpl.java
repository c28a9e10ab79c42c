/*
 * Loads the current user's profile and refreshes the shared time stamp. doUserInfo posts the
 * caller's JSON and maps the reply's "code": 1 gives onSuccess with a UserInfoBean built from
 * "data", other values give onError with "msg", and network or JSON problems give onFailed.
 * doTimeStamp sets AppConfig.TimeStamp from the raw body, then calls onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.model.model.MyViewModel;
import com.android.zne.recruitapp.presenter.listener.OnMyViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyViewModelImpl implements MyViewModel {

    /**
     * Holds the latest user info parsed on success; each successful reply replaces it.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public void doUserInfo(final OnMyViewListener onMyViewListener, String json) {
        OkHttpNet.post(AppConfig.UserInfoByUserIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMyViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        // "data" must be a JSON object; otherwise getJSONObject throws and
                        // onFailed is called.
                        mUserInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), UserInfoBean.class);
                        onMyViewListener.onSuccess(mUserInfoBean);
                    } else {
                        // get throws if "msg" is absent, which also ends in onFailed. A JSON null
                        // msg becomes the text "null".
                        onMyViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onMyViewListener.onFailed();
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
                // Set before the listener call, since onResponse carries no value.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
