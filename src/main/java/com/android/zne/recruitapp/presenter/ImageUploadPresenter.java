/*
 * Declares one upload call taking user id, type, file path and file type as strings.
 */
package com.android.zne.recruitapp.presenter;

public interface ImageUploadPresenter {

    void doImageUpload(String userId, String type, String filePath, String fileType);

}
