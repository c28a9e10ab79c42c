/*
 * Network calls for evaluating a job's company. Each method sends a request through OkHttpNet, and
 * its Callback reports back to a listener. Code 1 means success. Any other code passes on "msg"
 * through onError, and a network or JSON failure goes to onFailed. doTimeStamp stores the new
 * token in AppConfig.TimeStamp; the other calls take their JSON body ready-made from the caller.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.EvaluteEnBean;
import com.android.zne.recruitapp.model.model.EvaluteEnModel;
import com.android.zne.recruitapp.presenter.listener.OnEvaluateEnListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.utils.JsonPluginsUtil;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network model for evaluating a job's company: the company's labels and sending an evaluation.
 */
public class EvaluteEnModelImpl implements EvaluteEnModel {

    /**
     * The token is stored before onResponse is called, so a listener that sends the next request
     * from onResponse already sees the new value.
     */
    @Override
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure TimeStamp keeps its previous value, which is "" if no token was ever
                // fetched.
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Save timestamp
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    /**
     * "data" is an array of labels.
     */
    @Override
    public void doEipLabel(final OnEvaluateEnListener listener, String json) {
        OkHttpNet.post(AppConfig.GetEipLabelByReIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads and consumes the body, so it is read only once, here.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getInt throws JSONException when "code" is missing or not a number, and that
                    // ends in the catch, which calls onFailed.
                    if (jsonObject.getInt("code") == 1) {
                        List<EvaluteEnBean> data = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        // An empty "data" array still reaches onEipLabel, as an empty list.
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into JSON text and then mapped onto an
                            // EvaluteEnBean, one bean per element, in order.
                            data.add(JsonPluginsUtil.json2obj(array.getJSONObject(i).toString(), EvaluteEnBean.class));
                        }
                        listener.onEipLabel(data);
                    } else {
                        // get("msg") throws JSONException when the key is missing, so such an
                        // answer is reported through onFailed rather than onError.
                        listener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    // Any malformed answer, including a missing "code", "data" or "msg", ends
                    // here, so the listener always gets exactly one call.
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public void doEvaluteEn(final OnEvaluateEnListener listener, String json) {
        OkHttpNet.post(AppConfig.CreateRecruitCommentUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Success carries no payload; any "data" in the answer is ignored.
                    if (jsonObject.getInt("code") == 1) {
                        listener.onSuccess();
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
}
