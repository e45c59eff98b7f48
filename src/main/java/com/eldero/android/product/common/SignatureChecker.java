/*
 * Compares the SHA-1 fingerprint of the app's first signing certificate with an expected value.
 * The constructor computes the actual fingerprint once through computeSha1. verify later trims
 * both strings and compares them exactly.
 */
package com.eldero.android.product.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 签名校验
 * 注意：如果改变了应用实际签名，校验将无法通过
 */
public class SignatureChecker {
    // APK 实际的签名 SHA-1 值
    private String actualSha1 = null;
    // 应用预期的签名 SHA-1 值
    private String expectedSha1 = null;
    private Context context = null;

    public SignatureChecker(Context ctx, String sha1) {
        context = ctx;
        expectedSha1 = sha1;
        actualSha1 = computeSha1();
    }

    /**
     * Formats the bytes as uppercase hex pairs joined by colons; for example, bytes 10 and -1 give
     * "0A:FF", because toHexString(-1) is "ffffffff" and only its last two digits are kept.
     */
    private String bytesToHex(byte[] data) {
        final StringBuilder sb = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i]);
            final int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            sb.append(hex.toUpperCase());
            if (i < data.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * 校验签名
     *
     * @return true - 校验通过，false - 校验失败
     */
    public boolean verify() {
        // The comparison is case-sensitive, so the expected value must use the uppercase,
        // colon-separated form that bytesToHex produces.
        if (expectedSha1 != null) {
            actualSha1 = actualSha1.trim();
            expectedSha1 = expectedSha1.trim();

            return actualSha1.equals(expectedSha1);
        }

        Log.e("SignCheck", "未给定真实的签名 SHA-1 值");
        return false;
    }

    /**
     * 获取签名 SHA-1 值
     *
     * @return SHA-1 值
     */
    public String computeSha1() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first certificate of the signing set is fingerprinted.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String hexString = null;
        try {
            // The digest covers the whole encoded certificate, not only its key.
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(c.getEncoded());
            hexString = bytesToHex(publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexString;
    }
}
