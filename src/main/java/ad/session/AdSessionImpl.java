/*
 * Runs an ad session's lifecycle. The constructor picks a state publisher by context type, adds
 * the session to the shared b0.c_2.c registry and sends an init message through the publisher.
 * start() adds the session to the registry's b collection and switches on shared listeners and
 * observers if c() was false beforehand. finish() removes the session and switches that shared
 * state off when c() goes from true to false. start and finish each act at most once. After
 * finish, publisher is null and registerObstruction, setAdView and start return at once.
 */
package ad.session;

import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import b0.f;
import b0.i_2;
import b0.j_2;

import com.iab.omid.library.tradplus.adsession.AdSessionContextType;
import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import app.ref.ViewRef;
import app.webad.WebAdSession;

public class AdSessionImpl extends AdSession {
    public final String sessionId;
    public final f obstructions = new f();
    public final AdSessionContext sessionContext;
    public final n.c_2 context;
    /**
     * started and finished only change from false to true; isActive() combines them.
     */
    public boolean started = false;
    public boolean finished = false;
    /**
     * Set by AdEvents once its impression is sent, as loadedSent is for the loaded event.
     */
    public boolean impressionSent;
    /**
     * Starts as an empty ViewRef, so getAdView() can be called before setAdView.
     */
    public ViewRef adViewRef;
    public boolean loadedSent;

    public AdSessionStatePublisher publisher;

    public AdSessionImpl(n.c_2 context, AdSessionContext adSessionContext) {
        AdSessionStatePublisher statePublisher;

        this.context = context;
        sessionContext = adSessionContext;

        this.sessionId = UUID.randomUUID().toString();

        adViewRef = new ViewRef(null);
        AdSessionContextType contextType = adSessionContext.contextType;
        // HTML and JAVASCRIPT contexts get a WebAdSession bound to the context's web view. Every
        // other type gets a d0.c_2 built from the script map and the content URL.
        if (contextType == AdSessionContextType.HTML || contextType == AdSessionContextType.JAVASCRIPT) {
            statePublisher = new WebAdSession(this.sessionId, adSessionContext.webView);
        } else {
            statePublisher = new d0.c_2(this.sessionId, Collections.unmodifiableMap(adSessionContext.scriptsById), adSessionContext.contentUrl);
        }

        publisher = statePublisher;
        statePublisher.m();
        // The session joins the registry's a collection here, before start(), and leaves it in
        // finish().
        b0.c_2.c.a.add(this);
        AdSessionStatePublisher initPublisher = this.publisher;
        i_2.a.a(initPublisher.l(), "init", context.e(), initPublisher.a);
    }
    @Override
    public void registerObstruction(View fView, FriendlyObstructionPurpose fPurpose, @Nullable String detailedReason) {
        // Ignored after finish. The loop compares views by identity, so a view that is already
        // registered keeps its first purpose. A new entry gets null in place of detailedReason.
        if (finished) { return; }

        b0.e_2 obstruction = null;
        Objects.requireNonNull(obstructions);
        Iterator<b0.e_2> iterator = obstructions.a.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                obstruction = null;
                break;
            }

            obstruction = iterator.next();
            if (obstruction.a.get() == fView) {
                break;
            }
        }

        if (obstruction == null) {
            obstructions.a.add(new b0.e_2(fView, fPurpose, null));
        }
    }

    @Override
    public void finish() {
        if(finished){
            return;
        }

        // The view reference and the obstruction list are cleared before the finished flag is set.
        adViewRef.clear();
        if (!finished) {
            obstructions.a.clear();
        }

        finished = true;
        AdSessionStatePublisher finishingPublisher = publisher;
        i_2.a.a(finishingPublisher.l(), "finishSession", finishingPublisher.a);
        // The registry's c() result is read before and after this session is removed. Shared
        // tracking is torn down only on a change from true to false.
        boolean isActive = b0.c_2.c.c();
        b0.c_2 registry = b0.c_2.c;
        registry.a.remove(this);
        registry.b.remove(this);
        if (isActive && !registry.c()) {
            j_2 state = j_2.b();
            Objects.requireNonNull(state);
            f0.a_2 tracker = f0.a_2.h;
            Objects.requireNonNull(tracker);
            Handler handler = f0.a_2.j;
            // Null when no handler is set. Removing its callbacks drops any queued runs of
            // f0.a_2.l before the static reference is cleared.
            if (handler != null) {
                handler.removeCallbacks(f0.a_2.l);
                f0.a_2.j = null;
            }
            tracker.a.clear();
            f0.a_2.i.post(new f0.b_2(tracker));
            b0.d_2 listenerState = b0.b_2.f;
            listenerState.b = false;
            listenerState.d = null;
            a0.b_2 settingsObserver = state.d;
            // Undoes the content observer registration made in start().
            settingsObserver.a.getContentResolver().unregisterContentObserver(settingsObserver);
        }
        // The publisher is released last, after the finishSession message has gone through it; any
        // later access through publisher throws NullPointerException.
        publisher.j();
        publisher = null;

    }

    @Override
    public void setAdView(View view) {
        if(finished){
            return;
        }

        r0.c_2.g(view, "AdView is null");
        // Setting the same view again does nothing. Otherwise the new reference replaces the old
        // one, and any other session returned by b() that holds this same view has it cleared, so
        // among them only this session keeps the view.
        View adView = getAdView();
        if (adView == view) {
            return;
        }

        adViewRef = new ViewRef(view);
        publisher.a();

        Collection<AdSessionImpl> sessions = b0.c_2.c.b();
        if (sessions != null && !sessions.isEmpty()) {
            for (AdSessionImpl adSessionImpl : sessions) {
                if (adSessionImpl != this && adSessionImpl.getAdView() == view) {
                    adSessionImpl.adViewRef.clear();
                }
            }
        }
    }

    @Override
    public void start() {
        // Runs once; a second call, or a call after finish, does nothing.
        if (started || finished) {
            return;
        }

        started = true;
        boolean isActive = b0.c_2.c.c();
        b0.c_2 registry = b0.c_2.c;
        registry.b.add(this);
        // When c() was false before this session was added, this switches on the shared listener
        // state, the f0.a_2 tracker and the settings content observer. A start that finds c()
        // already true skips this.
        if (!isActive) {
            j_2 state = j_2.b();
            Objects.requireNonNull(state);
            b0.b_2 listenerState = b0.b_2.f;
            listenerState.d = state;
            listenerState.b = true;
            listenerState.b(listenerState.c = listenerState.a());
            f0.a_2.h.c();
            a0.b_2 settingsObserver = state.d;
            settingsObserver.e = settingsObserver.a();
            settingsObserver.b();
            // Passing true for notifyForDescendants also reports changes under
            // Settings.System.CONTENT_URI.
            settingsObserver.a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }

        float level = j_2.b().a;
        AdSessionStatePublisher current = publisher;
        current.b(level);

        Date date = b0.a_2.f.b;
        // The date is cloned, so the publisher cannot change the shared b0.a_2.f value through its
        // copy. A null date is passed as null.
        current.f(date != null ? (Date) date.clone() : null);
        publisher.h(this, sessionContext);
    }

    public View getAdView() {
        return adViewRef.get();
    }

    /**
     * True only between start() and finish(); AdEvents uses this to decide whether an impression
     * can be sent.
     */
    public boolean isActive() {
        return started && !finished;
    }
}
