/*
 * Reads this app's own package metadata through PackageManager, using the context that Utils
 * holds. Both the version name and the signing certificate digest come back as "" when any piece
 * is missing, instead of throwing, so callers can show or compare them without checks.
 */
package cn.braravel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

public final class AppUtils {

    private AppUtils() {
    }

    /** This app's versionName, "" when unknown or before Utils.init. */
    public static String getAppVersionName() {
        Context context = Utils.getContext();
        // Utils.getContext is null until Utils.init runs, so this returns "" rather than failing.
        if (context == null) {
            return "";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * SHA1 of this app's first signing certificate as upper-case hex pairs joined by ':', or ""
     * when the package has no signature.
     */
    public static String getAppSignatureSHA1() {
        try {
            Context context = Utils.getContext();
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From Android 9 (P) the signers come from signingInfo through
            // GET_SIGNING_CERTIFICATES; older releases read the GET_SIGNATURES array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = pi.signingInfo == null ? null : pi.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = pi.signatures;
            }
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return "";
            }
            // SHA1 gives 20 bytes, so the result is 20 hex pairs joined by 19 colons, 59
            // characters in all.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                // Masking with 0xFF turns a negative byte such as -1 into 255, printed "FF", so
                // each byte gives exactly two digits.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
