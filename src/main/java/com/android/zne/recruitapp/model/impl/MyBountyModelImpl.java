package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.ProfitBean;
import com.android.zne.recruitapp.model.bean.UserInfoBean;
import com.android.zne.recruitapp.model.model.MyBountyModel;
import com.android.zne.recruitapp.presenter.listener.OnMyBountyNumListener;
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
 * 我的赏金: the earnings list page by page, the number of withdrawals, the account summary and the
 * masked balance.
 */
public class MyBountyModelImpl implements MyBountyModel {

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

    /**
     * No request: a row of "*" as long as the amount shown.
     */
    @Override
    public void doHiddenNumber(OnMyBountyNumListener onMyBountyNumListener, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("*");
        }
        onMyBountyNumListener.onHiddenNumber(sb.toString());
    }

    /**
     * One page of earnings; the total in "count" goes to AppConfig.profitCount for the paging.
     */
    @Override
    public void doNoReturnValue(final OnMyBountyNumListener onMyBountyNumListener, String json) {
        OkHttpNet.post(AppConfig.IncomeRecordUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMyBountyNumListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        AppConfig.profitCount = jsonObject.getInt("count");
                        List<ProfitBean> data = new ArrayList<>();
                        for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                            data.add(JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), ProfitBean.class));
                        }
                        onMyBountyNumListener.onSuccess(data);
                    } else {
                        onMyBountyNumListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onMyBountyNumListener.onFailed();
                }
            }
        });
    }

    @Override
    public void doUserInfo(final OnMyBountyNumListener onMyBountyNumListener, String json) {
        OkHttpNet.post(AppConfig.UserInfoByUserIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMyBountyNumListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        onMyBountyNumListener.onUserInfoOk(JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), UserInfoBean.class));
                    } else {
                        onMyBountyNumListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onMyBountyNumListener.onFailed();
                }
            }
        });
    }

    @Override
    public void doRecordCount(final OnMyBountyNumListener onMyBountyNumListener, String json) {
        OkHttpNet.post(AppConfig.UsersCashRecordCountByUserIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMyBountyNumListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        onMyBountyNumListener.onRecordCountOK(jsonObject.getString("data"));
                    } else {
                        onMyBountyNumListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onMyBountyNumListener.onFailed();
                }
            }
        });
    }
}
