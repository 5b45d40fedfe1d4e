package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu's statistics SDK (the served mtj-sdk has no init(Context, String, String)):
 * it accepts the app's calls and reports nothing.
 */
public final class StatService {

    public static void init(Context context, String appKey, String channel) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void setForTv(Context context, boolean forTv) {
    }

    public static void start(Context context) {
    }
}
