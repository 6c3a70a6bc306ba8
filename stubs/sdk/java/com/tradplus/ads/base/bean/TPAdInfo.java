package com.tradplus.ads.base.bean;

/**
 * Stand-in for the TradPlus ad SDK (not served): which ad source answered.
 */
public class TPAdInfo {
    public String adSourceId;
    public String adSourceName;

    public TPAdInfo(String adSourceId, String adSourceName) {
        this.adSourceId = adSourceId;
        this.adSourceName = adSourceName;
    }
}
