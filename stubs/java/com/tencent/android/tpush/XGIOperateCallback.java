/*
 * Stand-in for Tencent's push SDK (com.tencent.android.tpush): not the real SDK; the SDK is not
 * served here and its push service can't be reached. Only the callback this app implements.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
