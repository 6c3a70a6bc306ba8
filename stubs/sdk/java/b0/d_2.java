package b0;

/**
 * Stand-in for the OM SDK internals (not served): whether the sound output is watched (b), with the
 * SDK's settings (d) while it is.
 */
public class d_2 {
    public boolean b;
    public j_2 d;
}
