package com.obmelia.drmagent.v2;

/**
 * Enumeration of permissions supported by the DRM Agent
 */
public enum DRMPermission {

    /** Permission to play */
    PLAY("permission-play"),

    /** Permission to display */
    DISPLAY("permission-display"),

    /** Permission to execute */
    EXECUTE("permission-execute"),

    /** Permission to print */
    PRINT("permission-print"),

    /** Permission to export */
    EXPORT("permission-export"),

    /** Permission to copy */
    COPY("permission-copy"),

    /**
     * Auto detect the permission
     */
    AUTO_DETECT("permission-auto");

    /**
     * Key string sent for the permission, e.g. PLAY maps to "permission-play".
     */
    private String mName = null;

    private DRMPermission(String mPermissionName) {
        mName = mPermissionName;
    }

    /**
     * Use this key rather than name(); AUTO_DETECT maps to "permission-auto".
     */
    public String getName() {
        return mName;
    }

}
