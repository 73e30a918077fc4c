/*
 * Stand-in for Tencent's push SDK (com.tencent.android.tpush): not the real SDK; the SDK is not
 * served here and its push service can't be reached. It only keeps the debug flag.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static volatile boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
