/*
 * Reports the active connection as a short name, and reports the device id. getNetworkType reads
 * the active NetworkInfo from ConnectivityManager. isConnected and getNetworkStatus build on
 * getNetworkType, and getNetworkId builds on DeviceUtils and EncryptUtils. All of them use
 * ContextHolder's context.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * "none" without a connection, else "wifi", "2g", "3g", "4g", "5g", or "unknown" for any
     * other network.
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network, or a network not yet connected each give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any network that is neither Wi-Fi nor cellular ends here as "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // The cellular subtype picks the generation; for example, NETWORK_TYPE_HSPAP gives "3g".
        // Subtypes not listed, such as GSM or TD_SCDMA, fall to "unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    public static boolean isConnected() {
        // Every type except "none" counts as connected, including "unknown".
        return !"none".equals(getNetworkType());
    }

    public static Object getNetworkStatus() {
        return getNetworkType();
    }

    /** The id this device reports itself under: its Android id, MD5-hashed when hashed is true. */
    public static String getNetworkId(boolean hashed) {
        String id = DeviceUtils.getDeviceId();
        // The hashed form is 32 lower-case hex digits, as EncryptUtils.md5 produces.
        return hashed ? EncryptUtils.md5(id) : id;
    }
}
