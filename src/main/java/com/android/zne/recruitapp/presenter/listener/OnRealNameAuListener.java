/*
 * Callbacks for success, verification-code acceptance, an error message, or failure.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnRealNameAuListener {
    void onSuccess();

    void onVerCodeOK();

    void onError(String error);

    void onFailed();
}
