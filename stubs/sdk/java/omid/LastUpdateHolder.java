package omid;

import java.util.Date;

/**
 * Stand-in for the OM SDK internals (not served): when the device settings that sessions report
 * last changed, null before the first change.
 */
public final class LastUpdateHolder {
    public static final LastUpdateHolder instance = new LastUpdateHolder();
    public Date lastUpdate;
}
