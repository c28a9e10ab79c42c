/*
 * Fetches a page of cash records and the server timestamp, reporting results to listeners.
 * doCashRecord posts the given json, stores the total record count in the static
 * AppConfig.cashCount, turns each element of the data array into a CashRecordBean and hands the
 * list to onSuccess. doTimeStamp, like its twin in BindPhoneModelImpl, writes the raw reply body
 * into AppConfig.TimeStamp.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.CashRecordBean;
import com.android.zne.recruitapp.model.model.CashRecordModel;
import com.android.zne.recruitapp.presenter.listener.OnCashRecordListener;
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

public class CashRecordModelImpl implements CashRecordModel {
    /**
     * Instance state rewritten by every successful reply. data becomes a fresh list each time and
     * mCashRecordBean ends as the last parsed record, so a list already passed to onSuccess is not
     * changed by later calls.
     */
    private CashRecordBean mCashRecordBean;
    private List<CashRecordBean> data;

    @Override
    public void doCashRecord(final OnCashRecordListener onCashRecordListener, String json) {
        OkHttpNet.post(AppConfig.CashRecordUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onCashRecordListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if(jsonObject.getInt("code")==1)
                    {
                        // An empty data array yields an empty list passed to onSuccess. cashCount
                        // is set before the loop, so if parsing fails midway the count is already
                        // updated while the listener gets onFailed.
                        data = new ArrayList<>();
                        // The total number of records, for the paging.
                        AppConfig.cashCount = jsonObject.getInt("count");
                        // The array is looked up again on each pass. A reply with 3 records runs
                        // the loop for i = 0, 1, 2 and adds 3 beans in order.
                        for(int i=0;i<jsonObject.getJSONArray("data").length();i++){
                            mCashRecordBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), CashRecordBean.class);
                            data.add(mCashRecordBean);
                        }
                        onCashRecordListener.onSuccess(data);
                    }
                    else {
                        onCashRecordListener.onError(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Bad JSON is reported as onFailed, as a network error is.
                    e.printStackTrace();
                    onCashRecordListener.onFailed();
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
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

}
