/*
 * Fetches a user's impression labels as a list and refreshes the shared time stamp. doImpress
 * posts the caller's JSON. A code of 1 maps to onSuccess with one ImpressBean per element of the
 * "data" array, any other code to onError with "msg", and network or parsing problems to onFailed.
 * doTimeStamp stores the raw reply in AppConfig.TimeStamp before calling onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.ImpressBean;
import com.android.zne.recruitapp.model.model.ImpressModel;
import com.android.zne.recruitapp.presenter.listener.OnImpressListener;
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

public class ImpressModelImpl implements ImpressModel {
    /**
     * Replaced with a fresh list on each successful doImpress reply; that same list is what the
     * listener receives.
     */
    private List<ImpressBean> data;
    /**
     * Only a loop temporary. After parsing it refers to the last element, or keeps its earlier
     * value when the array is empty.
     */
    private ImpressBean impressBean;

    @Override
    //个人印象
    public void doImpress(final OnImpressListener onImpressListener, String json) {
        OkHttpNet.post(AppConfig.UserLabelAllUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onImpressListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        data = new ArrayList<>();
                        // An empty "data" array still reaches onSuccess, with an empty list.
                        for (int i = 0; i < object.getJSONArray("data").length(); i++) {
                            impressBean = JsonPluginsUtil.json2obj(object.getJSONArray("data").getJSONObject(i).toString(), ImpressBean.class);
                            data.add(impressBean);
                        }
                        onImpressListener.onSuccess(data);
                    } else {
                        // A missing "msg" throws and turns this into onFailed.
                        onImpressListener.onError(object.get("msg").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onImpressListener.onFailed();
                }
            }
        });
    }

    @Override
    //获取时间戳
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches this method, so an error page's text would also be saved
                // as the stamp. The listener gets no argument and must read the field.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
