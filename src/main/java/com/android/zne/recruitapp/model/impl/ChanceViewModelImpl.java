/*
 * Sends job-listing requests through OkHttpNet and turns each JSON reply into beans, which it
 * hands to an OnChanceViewListener or an OnTimeStampListener. Most handlers read an envelope with
 * an int "code", where 1 means success. They use "msg" as the error text otherwise and convert
 * each element of a "data" array with JsonPluginsUtil.json2obj. No method returns a result; every
 * outcome arrives through a listener method called inside the OkHttp Callback. The class has no
 * fields, but it writes static AppConfig fields: the recruit-info and VIP handlers set pageCount
 * and both timestamp handlers set TimeStamp, so the reply processed last decides what other code
 * reads there.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;
import com.android.zne.recruitapp.model.model.ChanceViewModel;
import com.android.zne.recruitapp.presenter.listener.OnChanceViewListener;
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

/*
 *  Implement Model operation classes
 * */

public class ChanceViewModelImpl implements ChanceViewModel {

    /**
     * Posts requestBody to the caller's url and reports one of three outcomes: onSuccess1 with the
     * parsed list, onError with the server's msg when code is not 1, or onFailed for a network
     * error or a reply that is not the expected JSON.
     */
    @Override
    public void doRecruitInfo1(final OnChanceViewListener onChanceViewListener, String url, String requestBody) {
        OkHttpNet.post(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level IOException means no reply body exists, so only the message-less
                // onFailed is reported.
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body in one go, and an OkHttp body can be consumed
                    // only once, so it is parsed here into the single JSONObject the rest of the
                    // handler reuses.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getInt throws JSONException when code is missing or not numeric, which lands
                    // in the catch and reports onFailed rather than onError.
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        // Each response builds its own list, so replies arriving together on
                        // different threads do not mix.
                        List<RecruitInfoBean> recruitInfoList1 = new ArrayList<>(41);
                        //Get the number of pages
                        AppConfig.pageCount = jsonObject.getInt("count");
                        // pageCount is written before the array is read, so if "data" is absent or
                        // not an array the count still changes even though the listener gets
                        // onFailed. An empty array hands an empty list to onSuccess1, and three
                        // elements give a list of size 3 in the server's order.
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            // Each element is turned back into a string so json2obj can map it
                            // onto a RecruitInfoBean.
                            RecruitInfoBean mRecruitInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), RecruitInfoBean.class);
                            recruitInfoList1.add(mRecruitInfoBean);
                        }
                        onChanceViewListener.onSuccess1(recruitInfoList1);
                    } else {
                        // get("msg") throws JSONException when the key is absent, so a failure
                        // reply without msg ends in onFailed instead of onError.
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }


    /**
     * Same flow as doRecruitInfo1, but it fills its own list and reports through onSuccess2.
     */
    @Override
    public void doRecruitInfo2(final OnChanceViewListener onChanceViewListener, String url, String requestBody) {
        OkHttpNet.post(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        List<RecruitInfoBean> recruitInfoList2 = new ArrayList<>(41);
                        RecruitInfoBean mRecruitInfoBean = new RecruitInfoBean();
                        //Get the number of pages
                        AppConfig.pageCount = jsonObject.getInt("count");
                        // All three recruit-info handlers and doVip write the same
                        // AppConfig.pageCount, so when replies for several lists overlap, the
                        // count left behind comes from whichever reply was processed last.
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            mRecruitInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), RecruitInfoBean.class);
                            recruitInfoList2.add(mRecruitInfoBean);
                        }
                        onChanceViewListener.onSuccess2(recruitInfoList2);
                    } else {
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }

    /**
     * Same flow as doRecruitInfo1, but it fills its own list and reports through onSuccess3.
     */
    @Override
    public void doRecruitInfo3(final OnChanceViewListener onChanceViewListener, String url, String requestBody) {
        OkHttpNet.post(url, requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        List<RecruitInfoBean> recruitInfoList3 = new ArrayList<>(41);
                        RecruitInfoBean mRecruitInfoBean = new RecruitInfoBean();
                        //Get the number of pages
                        AppConfig.pageCount = jsonObject.getInt("count");
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            mRecruitInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), RecruitInfoBean.class);
                            recruitInfoList3.add(mRecruitInfoBean);
                        }
                        // Only the callback name separates this result from those of
                        // doRecruitInfo1 and doRecruitInfo2, so the listener method alone tells
                        // which list the data fills.
                        onChanceViewListener.onSuccess3(recruitInfoList3);
                    } else {
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }

    /**
     * Fetches the server timestamp with a GET and stores the raw body text, unparsed and
     * untrimmed, in AppConfig.TimeStamp. The HTTP status is not checked, so an error page's body
     * would be stored the same way.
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
                // onResponse runs only after TimeStamp is assigned, so the listener can read the
                // new value inside its callback; if reading the body throws IOException, no
                // listener method is called at all.
                onTimeStampListener.onResponse();
            }
        });
    }

    /**
     * Posts json to the fixed AppConfig.RecruitInfoListUrl rather than a caller-supplied url and
     * reports the list through onVipOK. Like the recruit-info handlers, it overwrites
     * AppConfig.pageCount before parsing the array.
     */
    @Override
    public void doVip(final OnChanceViewListener onChanceViewListener, String json) {
        OkHttpNet.post(AppConfig.RecruitInfoListUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        List<RecruitInfoBean> vipRecruitInfoList = new ArrayList<>();
                        RecruitInfoBean mRecruitInfoBean = new RecruitInfoBean();
                        //Get the number of pages
                        AppConfig.pageCount = jsonObject.getInt("count");
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            mRecruitInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), RecruitInfoBean.class);
                            vipRecruitInfoList.add(mRecruitInfoBean);
                        }
                        onChanceViewListener.onVipOK(vipRecruitInfoList);
                    } else {
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }

    /**
     * Same request and storage as doTimeStamp; only the completion callback differs (onTwoOk
     * instead of onResponse), which lets one OnTimeStampListener tell which of the two requests
     * finished.
     */
    @Override
    public void doVipTimeStamp(final OnTimeStampListener onTimeStampListener) {
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //Save timestamp
                AppConfig.TimeStamp = response.body().string();
                onTimeStampListener.onTwoOk();
            }
        });
    }

    /**
     * Requests address data through OkHttpNet.getAddress and reports regeocode.formatted_address
     * via onAddOK. This reply uses another envelope: success is a string "info" equal to "OK", not
     * an int code.
     */
    @Override
    public void doAddress(final OnChanceViewListener onChanceViewListener, String url) {
        OkHttpNet.getAddress(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // An empty body or the failure marker "-1" is reported as a failed location.
                if (data != null && !data.equals("") && !data.equals("-1")) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Any other info value gives onError with the fixed message below. A
                        // missing regeocode object or formatted_address string throws
                        // JSONException and gives onFailed instead.
                        if (jsonObject.getString("info").equals("OK")) {
                            JSONObject regeocode = jsonObject.getJSONObject("regeocode");
                            onChanceViewListener.onAddOK(regeocode.getString("formatted_address"));
                        } else {
                            onChanceViewListener.onError("定位失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onChanceViewListener.onFailed();
                    }
                } else {
                    onChanceViewListener.onError("定位失败");
                }
            }
        });
    }

    /**
     * Posts json to AppConfig.RecruitPostInfoUrl and hands a list of PostInfoBean, in server
     * order, to onPostInfoOK. It reads no count, so AppConfig.pageCount keeps its previous value.
     */
    @Override
    public void doPostInfo(final OnChanceViewListener onChanceViewListener, String json) {
        OkHttpNet.post(AppConfig.RecruitPostInfoUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        List<PostInfoBean> postInfoList = new ArrayList<>();
                        PostInfoBean postInfoBean = new PostInfoBean();
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            postInfoBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), PostInfoBean.class);
                            postInfoList.add(postInfoBean);
                        }
                        onChanceViewListener.onPostInfoOK(postInfoList);
                    } else {
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }

    /**
     * Posts json to AppConfig.AdListByTypeIdUrl and converts each "data" element into a BannerBean
     * for onBannerOK. No count is read or stored, and an empty array gives an empty list.
     */
    @Override
    public void doBanner(final OnChanceViewListener onChanceViewListener, String json) {
        OkHttpNet.post(AppConfig.AdListByTypeIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onChanceViewListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.getInt("code") == 1) {
                        //Success
                        List<BannerBean> data = new ArrayList<>();
                        for (int i=0;i<jsonObject.getJSONArray("data").length();i++) {
                            BannerBean mBannerBean = JsonPluginsUtil.json2obj(jsonObject.getJSONArray("data").getJSONObject(i).toString(), BannerBean.class);
                            data.add(mBannerBean);
                        }
                        onChanceViewListener.onBannerOK(data);
                    } else {
                        onChanceViewListener.onError(jsonObject.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onChanceViewListener.onFailed();
                }
            }
        });
    }
}
