/*
 * Saves login values into the private "user" preferences and reads a fixed set of them back as the
 * common request parameters, either as a map or as an encoded query string. A key missing from
 * storage becomes an empty string, so callers always get all six entries.
 */
package cn.valreno.ydh.okhttp;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：公共请求参数，登录时保存在"user"中
 */
public class CommParams {
    /**
     * The order of this array fixes the order of pairs in getStringParams.
     */
    private static final String[] KEYS = {"org_no", "login_name", "deviceid", "sid", "device_type", "apptype"};

    public static void saveData(Context context, HashMap<String, String> map) {
        SharedPreferences.Editor spe = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            spe.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, so the values can be read as soon as saveData returns.
        spe.commit();
    }

    public static HashMap<String, String> getCommParams(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        HashMap<String, String> params = new HashMap<>();
        for (String key : KEYS) {
            params.put(key, sp.getString(key, ""));
        }
        return params;
    }

    /**
     * 公共参数拼成 k=v&k=v
     */
    public static String getStringParams(Context context) {
        HashMap<String, String> params = getCommParams(context);
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : KEYS) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // Each value is URL-encoded as UTF-8; for example, a login name "a b" becomes
                // login_name=a+b.
                sb.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }
}
