package com.obmelia.drmagent.v2;

import java.util.Arrays;
import java.util.List;

public class SecureDeviceResult {

    /** Whether system properties suggest that the device is unsecure */
    public boolean mPropertyCheckFailed = false;

    /** Whether file system suggest that the device is unsecure */
    public boolean mFileSystemCheckFailed = false;

    /** Whether executable commands suggest that the device is unsecure */
    public boolean mExecutableCheckFailed = false;

    /** Whether reported folder permissions on root raise concerns about the device security. */
    public boolean mDirectoryPermissionCheckFailed = false;

    /** The list of blacklisted packages present on the device (package names) */
    public List<String> mBlackListedJavaPackages;

    /** The list of installed applications (on the filesystem) which raise concerns about the device security. */
    public List<String> mBlackListedInstalledApplications;

    /**
     * The SafetyNet attestation status
     */
    public SafetyNetCheckResult mSafetyNetCheckStatus = SafetyNetCheckResult.UNKNOWN;

    /**
     * The root check report. This value will contain a null value by default.
     */
    public byte[] mRootCheckReport;

    /**
     * True only when every check passes. It throws NullPointerException if either blacklist is
     * still null, since neither list has a default. UNKNOWN SafetyNet status counts as secure;
     * only INSECURE fails.
     */
    public boolean isSecureDevice() {
        return !(mPropertyCheckFailed | mFileSystemCheckFailed | mExecutableCheckFailed | mDirectoryPermissionCheckFailed | !mBlackListedJavaPackages.isEmpty() | !mBlackListedInstalledApplications.isEmpty() | (mSafetyNetCheckStatus == SafetyNetCheckResult.INSECURE));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SecureDeviceResult)) return false;

        SecureDeviceResult that = (SecureDeviceResult) o;

        if (mPropertyCheckFailed != that.mPropertyCheckFailed) return false;
        if (mFileSystemCheckFailed != that.mFileSystemCheckFailed) return false;
        if (mExecutableCheckFailed != that.mExecutableCheckFailed) return false;
        if (mDirectoryPermissionCheckFailed != that.mDirectoryPermissionCheckFailed) return false;
        if (mBlackListedJavaPackages != null ? !mBlackListedJavaPackages.equals(that.mBlackListedJavaPackages) : that.mBlackListedJavaPackages != null)
            return false;
        if (mBlackListedInstalledApplications != null ? !mBlackListedInstalledApplications.equals(that.mBlackListedInstalledApplications) : that.mBlackListedInstalledApplications != null)
            return false;
        if (mSafetyNetCheckStatus != that.mSafetyNetCheckStatus) return false;
        // The report is compared by content, not by reference, and two null reports count as
        // equal.
        return Arrays.equals(mRootCheckReport, that.mRootCheckReport);
    }

    @Override
    public int hashCode() {
        int result = (mPropertyCheckFailed ? 1 : 0);
        result = 31 * result + (mFileSystemCheckFailed ? 1 : 0);
        result = 31 * result + (mExecutableCheckFailed ? 1 : 0);
        result = 31 * result + (mDirectoryPermissionCheckFailed ? 1 : 0);
        result = 31 * result + (mBlackListedJavaPackages != null ? mBlackListedJavaPackages.hashCode() : 0);
        result = 31 * result + (mBlackListedInstalledApplications != null ? mBlackListedInstalledApplications.hashCode() : 0);
        result = 31 * result + (mSafetyNetCheckStatus != null ? mSafetyNetCheckStatus.hashCode() : 0);
        // Arrays.hashCode keeps the hash consistent with the content-based equals for the report
        // array.
        result = 31 * result + (mRootCheckReport != null ? Arrays.hashCode(mRootCheckReport) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SecureDeviceResult{" +
                "mPropertyCheckFailed=" + mPropertyCheckFailed +
                ", mFileSystemCheckFailed=" + mFileSystemCheckFailed +
                ", mExecutableCheckFailed=" + mExecutableCheckFailed +
                ", mDirectoryPermissionCheckFailed=" + mDirectoryPermissionCheckFailed +
                ", mBlackListedJavaPackages=" + mBlackListedJavaPackages +
                ", mBlackListedInstalledApplications=" + mBlackListedInstalledApplications +
                ", mSafetyNetCheckStatus=" + mSafetyNetCheckStatus +
                ", mRootCheckReport=" + Arrays.toString(mRootCheckReport) +
                '}';
    }

    /**
     * The result of the SafetyNet check performed on the device.
     */
    public enum SafetyNetCheckResult {

        /** The default state */
        UNKNOWN,

        /** The device is secure */
        SECURE,

        /** The device is insecure. */
        INSECURE

    }

}
