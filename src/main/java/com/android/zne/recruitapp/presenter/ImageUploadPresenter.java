package com.android.zne.recruitapp.presenter;

/**
 * Upload takes four strings that the implementation forwards to the model in the same order.
 */
public interface ImageUploadPresenter {

    void doImageUpload(String qz, String type, String ts, String url);

}
