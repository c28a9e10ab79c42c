package com.android.zne.recruitapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.zne.recruitapp.AppConfig;
import com.android.zne.recruitapp.pre.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 公共工具方法
 */
public class Util {

    /**
     * A server timestamp older than this is fetched again.
     */
    private static final long TIME_STAMP_LIFE = 5 * 60;

    private static final String[] CHANNEL_KEYS = {"channelid", "channelway", "activatetype"};

    private static final Pattern SPECIAL_CHARS = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    /**
     * True when AppConfig.TimeStamp is missing or older than five minutes by this device's
     * clock: the caller must fetch a new one first.
     */
    public static boolean isTimeStamp() {
        try {
            long age = System.currentTimeMillis() / 1000 - Long.parseLong(AppConfig.TimeStamp.trim());
            return age > TIME_STAMP_LIFE || age < -TIME_STAMP_LIFE;
        } catch (NumberFormatException | NullPointerException e) {
            return true;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * "key=value" pairs in key order joined by "&", the text that is signed.
     */
    public static String sortMapByKey(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Passwords leave the device only as their MD5.
     */
    public static String md5Password(String password) {
        return MD5Utils.md5(password);
    }

    /**
     * Channel info from the application's meta-data: 0 channelid, 1 channelway, 2 activatetype;
     * "" when it is not set.
     */
    public static String getChannel(Context context, int index) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(CHANNEL_KEYS[index]) != null) {
                return String.valueOf(meta.get(CHANNEL_KEYS[index]));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The device id, or the Android id where the system no longer gives it out.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hands a downloaded package to the system installer.
     */
    public static void openAPK(String apkPath, Context context) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isAllNumber(String text) {
        return text.matches("[0-9]+");
    }

    public static boolean isChineseAll(String text) {
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        });
    }

    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return SPECIAL_CHARS.matcher(source).find() ? SPECIAL_CHARS.matcher(source).replaceAll("") : null;
            }
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    /**
     * Only the last character of a name is shown.
     */
    public static String setPassName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        return stars(name.length() - 1) + name.substring(name.length() - 1);
    }

    public static String setIdNoPass(String idNo) {
        return keep(idNo, 4, 4);
    }

    public static String setBankPass(String cardNo) {
        return keep(cardNo, 0, 4);
    }

    public static String setAliPayPass(String account) {
        return keep(account, 3, 4);
    }

    public static String setWeChatPass(String account) {
        return keep(account, 3, 4);
    }

    /**
     * Keeps head characters at the start and tail at the end; short text keeps only its first.
     */
    private static String keep(String text, int head, int tail) {
        if (text == null) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text.isEmpty() ? text : text.charAt(0) + stars(text.length() - 1);
        }
        return text.substring(0, head) + stars(text.length() - head - tail) + text.substring(text.length() - tail);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 0 when the "yyyy-MM-dd…" time is today, 1 when it is yesterday, -1 otherwise.
     */
    public static int isToDay(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date day = sdf.parse(time.substring(0, 10));
            Calendar today = Calendar.getInstance();
            Date start = sdf.parse(sdf.format(today.getTime()));
            long days = (start.getTime() - day.getTime()) / (24L * 60 * 60 * 1000);
            return days == 0 ? 0 : days == 1 ? 1 : -1;
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Text ids from the server; 0 when the text is not a number.
     */
    public static int StringToInteger(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Fills the container with count star images.
     */
    public static void setStar(Context context, int count, LinearLayout container) {
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.icon_star);
            star.setPadding(0, 0, 6, 0);
            container.addView(star);
        }
    }

    public static boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
