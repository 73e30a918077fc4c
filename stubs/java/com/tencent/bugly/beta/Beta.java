/*
 * Stand-in for Tencent Bugly's upgrade module (Beta): not the real SDK; Tencent's upgrade service
 * can't be reached here. checkUpgrade only logs; getUpgradeInfo answers the upgrade published
 * through the system property "ydh.beta.upgrade" (its versionName), or null when it is unset or
 * empty.
 */
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    private static final String TAG = "Beta";

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.d(TAG, "checkUpgrade isManual=" + isManual + " isSilence=" + isSilence);
    }

    public static UpgradeInfo getUpgradeInfo() {
        String versionName = System.getProperty("ydh.beta.upgrade");
        if (versionName == null || versionName.isEmpty()) {
            return null;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.versionName = versionName;
        return info;
    }
}
