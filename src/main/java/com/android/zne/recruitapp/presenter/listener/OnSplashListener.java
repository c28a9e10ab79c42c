/*
 * Callbacks for a result string, an error message, or failure.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnSplashListener {

    void onError(String error);

    void onSuccess(String result);

    void onFailed();
}
