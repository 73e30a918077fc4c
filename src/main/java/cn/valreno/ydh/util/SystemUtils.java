/*
 * Static helpers for the device's ANDROID_ID, an MD5 hex digest of a string and the app's version
 * name.
 */
package cn.valreno.ydh.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 说明：系统工具类，设备ID、MD5、版本号
 */
public class SystemUtils {

    //获取设备的ANDROID_ID，取不到时为""
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            return "";
        }
        return id;
    }

    //MD5加密，返回32位小写十六进制
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes, so the same text gives the same digest whatever the
            // platform's default charset.
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int v = b & 0xff;
                // Pads values below 16 with a leading zero so each byte gives exactly two hex
                // digits; e.g. 0x0a becomes "0a", not "a", keeping the result at 32 characters.
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    //获取当前版本名称
    public static String getVersion(Context context) throws Exception {
        // Throws when the package manager cannot find this app's own package; callers have to
        // handle it.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }
}
