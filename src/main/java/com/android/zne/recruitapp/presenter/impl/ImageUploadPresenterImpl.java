/*
 * Uploads one image for an ImageUploadView: doImageUpload passes user id, type, file path and file
 * type to an ImageUploadModel in that order, with this presenter as listener, and the three
 * callbacks forward to the view. A successful upload delivers the resulting image url string to
 * showSuccess.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.impl.ImageUploadModelImpl;
import com.android.zne.recruitapp.model.model.ImageUploadModel;
import com.android.zne.recruitapp.presenter.ImageUploadPresenter;
import com.android.zne.recruitapp.presenter.listener.OnImageUploadListener;
import com.android.zne.recruitapp.view.ImageUploadView;

/**
 * Only implements the upload listener; there is no timestamp step.
 */
public class ImageUploadPresenterImpl implements ImageUploadPresenter, OnImageUploadListener {
    private ImageUploadView mImageUploadView;
    private ImageUploadModel mImageUploadModel;

    public ImageUploadPresenterImpl(ImageUploadView imageUploadView) {
        this.mImageUploadView = imageUploadView;
        mImageUploadModel = new ImageUploadModelImpl();
    }

    /**
     * The four strings go through as given; the presenter checks none of them, so empty or null
     * values reach the model as they are.
     */
    @Override
    public void doImageUpload(String userId, String type, String filePath, String fileType) {
        mImageUploadModel.doImageUpload(this,userId,type,filePath,fileType);
    }

    @Override
    public void onSuccess(String imageUrl) {
        mImageUploadView.showSuccess(imageUrl);
    }

    @Override
    public void onFailed() {
        mImageUploadView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mImageUploadView.showError(msg);
    }

}
