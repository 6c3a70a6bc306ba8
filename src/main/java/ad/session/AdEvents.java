/*
 * Sends the once-only loaded and impression events for one ad session through that session's state
 * publisher. create ties a new AdEvents to an unfinished session by storing it in the publisher's
 * c field, and refuses while that field is already set. Each send method first runs the r0.c_2
 * checks on the session. It throws if the event was already sent; otherwise it hands the event to
 * the publisher and then sets the session's matching sent flag, so a second call fails.
 */
package ad.session;

import androidx.annotation.NonNull;

import b0.i_2;

import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

import org.json.JSONObject;

public final class AdEvents {

    public final AdSessionImpl session;

    /**
     * Throws IllegalStateException if the publisher's c field already holds an object or the
     * session is finished. Otherwise the new instance is stored in that field, so a later create
     * for the same session fails.
     */
    public static AdEvents create(AdSession adSession) {
        AdSessionImpl sessionImpl = (AdSessionImpl) adSession;
        r0.c_2.g(adSession, "AdSession is null");

        AdSessionStatePublisher publisher = sessionImpl.publisher;
        // The finished test comes first, so publisher.c is never read for a finished session,
        // whose publisher finish() has set to null.
        if (!sessionImpl.finished && publisher.c != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        } else if (sessionImpl.finished) {
            throw new IllegalStateException("AdSession is finished");
        } else {
            AdEvents adEvents = new AdEvents(sessionImpl);
            publisher.c = adEvents;
            return adEvents;
        }
    }

    public AdEvents(AdSessionImpl adSessionImpl) {
        session = adSessionImpl;
    }

    /**
     * Notifies the ad view has been loaded
     */
    public void sendLoaded() {
        r0.c_2.f(session);
        r0.c_2.q(session);

        AdSessionImpl sessionImpl = session;

        if (sessionImpl.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        } else {
            // Null data marks a plain loaded event. The flag is set only after the publisher call
            // returns, so if that call throws, the event can still be sent.
            sessionImpl.publisher.g(null);
            sessionImpl.loadedSent = true;
        }
    }

    /**
     * Notifies the ad view has been loaded with custom parameters
     */
    public void sendLoadedWithData(@NonNull o.b_2 data) {
        r0.c_2.f(session);
        r0.c_2.q(session);

        AdSessionImpl sessionImpl = session;
        // The payload is built before the once-only check, so a repeated call still runs data.a()
        // before it throws.
        JSONObject loadedData = data.a();
        if (sessionImpl.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        } else {
            sessionImpl.publisher.g(loadedData);
            sessionImpl.loadedSent = true;
        }
    }

    /**
     * Notifies when an ad impression occurs
     */
    public void sendImpression() {
        r0.c_2.j(session);
        r0.c_2.q(session);

        // An impression on a session that was never started starts it here, and any exception from
        // start() is dropped.
        if (!session.isActive()) {
            try {
                session.start();
            } catch (Exception ignored) { }
        }

        // If the session is still inactive, the impression is dropped without an exception (a
        // finished session has already failed the check above).
        if (session.isActive()) {
            AdSessionImpl sessionImpl = session;
            if (sessionImpl.impressionSent) {
                throw new IllegalStateException("Impression event can only be sent once");
            } else {
                AdSessionStatePublisher impressionPublisher = sessionImpl.publisher;
                i_2.a.a(impressionPublisher.l(), "publishImpressionEvent", impressionPublisher.a);
                sessionImpl.impressionSent = true;
            }
        }
    }
}
