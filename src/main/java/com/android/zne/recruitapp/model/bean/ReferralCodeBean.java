/*
 * Holds a user's id together with the referral code, QR code and download link that go with it.
 * Each is set and read through a plain setter and getter with no checks.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 用户推荐码具体对应类
 */

public class ReferralCodeBean {
    private int userId;
    private String referralCode;//推荐码
    private String qrcode;
    private String downloadUrl;

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return userId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
    public String getReferralCode() {
        return referralCode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
    public String getQrcode() {
        return qrcode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    public String getDownloadUrl() {
        return downloadUrl;
    }
}
