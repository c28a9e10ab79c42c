/*
 * Shared callbacks for requests whose success carries no data.
 */
package com.android.zne.recruitapp.view;

/**
 * 无返回值view
 */

public interface NoReturnValueView {
    void showFailed();
    void showFailure();
    void showError(String msg);
    void showResponse();
    void showSuccess();
}
