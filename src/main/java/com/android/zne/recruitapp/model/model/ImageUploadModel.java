package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnImageUploadListener;

/**
 * Uploads the file at file_path; the result comes back through the listener.
 */
public interface ImageUploadModel {
    public void doImageUpload(OnImageUploadListener listener, String item, String order_code_product, String file_path ,String file_type);

}
