/*
 * Callbacks for a timestamp reply, a second confirmation, or failure.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnTimeStampListener {
    void onResponse();

    void onTwoOk();

    void onFailure();
}
