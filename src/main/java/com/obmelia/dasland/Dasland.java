/*
 * Builds a device-integrity report from three sources: a native bit mask, keyword scans of
 * installed package names and APK paths, and an optional SafetyNet state. The constructor prepares
 * the native library and, unless the device model is excluded, tries to create the SafetyNet
 * checker. Any failure there is only logged and leaves safetyNetReady false. collectDeviceReport
 * then fills a DaslandReport from all three sources, and reports the SafetyNet state as UNKNOWN
 * when the checker was never set up or its query throws. getReport separately returns raw bytes
 * from native code.
 */
package com.obmelia.dasland;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Dasland
{
    /**
     * Lowercased package names are matched by substring, so a name such as com.example.supersu.pro
     * is reported because it contains supersu.
     */
    private static final String[] ROOT_PACKAGE_NAMES = {
        "com.noshufou.android.su",
        "superuser",
        "supersu",
        "hideroot",
        "hiderooting",
        "com.amphoras.hidemyroot",
        "otarootkeeper",
        "rootbackup",
        "com.zachspong.temprootremovejb",
        "com.ramdroid.appquarantine",
        "com.devadvance.rootcloak",
        "de.robv.android.xposed",
        "com.yellowes.su",
        "com.saurik.substrate",
        "com.topjohnwu.magisk",
        "rootedhide",
        "hideyourroot",
        "com.hexamob.howtoroot",
    };

    /**
     * Checked with endsWith before ROOT_PACKAGE_NAMES is consulted; com.binhbv.supersudoku
     * contains supersu and would otherwise be reported.
     */
    private static final String[] EXCLUDED_PACKAGE_NAMES = {
        "com.binhbv.supersudoku",
        "com.tr1p1ea.supersurpriseegg.free",
    };

    /**
     * Matched by substring against the lowercased publicSourceDir of each installed application.
     */
    private static final String[] ROOT_PATH_KEYWORDS = {
        "superuser",
        "androidroot",
        "root.apk",
        "com.noshufou.android.su",
        "hidemyroot",
    };

    /**
     * A path ending in apnwidget_baseroot.apkroot.apk contains the keyword root.apk, so this
     * suffix keeps it out of the result.
     */
    private static final String[] EXCLUDED_PATH_SUFFIXES = {
        "apnwidget_baseroot.apkroot.apk",
        "com.binhbv.supersudoku-1/base.apk",
        "com.tr1p1ea.supersurpriseegg.free-1/base.apk",
    };

    private Context context;
    private SafetyNetChecker safetyNetChecker;
    /**
     * Stays false when the model is excluded or checker creation fails, which makes
     * getSafetyNetResult return UNKNOWN without touching the null safetyNetChecker.
     */
    private boolean safetyNetReady = false;

    private static final List<String> EXCLUDED_MODELS = Arrays.asList(new String[]{ "SHIELD Android TV" });

    public Dasland(Context context) throws RuntimeException
    {
        // A null context fails with NullPointerException before any native loading is attempted.
        Objects.requireNonNull(context, "Dasland: Context is null!");
        // Native preparation runs on every path, including excluded models, before any early
        // return.
        NativeLoader.prepare();
        NativeLoader.ensureLoaded();

        this.context = context;

        // On an excluded model the constructor returns before SafetyNet setup, so reports from
        // this instance always carry UNKNOWN.
        if (EXCLUDED_MODELS.contains(Build.MODEL)) {
            return;
        }

        try {
            // Any failure below, including a failed SafetyNet initialization, is logged as missing classes
            try {
                // Probing both Play services classes first turns their absence into
                // ClassNotFoundException, handled below, before SafetyNetChecker is constructed.
                Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                Class.forName("com.google.android.gms.safetynet.SafetyNet");
                try {
                    safetyNetChecker = new SafetyNetChecker(this.context);
                    safetyNetReady = true;
                }
                catch (SafetyNetChecker.InitException e) {
                    Log.w("Dasland", e.getMessage());
                    throw new SafetyNetInitException(e.getErrorCode());
                }
            }
            catch (NoClassDefFoundError e) {
                throw new SafetyNetClassesMissingException();
            }
            catch (ClassNotFoundException e) {
                throw new SafetyNetClassesMissingException();
            }
            catch (Exception e) {
                throw new SafetyNetClassesMissingException();
            }
            catch (Error e) {
                throw new SafetyNetClassesMissingException();
            }
        }
        catch (SafetyNetClassesMissingException e) {
            Log.e("Dasland", e.getMessage());
        }
    }

    public final class SafetyNetClassesMissingException extends Exception
    {
        SafetyNetClassesMissingException()
        {
            super("Google Safety Net classes missing");
        }
    }

    public final class SafetyNetInitException extends Exception
    {
        private int errorCode;

        SafetyNetInitException(int errorCode)
        {
            super("Google Safety Net initialization failed: " + errorCode);
            this.errorCode = errorCode;
        }
    }

    /**
     * Returns the original-case publicSourceDir of each installed application whose lowercased
     * path contains a keyword and does not end with an excluded suffix, or an empty list when none
     * match.
     */
    private List<String> findRootedApplicationPaths()
    {
        List<String> rootedPaths = new ArrayList<String>();

        List<ApplicationInfo> applicationInfoList = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : applicationInfoList) {
            String publicSourceDirLower = applicationInfo.publicSourceDir.toLowerCase();

            boolean skipPath = false;
            for (String rootedPathSuffix : EXCLUDED_PATH_SUFFIXES) {
                if (publicSourceDirLower.endsWith(rootedPathSuffix)) {
                    skipPath = true;
                }
            }
            if (skipPath) {
                continue;
            }

            for (String rootedPathKeyword : ROOT_PATH_KEYWORDS) {
                if (publicSourceDirLower.contains(rootedPathKeyword)) {
                    rootedPaths.add(applicationInfo.publicSourceDir);
                }
            }
        }

        return rootedPaths;
    }

    /**
     * Catches both Exception and Error from the checker, so a SafetyNet failure degrades to
     * UNKNOWN instead of aborting the report.
     */
    private DaslandReport.SafetyNetState getSafetyNetResult()
    {
        DaslandReport.SafetyNetState safetyNetResult = DaslandReport.SafetyNetState.UNKNOWN;

        if (safetyNetReady) {
            try {
                safetyNetResult = safetyNetChecker.getState();
            }
            catch (Exception e) {
                Log.e("Dasland", e.getMessage());
            }
            catch (Error e) {
                Log.e("Dasland", e.getMessage());
            }
        }

        return safetyNetResult;
    }

    public final DaslandReport collectDeviceReport()
    {
        // Bits 0x01 through 0x20 map to nativeFlag1 through nativeFlag32. For example, a result of
        // 0x05 sets nativeFlag1 and nativeFlag4 and leaves the others false, and higher bits are
        // ignored.
        int security = nativeIsSecureDevice();

        // Each bit of the native result sets one report flag
        DaslandReport report = new DaslandReport();
        if ((security & 0x01) != 0) {
            report.nativeFlag1 = true;
        }
        if ((security & 0x02) != 0) {
            report.nativeFlag2 = true;
        }
        if ((security & 0x04) != 0) {
            report.nativeFlag4 = true;
        }
        if ((security & 0x08) != 0) {
            report.nativeFlag8 = true;
        }
        if ((security & 0x10) != 0) {
            report.nativeFlag16 = true;
        }
        if ((security & 0x20) != 0) {
            report.nativeFlag32 = true;
        }

        List<String> rootedPackages = new ArrayList<String>();
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoList) {
            // Lowercasing makes matching case-insensitive, while the original packageName is what
            // gets stored.
            String pnlower = packageInfo.packageName.toLowerCase();

            boolean excluded = false;
            for (String rootedPackageName : EXCLUDED_PACKAGE_NAMES) {
                if (pnlower.endsWith(rootedPackageName)) {
                    excluded = true;
                }
            }
            if (excluded) {
                continue;
            }

            for (String rootedPackageName : ROOT_PACKAGE_NAMES) {
                if (pnlower.contains(rootedPackageName)) {
                    rootedPackages.add(packageInfo.packageName);
                }
            }
        }
        report.rootPackages = rootedPackages;

        // Each call rescans installed packages and applications and queries SafetyNet again, so
        // nothing is cached between reports.
        report.rootApplicationPaths = findRootedApplicationPaths();
        report.safetyNetState = getSafetyNetResult();

        return report;
    }

    public final byte[] getReport()
    {
        // Independent of collectDeviceReport; the bytes come straight from native code with no
        // processing here.
        return nativeReport();
    }

    private native byte[] nativeReport();
    private native int nativeIsSecureDevice();
}
