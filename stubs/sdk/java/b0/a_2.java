package b0;

import java.util.Date;

/**
 * Stand-in for the OM SDK internals (not served): when the device settings that sessions report
 * last changed (b), null before the first change.
 */
public final class a_2 {
    public static final a_2 f = new a_2();
    public Date b;
}
