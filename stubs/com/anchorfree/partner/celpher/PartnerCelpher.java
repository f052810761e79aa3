// Stand-in for the VPN SDK's native signature cipher (PartnerCelpher): sc(context) the digests of
// the app's signing certificates, ss(context, deviceId) those digests bound to the device, both as
// hex SHA-256, sent to /user/login.
package com.anchorfree.partner.celpher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PartnerCelpher {
    public final Context a;

    public PartnerCelpher(Context context) {
        this.a = context;
    }

    public String[] sc(Context context) {
        Signature[] signatures = signatures(context);
        String[] digests = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            digests[i] = sha256(signatures[i].toByteArray());
        }
        return digests;
    }

    public String[] ss(Context context, String deviceId) {
        String[] digests = sc(context);
        for (int i = 0; i < digests.length; i++) {
            digests[i] = sha256((digests[i] + deviceId).getBytes(StandardCharsets.UTF_8));
        }
        return digests;
    }

    private static Signature[] signatures(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures != null ? signatures : new Signature[0];
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
