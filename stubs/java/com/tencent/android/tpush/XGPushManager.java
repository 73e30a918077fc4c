/*
 * Stand-in for Tencent's push SDK (com.tencent.android.tpush): not the real SDK; the SDK is not
 * served here and its push service can't be reached. It keeps the account and tag it was given
 * and answers every registration with onSuccess(account, 0), posted on the main thread.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    //最近一次注册的账号
    public static volatile String account;
    //最近一次设置的标签
    public static volatile String tag;

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        XGPushManager.account = account;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(account, 0);
                }
            });
        }
    }

    public static void setTag(Context context, String tag) {
        XGPushManager.tag = tag;
    }
}
