/*
 * Gives separate success callbacks for changing and for setting a pay password, plus failure and
 * error.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnModifyingPayPassListener {

    public void onModifyingPayPassSuccess();
    public void onSetPayPassSuccess();

    public void onFailed();

    public void onError(String error);

}
