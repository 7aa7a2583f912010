package com.milelix.junbanpt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store on SharedPreferences. put keeps String, Integer, Boolean, Float and
 * Long values as such and stores anything else as its toString() (a double becomes "30.25", a
 * fastjson array its JSON text). get answers in the type of the default it is given.
 */
public class SpUtils {

    public static final String FILE_NAME = "share_data";

    /**
     * The store is the application's, so a screen not attached yet (a null context, as a fragment's
     * getActivity() gives before it is added) reads and writes it through the application.
     */
    private static SharedPreferences sp(Context context) {
        Context app = context != null ? context.getApplicationContext() : MyApplication.getContext();
        return app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value converted to the type of defaultObject (a String default gives the
     * value's text whatever it was stored as), or defaultObject when the key is absent or the
     * value cannot be converted.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (defaultObject == null || defaultObject instanceof String) {
            return String.valueOf(value);
        }
        try {
            if (defaultObject instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            } else if (defaultObject instanceof Boolean) {
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
            } else if (defaultObject instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
            } else if (defaultObject instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            } else if (defaultObject instanceof Double) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        return value;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return (String) get(context, key, defaultValue == null ? "" : defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return (Integer) get(context, key, defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
