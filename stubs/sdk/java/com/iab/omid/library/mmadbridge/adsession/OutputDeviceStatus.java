package com.iab.omid.library.mmadbridge.adsession;

/**
 * Stand-in for the OM SDK internals (not served): where the device plays sound, as
 * omid.MediaStateMonitor reads it; UNKNOWN until it is read.
 */
public enum OutputDeviceStatus {
    UNKNOWN, SPEAKER, HEADPHONES
}
