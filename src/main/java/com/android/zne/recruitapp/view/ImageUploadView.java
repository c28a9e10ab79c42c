/*
 * Callbacks for a single image upload; success carries the uploaded file's URL.
 */
package com.android.zne.recruitapp.view;

/**
 * 单张图片上传
 */

public interface ImageUploadView {
    void showFailed();
    void showError(String msg);
    void showSuccess(String fileUrl);
}
