/*
 * Fixed set of position modes, each with an integer code and two flags. VALUES lists them so that
 * each entry's index equals its code, 0 through 4.
 */
package util.flags;

public class Position {
    /**
     * FIXED is the only mode that is not reversible, and the code-1 entry in VALUES is the only
     * sticky one.
     */
    public final boolean reversible;
    public final int code;
    public final boolean sticky;

    public static final Position NONE = new Position(0x00000000, true, false);
    public static final Position FIXED = new Position(0x00000002, false, false);
    public static final Position SCROLL = new Position(0x00000003, true, false);
    public static final Position SWIPE = new Position(0x00000004, true, false);

    // the entry at index 1 is only reachable through this array
    public static final Position[] VALUES = {NONE, new Position(0x00000001, true, true), FIXED, SCROLL, SWIPE};

    public Position(int code, boolean reversible, boolean sticky) {
        this.code = code;
        this.reversible = reversible;
        this.sticky = sticky;
    }
}
