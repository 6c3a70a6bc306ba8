package n;

/**
 * Stand-in for the OM SDK internals (not served): the integration partner that measures the ad.
 */
public final class e_2 {
    public final String name;
    public final String version;

    public e_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
