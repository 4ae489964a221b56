package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the youlianghui ad SDK's init; the ad service itself is not rebuilt.
 */
public class GDTAdSdk {
    private static String appId;

    /**
     * Only keeps appId and ignores the context, unlike the real SDK, which sets itself up with
     * that context.
     */
    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
