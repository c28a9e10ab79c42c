/*
 * Server calls behind the resume editor, each reporting to a listener instead of returning a
 * value. Each JSON reply from the resume and code-table calls is judged by its integer "code": 1
 * leads to the success callback, any other value leads to an error callback carrying "msg", and a
 * transport failure or unparseable body leads to a failure callback. doSex makes no request; it
 * answers at once from a fixed two-entry list. doTimeStamp writes the server's reply into the
 * shared AppConfig.TimeStamp before telling its listener, so callers read that field only after
 * onResponse.
 */
package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.bean.CodeTypeBean;
import com.android.zne.recruitapp.model.bean.ResumeInfoBean;
import com.android.zne.recruitapp.model.model.EditorResumeModel;
import com.android.zne.recruitapp.presenter.listener.OnCodeTypeListener;
import com.android.zne.recruitapp.presenter.listener.OnEditorResumeListener;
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

public class EditorResumeModelImpl implements EditorResumeModel {
    /**
     * Reused as a scratch holder while doSex builds its list; after a call it still refers to the
     * last entry added.
     */
    private CodeTypeBean mCodeTypeBean;
    /**
     * Holds the résumé parsed by the latest successful doGetResumeInfo; each such reply replaces
     * it.
     */
    private ResumeInfoBean resumeInfoBean;

    @Override
    //更改简历
    public void doEditorResume(final OnEditorResumeListener onEditorResumeListener, String json) {
        // The result reaches the caller only through the listener, never as a return value.
        OkHttpNet.post(AppConfig.ChangeResumeInfoByUserIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure for transport problems such as no connection or a
                // timeout; HTTP error statuses arrive in onResponse instead.
                onEditorResumeListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read whole and can be read only once. A non-JSON body, such as
                    // an HTML error page, throws JSONException and ends in onFailed. An
                    // IOException while reading is not caught here and leaves through the throws
                    // clause.
                    JSONObject object = new JSONObject(response.body().string());
                    // getInt throws if "code" is missing, which also leads to onFailed. Example:
                    // {"code":1} gives onSuccess, while {"code":0,"msg":"x"} gives onError("x").
                    if (object.getInt("code") == 1) {
                        onEditorResumeListener.onSuccess();
                    } else {
                        // get throws when "msg" is absent, sending control to the catch. A JSON
                        // null msg arrives as the text "null".
                        onEditorResumeListener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onEditorResumeListener.onFailed();
                }
            }
        });
    }

    @Override
    //获取时间戳
    public void doTimeStamp(final OnTimeStampListener onTimeStampListener) {
        // The time stamp call has no request body and no code check, so whatever text the server
        // returns is taken as the stamp.
        OkHttpNet.get(AppConfig.GetTimeStampUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onTimeStampListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored as raw text and written even when the HTTP status is an error, since
                // onResponse runs for any status.
                AppConfig.TimeStamp = response.body().string();
                // The listener receives no value and must read AppConfig.TimeStamp, which is set
                // just above, so the order of these two lines matters.
                onTimeStampListener.onResponse();
            }
        });
    }

    @Override
    //性别
    public void doSex(OnCodeTypeListener onSexListener) {
        // Runs synchronously with no network call, so the listener gets the list before doSex
        // returns.
        List<CodeTypeBean> data = new ArrayList<>();

        mCodeTypeBean = new CodeTypeBean();
        mCodeTypeBean.setCodeName("男");
        // The first entry carries value 1 and the second value 2; the listener sees them at
        // indexes 0 and 1 in that order.
        mCodeTypeBean.setCodeValue(1);
        data.add(mCodeTypeBean);

        mCodeTypeBean = new CodeTypeBean();
        mCodeTypeBean.setCodeName("女");
        mCodeTypeBean.setCodeValue(2);
        data.add(mCodeTypeBean);

        onSexListener.onSex(data);

    }

    /**
     * Fetches code-table entries for the code type named in json. The value mode is passed back
     * unchanged so the caller can tell which request a result belongs to when several are in
     * flight on one listener.
     */
    @Override
    //通过码表类型获取码表数据
    public void doCodeType(final OnCodeTypeListener onCodeTypeListener, String json, final int mode) {
        OkHttpNet.post(AppConfig.GetCodeRecordByCodeTypeUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onCodeTypeListener.onCodeTypeFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        // Each response builds its own list, so two requests in flight at once
                        // do not mix. An empty "data" array yields an empty list, not an error.
                        List<CodeTypeBean> data = new ArrayList<>();
                        // The loop runs once per array element. For example, a data array of three
                        // objects gives three beans in server order, and a missing or non-array
                        // "data" throws and ends in onCodeTypeFailed.
                        for (int i = 0; i < object.getJSONArray("data").length(); i++) {
                            data.add(JsonPluginsUtil.json2obj(object.getJSONArray("data").getJSONObject(i).toString(), CodeTypeBean.class));
                        }
                        onCodeTypeListener.onCodeType(data, mode);
                    } else {
                        // A code other than 1 goes to onCodeTypeError, not onCodeTypeFailed, so
                        // the caller gets the server's message.
                        onCodeTypeListener.onCodeTypeError(object.get("msg").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onCodeTypeListener.onCodeTypeFailed();
                }
            }
        });
    }

    @Override
    //获取个人简历
    public void doGetResumeInfo(final OnEditorResumeListener onEditorResumeListener, String json) {
        OkHttpNet.post(AppConfig.GetResumeInfoByUserIdUrl, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onEditorResumeListener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        // "data" must be a JSON object here. If it is an array or missing, a
                        // JSONException ends the handler with onFailed.
                        resumeInfoBean = JsonPluginsUtil.json2obj(object.getJSONObject("data").toString(), ResumeInfoBean.class);
                        // The same bean object is kept in the field and handed to the listener.
                        onEditorResumeListener.onGetResumeInfoOK(resumeInfoBean);
                    } else {
                        onEditorResumeListener.onError(object.get("msg").toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onEditorResumeListener.onFailed();
                }
            }
        });
    }
}
