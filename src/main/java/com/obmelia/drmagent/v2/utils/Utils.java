/*
 * Static argument checks that the public API runs before acting. Each check throws
 * IllegalArgumentException with the argument's name in the message, and the array, list and string
 * checks rely on DEFENSE for the null case.
 */
package com.obmelia.drmagent.v2.utils;

import android.util.Pair;

import com.obmelia.drmagent.v2.PKIType;

import java.io.InputStream;
import java.util.List;

/**
 * Argument checks of the public API. Each one throws {@link IllegalArgumentException} naming the
 * argument that is not acceptable.
 */
public class Utils {

    /**
     * The constructor is private so that no instance is made; every member is static.
     */
    private Utils() {
    }

    /**
     * Rejects a null argument.
     *
     * @param name  the name of the argument, used in the message
     * @param value the argument
     * @throws IllegalArgumentException if value is null
     */
    public static void DEFENSE(final String name, final Object value) {
        if (value == null) {
            // With the name "runtimeActivationData" the message reads "runtimeActivationData must
            // not be null".
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    /**
     * Rejects missing runtime activation data: the agent can not be activated without it.
     *
     * @throws IllegalArgumentException if the data is null or empty
     */
    public static void VALIDATE_RAD(final byte[] runtimeActivationData) {
        // The null check comes first, so reading the length below cannot throw
        // NullPointerException.
        DEFENSE("runtimeActivationData", runtimeActivationData);
        if (runtimeActivationData.length == 0) {
            throw new IllegalArgumentException("runtimeActivationData must not be empty");
        }
    }

    /**
     * PKI information is optional (null or empty installs nothing), but each entry given must name
     * its type and its data.
     *
     * @throws IllegalArgumentException if an entry, its type or its stream is null
     */
    public static void VALIDATE_PKI(final List<Pair<PKIType, InputStream>> pkiInformation) {
        if (pkiInformation == null) {
            return;
        }
        // An empty list passes with no checks. The first bad entry stops the loop, so later
        // entries are not examined.
        for (Pair<PKIType, InputStream> entry : pkiInformation) {
            DEFENSE("PKI entry", entry);
            DEFENSE("PKI type", entry.first);
            DEFENSE("PKI data", entry.second);
        }
    }

    /**
     * @throws IllegalArgumentException if the name of the bundled media player is null or empty
     */
    public static void VALIDATE_MEDIA_PLAYER(final String nameOfBundledMediaPlayer) {
        // Only a null or zero-length name is refused; a name made of spaces passes.
        DEFENSE("nameOfBundledMediaPlayer", nameOfBundledMediaPlayer);
        if (nameOfBundledMediaPlayer.length() == 0) {
            throw new IllegalArgumentException("nameOfBundledMediaPlayer must not be empty");
        }
    }
}
