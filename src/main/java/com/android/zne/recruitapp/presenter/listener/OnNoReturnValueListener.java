/*
 * Result callbacks for a request whose success carries no data.
 */
package com.android.zne.recruitapp.presenter.listener;

public interface OnNoReturnValueListener {
    public  void onSuccess();
    public void onFailed();
    public void onError(String msg);
}
