package com.obmelia.drmagent.v2;

/**
 * The option given to {@link DRMAgent#cleanup(DRMPurgeOption)}. Its values come from the agent's
 * engine; no code in this library names one.
 */
public enum DRMPurgeOption {
}
