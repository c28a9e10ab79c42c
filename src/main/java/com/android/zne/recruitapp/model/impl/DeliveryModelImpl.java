/*
 * Posts a query to AppConfig.UserRecruitDeliverListUrl, turns each entry of the reply's nested
 * data.list array into a DeliveryBean, and hands the list to an OnDeliveryListener. Separately, it
 * fetches the server timestamp into AppConfig.TimeStamp. A code of 1 means success; otherwise the
 * reply's msg goes to onError, while network and JSON errors go to onFailed. The parsed list is
 * kept in the data field, which each successful reply replaces.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.DeliveryBean;
import com.android.zne.recruitapp.model.model.DeliveryModel;
import com.android.zne.recruitapp.presenter.listener.OnDeliveryListener;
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

public class DeliveryModelImpl implements DeliveryModel {

    /**
     * Latest successful result; the same list object is passed to onSuccess, and nothing else in
     * the class reads it.
     */
    private List<DeliveryBean> data;

    private DeliveryBean mDeliveryBean;

    /**
     * Posts the query and reads the count into the static AppConfig.deliveryCount. If "data" or
     * "list" is missing, the listener gets onFailed.
     */
    @Override
    public void doDeliveryInfo(final OnDeliveryListener onDeliveryListener,String json) {
        OkHttpNet.post(AppConfig.UserRecruitDeliverListUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDeliveryListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        data = new ArrayList<>();
                        //Save the count
                        AppConfig.deliveryCount = jsonObject.getInt("count");
                        // Here the entries sit in data.list, an array inside the data object, and
                        // not directly in data. deliveryCount is already stored at this point, so
                        // a reply without that nesting still changes the count before onFailed.
                        // Example: count 7 with a 7-entry list gives onSuccess 7 DeliveryBean
                        // objects.
                        for (int i=0;i<jsonObject.getJSONObject("data").getJSONArray("list").length();i++) {
                            mDeliveryBean = JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(i).toString(), DeliveryBean.class);
                            data.add(mDeliveryBean);
                        }
                        onDeliveryListener.onSuccess(data);

                    } else {
                        onDeliveryListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onDeliveryListener.onFailed();
                }
            }
        });
    }

    /**
     * Works like the other timestamp handlers: the raw body, with no status check, is stored in
     * AppConfig.TimeStamp before onResponse is called.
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
                //Save timestamp
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }
}
