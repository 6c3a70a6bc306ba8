package com.iab.omid.library.mmadbridge.adsession;

/**
 * Stand-in for the OM SDK internals (not served): why a view drawn over the ad is not counted as
 * hiding it.
 */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
