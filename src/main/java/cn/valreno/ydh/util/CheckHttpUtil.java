/*
 * Reports whether the device has an active network that is connected, answering false when the
 * connectivity service or the active network is missing.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 说明：检查手机网络是否可用
 */
public class CheckHttpUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
