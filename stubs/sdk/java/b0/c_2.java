package b0;

import java.util.ArrayList;
import java.util.Collection;

import ad.registry.SessionRegistry;
import ad.session.AdSessionImpl;

/**
 * Stand-in for the OM SDK internals (not served): the registry of sessions, a: every session not
 * yet finished, b: the started ones.
 */
public final class c_2 extends SessionRegistry {
    public static final c_2 c = new c_2();
    public final ArrayList<AdSessionImpl> a = new ArrayList<>();
    public final ArrayList<AdSessionImpl> b = new ArrayList<>();

    static {
        SessionRegistry.instance = c;
    }

    /** The started sessions. */
    public Collection<AdSessionImpl> b() {
        return new ArrayList<>(b);
    }

    /** Whether any session is started. */
    public boolean c() {
        return !b.isEmpty();
    }

    @Override
    public Collection<AdSessionImpl> getSessions() {
        return new ArrayList<>(a);
    }
}
