package omid;

/**
 * Stand-in for the OM SDK internals (not served): whether the sound output is watched, with the
 * SDK's settings while it is.
 */
public class MediaStateHolder {
    public boolean active;
    public OmidSettings settings;
}
