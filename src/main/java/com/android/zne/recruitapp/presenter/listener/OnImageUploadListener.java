/*
 * Reports an image upload's result: its URL, a failure, or error text.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnImageUploadListener {
    public void onSuccess(String imageUrl);

    public void onFailed();

    public void onError(String error);
}
