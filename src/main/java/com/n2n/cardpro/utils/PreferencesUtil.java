/*
 * Keeps app settings and a cached login reply in one private SharedPreferences file, through
 * static methods that each take a Context. Every method opens the file through getPreferences, so
 * all keys share one store. The login reply is stored as a Gson JSON string under a key the caller
 * chooses, and is rebuilt into a LoginResponse when read. Because puts use apply, a get that
 * follows at once in the same process sees the new value, even though the write reaches disk
 * later.
 */
package com.n2n.cardpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;

/**
 * Static get/put access to one private SharedPreferences file. Each getter returns the given
 * default when the key is missing; each put is applied asynchronously.
 */
public class PreferencesUtil {
    /**
     * The same name and mode are used on every call, so every accessor reaches the same file.
     */
    private static final String PREFERENCES_NAME = "app_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is not stored leaves the file unchanged.
     */
    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Reads the login reply stored as JSON under key; returns defaultValue when nothing is stored.
     */
    public static LoginResponse getProfileLoginObjCache(Context context, String key,
                                                        LoginResponse defaultValue) {
        // The null default marks a missing key, which returns defaultValue. Any stored text under
        // key is handed to Gson, including text that putProfileLoginObjCache did not write.
        String json = getPreferences(context).getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        return new Gson().fromJson(json, LoginResponse.class);
    }

    /**
     * Stores the whole login reply as JSON under key.
     */
    public static void putProfileLoginObjCache(Context context, String key, LoginResponse value) {
        // The write goes through putString, so it lands in the same file and is applied
        // asynchronously like the other puts.
        putString(context, key, new Gson().toJson(value));
    }
}
