/*
 * Stand-in for Tencent Bugly's upgrade module (UpgradeInfo): not the real SDK; Tencent's upgrade
 * service can't be reached here. Beta.getUpgradeInfo fills versionName from the system property
 * "ydh.beta.upgrade".
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
}
