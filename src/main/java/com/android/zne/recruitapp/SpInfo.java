/*
 * Keeps the logged-in user's id, phone, real name and a date-time string in the private
 * preferences file "userInfo". Every setter uses apply(), which writes to disk in the background,
 * while later reads in the same process see the new value at once. An id of 0 marks that no user
 * is stored.
 */
package com.android.zne.recruitapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息
 */
public class SpInfo {
    private static final String NAME = "userInfo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 0 when no user is stored.
     */
    public static int GetId(Context context) {
        return sp(context).getInt("id", 0);
    }

    public static void SetId(Context context, int id) {
        sp(context).edit().putInt("id", id).apply();
    }

    public static String GetPhone(Context context) {
        return sp(context).getString("phone", "");
    }

    public static void SetPhone(Context context, String phone) {
        // null is stored as "", so GetPhone gives an empty string rather than null after this
        // setter.
        sp(context).edit().putString("phone", phone == null ? "" : phone).apply();
    }

    public static void SetRealName(Context context, String realName) {
        sp(context).edit().putString("realName", realName).apply();
    }

    public static void SetDateTime(Context context, String dateTime) {
        sp(context).edit().putString("dateTime", dateTime).apply();
    }
}
