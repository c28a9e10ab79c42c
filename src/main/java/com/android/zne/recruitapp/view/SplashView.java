/*
 * Callbacks for the version check; AboutMeActivity treats an empty or null download URL as meaning
 * there is no update.
 */
package com.android.zne.recruitapp.view;

public interface SplashView {
        void showFailed();
        void showApkUrlSuccess(String downloadApk);
        void showError(String msg);
        void showResponse();
}
