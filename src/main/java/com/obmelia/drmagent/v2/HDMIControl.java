package com.obmelia.drmagent.v2;

/**
 * The HDMI output control given to {@link DRMAgent#setHDMIControl(HDMIControl)}. Its values come
 * from the agent's engine; no code in this library names one.
 */
public enum HDMIControl {
}
