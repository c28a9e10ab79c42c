/*
 * Loads a team's commission list and keeps its total in a shared AppConfig counter. doIncome and
 * doMemberIncome post to the same endpoint and parse the same reply: a top-level "count" and a
 * "data" object holding a "list" array. They differ only in whether the total lands in
 * AppConfig.incomeCount or AppConfig.memberIncomeCount. Each result goes to an OnIncomeListener:
 * onSuccess with the parsed IncomeBean list when "code" is 1, onError with "msg" otherwise, and
 * onFailed for transport or JSON errors. doTimeStamp stores the server's raw reply in
 * AppConfig.TimeStamp before calling the listener.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.IncomeBean;
import com.android.zne.recruitapp.model.model.IncomeModel;
import com.android.zne.recruitapp.presenter.listener.OnIncomeListener;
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

public class IncomeModelImpl implements IncomeModel {
    @Override
    //获取分佣列表，总数存入 incomeCount
    public void doIncome(final OnIncomeListener onIncomeListener, String json) {
        OkHttpNet.post(AppConfig.TeamIncomeListUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport errors land here; HTTP error statuses come through onResponse.
                onIncomeListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A reply that is not a JSON object throws JSONException and ends in onFailed.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        List<IncomeBean> data = new ArrayList<>();
                        // The count is stored before the list is parsed. If parsing "list" later
                        // fails, incomeCount already holds the new total while the listener gets
                        // onFailed.
                        AppConfig.incomeCount = object.getInt("count");
                        // The list sits one level down under data.list, while count is top level.
                        // Example: {"code":1,"count":25,"data":{"list":[{…},{…}]}} sets
                        // incomeCount to 25 and passes two beans; the two numbers come from
                        // different keys, so they need not agree.
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("list").length(); i++) {
                            IncomeBean incomeBean = JsonPluginsUtil.json2obj(object.getJSONObject("data").getJSONArray("list").getJSONObject(i).toString(), IncomeBean.class);
                            data.add(incomeBean);
                        }
                        // onSuccess comes after the counter update, so the listener can read
                        // AppConfig.incomeCount at once.
                        onIncomeListener.onSuccess(data);
                    } else {
                        // A code other than 1 leaves incomeCount untouched, since count is read
                        // only on the success branch.
                        onIncomeListener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onIncomeListener.onFailed();
                }
            }
        });
    }

    /**
     * Same request and parsing as doIncome, but the total goes to memberIncomeCount. This lets two
     * lists keep separate totals on one screen.
     */
    @Override
    //获取分佣列表，总数存入 memberIncomeCount
    public void doMemberIncome(final OnIncomeListener onIncomeListener, String json) {
        OkHttpNet.post(AppConfig.TeamIncomeListUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onIncomeListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        List<IncomeBean> data = new ArrayList<>();
                        // If "count" is missing, getInt throws first and memberIncomeCount keeps
                        // its earlier value.
                        AppConfig.memberIncomeCount = object.getInt("count");
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("list").length(); i++) {
                            IncomeBean incomeBean = JsonPluginsUtil.json2obj(object.getJSONObject("data").getJSONArray("list").getJSONObject(i).toString(), IncomeBean.class);
                            data.add(incomeBean);
                        }
                        // An empty list array still gives onSuccess, with an empty list and
                        // whatever count the server sent.
                        onIncomeListener.onSuccess(data);
                    } else {
                        onIncomeListener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onIncomeListener.onFailed();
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
                // The stamp is saved as the raw body, with no JSON or code check.
                AppConfig.TimeStamp = response.body().string();
                // Called only after the field above is set, since the listener reads it rather
                // than receiving it.
                onTimeStampListener.onResponse();
            }
        });
    }
}
