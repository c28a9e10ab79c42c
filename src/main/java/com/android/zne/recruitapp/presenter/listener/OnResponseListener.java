/*
 * Callbacks for success, cancellation, or failure with a message.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String fail);
}
