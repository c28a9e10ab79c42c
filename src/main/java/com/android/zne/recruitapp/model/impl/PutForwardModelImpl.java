/*
 * Sends the cash-out requests (bank card lookup, cash request and time stamp) through OkHttpNet
 * and turns each reply into a listener call. Card and cash replies are JSON objects whose integer
 * "code" equals 1 on success. Any other code goes to onError with the "msg" text. A network
 * IOException or any JSONException, such as an unparsable body or a missing "code", "msg" or
 * "data", goes to onFailed. The two time-stamp methods send the same GET and store the raw body in
 * the shared AppConfig.TimeStamp; they differ only in which listener method they call afterwards.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.BackCardBean;
import com.android.zne.recruitapp.model.model.PutForwardModel;
import com.android.zne.recruitapp.presenter.listener.OnPutForwardListener;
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
 * 提现业务处理事件
 */

public class PutForwardModelImpl implements PutForwardModel {


    /**
     * Replaced by a fresh list on each successful card reply, so a list already handed to a
     * listener is not changed by a later call.
     */
    private List<BackCardBean> data;
    /**
     * Holds only the most recently parsed card; each element is added to data right after it is
     * parsed.
     */
    private BackCardBean mBackCardBean;

    @Override
    public void doBackCard(final OnPutForwardListener onPutForwardListener, String json) {
        OkHttpNet.post(AppConfig.GetBankCardInfoUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onPutForwardListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        data = new ArrayList<BackCardBean>();
                        // An empty "data" array still reaches onSuccess, with an empty list; a
                        // missing array ends in onFailed.
                        for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                            mBackCardBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), BackCardBean.class);
                            data.add(mBackCardBean);
                        }
                        onPutForwardListener.onSuccess(data);
                    } else {
                        // For example, {"code":0,"msg":"x"} ends here as onError("x").
                        onPutForwardListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPutForwardListener.onFailed();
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
                // The store happens before onResponse, so the listener already sees the new value
                // when it is called.
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onResponse();
            }
        });
    }

    @Override
    public void doPutForward(final OnPutForwardListener onPutForwardListener, String json) {
        // A successful cash request carries no data back; onPutForward only signals that the
        // server accepted it.
        OkHttpNet.post(AppConfig.UserCashUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onPutForwardListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        onPutForwardListener.onPutForward();
                    } else {
                        onPutForwardListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPutForwardListener.onFailed();
                }
            }
        });
    }

    @Override
    public void doPutForwardTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppConfig.TimeStamp = response.body().string();
                // Calling onTwoOk rather than onResponse lets one listener tell this fetch apart
                // from doTimeStamp's, though both store the value in the same place.
                onTimeStampListener.onTwoOk();
            }
        });
    }
}
