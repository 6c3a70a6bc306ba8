package omid;

import java.util.ArrayList;
import java.util.Collection;

import app.ad.OmidAdSession;

/**
 * Stand-in for the OM SDK internals (not served): the registry of sessions, every session not yet
 * ended and the started ones.
 */
public final class OmidSessionRegistry {
    public static final OmidSessionRegistry instance = new OmidSessionRegistry();
    public final ArrayList<OmidAdSession> sessions = new ArrayList<>();
    public final ArrayList<OmidAdSession> activeSessions = new ArrayList<>();

    public Collection<OmidAdSession> getActiveSessions() {
        return new ArrayList<>(activeSessions);
    }

    public boolean hasActiveSessions() {
        return !activeSessions.isEmpty();
    }
}
