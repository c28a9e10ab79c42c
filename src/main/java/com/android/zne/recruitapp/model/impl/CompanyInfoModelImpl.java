/*
 * Loads a company's details, its banner entries and its recruit-info list over HTTP through
 * OkHttpNet, and also fetches the server timestamp. Each request handler parses a JSON envelope
 * whose int "code" equals 1 on success and maps "data" to beans with JsonPluginsUtil.json2obj. It
 * then reports through an OnCompanyInfoListener, using onError with "msg" when code is not 1 and
 * onFailed for network or JSON errors. Parsed results are also kept in instance fields that each
 * successful reply overwrites. The static AppConfig fields companyRecruitCount and TimeStamp are
 * updated for other code to read.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.CompanyInfoBean;
import com.android.zne.recruitapp.model.bean.EpMapBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoListBean;
import com.android.zne.recruitapp.model.model.CompanyInfoModel;
import com.android.zne.recruitapp.presenter.listener.OnCompanyInfoListener;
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

public class CompanyInfoModelImpl implements CompanyInfoModel {

    /**
     * Hold the result of the latest successful reply; each handler assigns a new list here and
     * passes that same object to the listener, and nothing outside the filling handler reads them.
     */
    private List<RecruitInfoListBean> dataList;
    private List<EpMapBean> dataMap;
    /**
     * Refer to the element being parsed; after a loop they point to the last element added, or
     * keep the older value when the array was empty.
     */
    private RecruitInfoListBean mRecruitInfoListBean;
    private EpMapBean mEpMapBean;
    private CompanyInfoBean mCompanyInfoBean;

    /**
     * Posts json to AppConfig.AdMapListByEpIdUrl and passes the "data" array, as EpMapBean objects
     * in server order, to onBannerSuccess; an empty array yields an empty list.
     */
    @Override
    public void doBanner(final OnCompanyInfoListener onCompanyInfoListener, String json) {
        OkHttpNet.post(AppConfig.AdMapListByEpIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onCompanyInfoListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        dataMap = new ArrayList<>();
                        // If "data" is missing, JSONException is thrown after dataMap has already
                        // been replaced with an empty list, and the listener gets onFailed.
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            mEpMapBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), EpMapBean.class);
                            dataMap.add(mEpMapBean);
                        }
                        onCompanyInfoListener.onBannerSuccess(dataMap);
                    } else {
                        // msg is read with get(), so a failure reply without that key throws and
                        // turns into onFailed.
                        onCompanyInfoListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCompanyInfoListener.onFailed();
                }

            }
        });
    }

    /**
     * Here "data" is a single object rather than an array, so one CompanyInfoBean is parsed from
     * it. If "data" is missing, the listener gets onFailed.
     */
    @Override
    public void doCompanyInfo(final OnCompanyInfoListener onCompanyInfoListener, String json) {
        OkHttpNet.post(AppConfig.GetAccountInfoByIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onCompanyInfoListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        mCompanyInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONObject("data").toString(), CompanyInfoBean.class);
                        onCompanyInfoListener.onCompanyInfoSuccess(mCompanyInfoBean);
                    } else {
                        onCompanyInfoListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCompanyInfoListener.onFailed();
                }
            }
        });
    }



    /**
     * Stores the server count in the static AppConfig.companyRecruitCount before building the list. Other
     * screens reading companyRecruitCount see the value from the latest call.
     */
    @Override
    public void doRecruitInfoList(final OnCompanyInfoListener onCompanyInfoListener, String json) {
        OkHttpNet.post(AppConfig.RecruitInfoListByEipIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onCompanyInfoListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        dataList = new ArrayList<>();
                        //Save the count
                        AppConfig.companyRecruitCount = jsonObject.getInt("count");
                        // Example: a reply with count 25 and a data array of 10 elements sets
                        // companyRecruitCount to 25 and passes 10 beans. The count and the array
                        // length are stored separately and never compared.
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            mRecruitInfoListBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), RecruitInfoListBean.class);
                            dataList.add(mRecruitInfoListBean);
                        }
                        onCompanyInfoListener.onRecruitInfoListSuccess(dataList);
                    } else {
                        onCompanyInfoListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCompanyInfoListener.onFailed();
                }
            }
        });
    }

    /**
     * Stores the raw GET body in AppConfig.TimeStamp before calling onResponse, so the listener
     * sees the new value. ChanceViewModelImpl and DeliveryModelImpl write the same static field,
     * and the HTTP status is not checked.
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
