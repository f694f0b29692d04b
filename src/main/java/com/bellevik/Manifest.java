/*
 * Holds the package's custom permission name for cloud-to-device message delivery.
 */
package com.bellevik;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.bellevik.permission.C2D_MESSAGE";
    }
}
