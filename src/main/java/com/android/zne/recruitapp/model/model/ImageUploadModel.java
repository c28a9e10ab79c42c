package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnImageUploadListener;

/**
 * Uploads the file at filePath; the result comes back through the listener.
 */
public interface ImageUploadModel {
    public void doImageUpload(OnImageUploadListener listener, String userid, String type, String filePath, String fileType);

}
