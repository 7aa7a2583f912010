package com.milelix.junbanpt.module.login.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The look of the carrier's one-key login page, shown as a dialog over the login screen.
 */
public class ConfigUtils {

    public static ShanYanUIConfig getDialogUiConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
