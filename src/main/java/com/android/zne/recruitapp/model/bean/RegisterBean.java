/*
 * Id and mobile phone of the new user, with getters only; LoginBean extends it, so a login answer
 * gives the same two fields.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 注册返回的用户
 */

public class RegisterBean {
    private int id;
    private String mobilePhone;

    public int getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
