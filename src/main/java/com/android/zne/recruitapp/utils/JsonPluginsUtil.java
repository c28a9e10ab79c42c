package com.android.zne.recruitapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * JSON与bean转换
 */
public class JsonPluginsUtil {
    private static final Gson GSON = new Gson();

    /**
     * Maps a JSON object onto a bean by field name. A value of the wrong type is reported as a
     * JSONException, which the callers already handle.
     */
    public static <T> T json2obj(String json, Class<T> clazz) throws JSONException {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | NumberFormatException e) {
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }
}
