package com.android.zne.recruitapp.model.bean;

/**
 * 登录返回的用户: the same id and phone that registration answers.
 */

public class LoginBean extends RegisterBean {
}
