package com.android.zne.recruitapp.model.impl;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.model.model.ImageUploadModel;
import com.android.zne.recruitapp.presenter.listener.OnImageUploadListener;
import com.android.zne.recruitapp.utils.OkHttpNet;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one image as a multipart form: the user id, the kind of image and the file.
 */
public class ImageUploadModelImpl implements ImageUploadModel {

    /**
     * userid is the uploader, type the kind of image ("head"), filePath the file and fileType its
     * media type. A code of 1 hands on the URL of the stored image, the "data" string; any other
     * code reports "msg".
     */
    @Override
    public void doImageUpload(final OnImageUploadListener listener, String userid, String type, String filePath, String fileType) {
        // The file is read when the body is sent, not here. A missing or unreadable file therefore
        // fails at send time and reaches onFailure.
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", userid)
                .addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType), file))
                .build();
        // Listener calls arrive on OkHttp's background thread, not the main thread.
        OkHttpNet.post(AppConfig.ImageUploadUrl, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("code") == 1) {
                        listener.onSuccess(object.getString("data"));
                    } else {
                        listener.onError(object.get("msg").toString());
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one that lacks code, data or msg, is reported
                    // the same way as a network failure.
                    e.printStackTrace();
                    listener.onFailed();
                }
            }
        });
    }
}
