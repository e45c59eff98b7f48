package com.taobao.weex.utils;

import android.os.Build;

/**
 * Stand-in for the Weex SDK's native-library check (com.taobao.weex.utils.WXSoInstallMgrSdk).
 * The real SDK ships its engine for ARM only, so a device is supported when one of the ABIs it
 * reports is an ARM one.
 */
public class WXSoInstallMgrSdk {

    public static boolean isCPUSupport() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }
}
