package ad.registry;

import java.util.Collection;

import ad.session.AdSessionImpl;

/**
 * Stand-in for the OM SDK internals (not served): the SDK's sessions as the tasks in app.task see
 * them. instance is b0.c_2.c once the first session is made, null before.
 */
public abstract class SessionRegistry {
    public static SessionRegistry instance;

    public abstract Collection<AdSessionImpl> getSessions();
}
