package b0;

import java.util.ArrayList;

/**
 * Stand-in for the OM SDK internals (not served): a session's friendly obstructions.
 */
public final class f {
    public final ArrayList<e_2> a = new ArrayList<>();
}
