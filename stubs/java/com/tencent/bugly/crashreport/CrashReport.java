/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport): not the real SDK; the
 * SDK is not served here and its crash service can't be reached. It only keeps the user id.
 */
package com.tencent.bugly.crashreport;

public class CrashReport {
    public static volatile String userId;

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
