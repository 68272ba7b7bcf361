// Stand-in for Tencent Bugly's upgrade and hotfix switches.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean enableHotfix = true;
    public static boolean canAutoDownloadPatch = true;
    public static boolean canAutoPatch = true;
    public static boolean canNotifyUserRestart = true;
}
