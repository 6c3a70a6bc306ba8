/*
 * Runs one ad-measurement session. The constructor picks a native or HTML state publisher from the
 * context type, adds the session to OmidSessionRegistry's session list and fires "init" through
 * OmidJsBridge. startSession puts the session in the registry's active set. The first session to
 * become active switches on the media-state monitor, the worker and the volume observer;
 * endSession removes the session, and the last active one to leave switches them off again. Once
 * finished is set, every mutating method returns at once, and publisher is null from then on.
 */
package app.ad;

import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import observer.VolumeObserver;
import omid.FriendlyObstruction;
import omid.FriendlyObstructionRegistry;
import omid.LastUpdateHolder;
import omid.MediaStateHolder;
import omid.MediaStateMonitor;
import omid.OmidJsBridge;
import omid.OmidSessionRegistry;
import omid.OmidSettings;
import publishers.HtmlSessionPublisher;
import publishers.NativeSessionPublisher;
import app.ref.ViewRef;
import worker.OmidWorker;
import worker.OmidWorkerTask;

public class OmidAdSession extends AdSessionBase {
    public final AdSessionContext context;
    public final AdSessionConfig config;
    /**
     * Friendly obstructions for this session, kept one per view: findObstruction stops a second
     * entry for the same view.
     */
    public final FriendlyObstructionRegistry obstructions = new FriendlyObstructionRegistry();
    /**
     * Replaced by setAdView, and cleared by endSession or when another active session claims the
     * same view.
     */
    public ViewRef adViewRef;
    public AdSessionStatePublisher publisher;
    public final String sessionId;
    public boolean sessionReady;
    public boolean adVisible;
    /**
     * Set once by startSession; isActive is true only while this is set and finished is not.
     */
    public boolean started = false;
    /**
     * Set once by endSession and never reset, so a session cannot be restarted.
     */
    public boolean finished = false;

    public OmidAdSession(AdSessionContext adSessionContext, AdSessionConfig adSessionConfig) {
        AdSessionStatePublisher statePublisher;
        // The random id is handed to the publisher, so the events fired for this session carry it.
        String uuid = UUID.randomUUID().toString();
        this.context = adSessionContext;
        this.config = adSessionConfig;
        this.sessionId = uuid;
        // Wraps null until setAdView supplies a view.
        this.adViewRef = new ViewRef(null);
        AdSessionContextType contextType = adSessionConfig.contextType;
        // HTML and JavaScript sessions publish through a web view, all others natively
        if (contextType != AdSessionContextType.HTML && contextType != AdSessionContextType.JAVASCRIPT) {
            // The publisher gets a read-only view of the config's resource map, not the map
            // itself.
            statePublisher = new NativeSessionPublisher(this.sessionId, Collections.unmodifiableMap(adSessionConfig.resources), adSessionConfig.owner);
        } else {
            statePublisher = new HtmlSessionPublisher(this.sessionId, adSessionConfig.htmlContent);
        }
        this.publisher = statePublisher;
        statePublisher.m();
        // Only the full session list is updated here; the session joins the active set in
        // startSession.
        OmidSessionRegistry.instance.sessions.add(this);
        OmidJsBridge.instance.fireEvent(statePublisher.l(), "init", adSessionContext.getScript(), statePublisher.a);
    }

    @Override
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, @Nullable String detailedReason) {
        if (this.finished) {
            return;
        }
        FriendlyObstructionRegistry friendlyObstructionRegistry = this.obstructions;
        Objects.requireNonNull(friendlyObstructionRegistry);
        // A null view throws only while the session is open; after endSession the call returns
        // before this check.
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        // Adding a view twice keeps the first entry and its purpose; the later call has no effect.
        if (friendlyObstructionRegistry.findObstruction(view) == null) {
            friendlyObstructionRegistry.items.add(new FriendlyObstruction(view, friendlyObstructionPurpose, null));
        }
    }

    @Override
    public void clearObstructions() {
        if (this.finished) {
            return;
        }
        // Drops every obstruction at once; endSession relies on this while finished is still
        // false.
        this.obstructions.items.clear();
    }

    @Override
    public void endSession() {
        if (this.finished) {
            return;
        }
        // These two steps must come before finished is set, because clearObstructions returns
        // early once the session is finished.
        this.adViewRef.clear();
        clearObstructions();
        this.finished = true;
        AdSessionStatePublisher statePublisher = this.publisher;
        OmidJsBridge.instance.fireEvent(statePublisher.l(), "finishSession", statePublisher.a);
        OmidSessionRegistry omidSessionRegistry = OmidSessionRegistry.instance;
        // Read before the removal so shutdown runs only on the change from some active sessions to
        // none. If this session never started and other sessions are active, the set is still
        // non-empty afterwards and nothing stops. If no session was active, hadActiveSessions is
        // false and nothing stops either.
        boolean hadActiveSessions = omidSessionRegistry.hasActiveSessions();
        omidSessionRegistry.sessions.remove(this);
        // Removing a session that was never started leaves the active set unchanged.
        omidSessionRegistry.activeSessions.remove(this);
        // The last active session has ended: stop the worker and the observers
        if (hadActiveSessions && !omidSessionRegistry.hasActiveSessions()) {
            OmidSettings instance = OmidSettings.getInstance();
            Objects.requireNonNull(instance);
            OmidWorker omidWorker = OmidWorker.instance;
            Objects.requireNonNull(omidWorker);
            Handler handler = OmidWorker.timeoutHandler;
            // Cancels any pending timeout callback and forgets the handler before the worker's
            // task queue is emptied.
            if (handler != null) {
                handler.removeCallbacks(OmidWorker.timeoutRunnable);
                OmidWorker.timeoutHandler = null;
            }
            omidWorker.tasks.clear();
            // After the pending tasks are cleared, one OmidWorkerTask is posted on the main
            // handler.
            OmidWorker.mainHandler.post(new OmidWorkerTask(omidWorker));
            MediaStateHolder mediaStateHolder = MediaStateMonitor.instance;
            // Marks the media monitor inactive and drops its settings; startSession sets both
            // again when a session next becomes active.
            mediaStateHolder.active = false;
            mediaStateHolder.settings = null;
            VolumeObserver volumeObserver = instance.volumeObserver;
            // Undoes the content-observer registration made in startSession.
            volumeObserver.context.getContentResolver().unregisterContentObserver(volumeObserver);
        }
        this.publisher.j();
        // Cleared last, after the publisher's final call; the finished guard keeps later calls
        // away from the null publisher.
        this.publisher = null;
    }

    public View getAdView() {
        // Can return no view after endSession, or after another active session took the same view
        // in setAdView.
        return this.adViewRef.get();
    }

    public boolean isActive() {
        return this.started && !this.finished;
    }

    @Override
    public void removeFriendlyObstruction(View view) {
        if (this.finished) {
            return;
        }
        FriendlyObstructionRegistry friendlyObstructionRegistry = this.obstructions;
        Objects.requireNonNull(friendlyObstructionRegistry);
        FriendlyObstruction obstruction = friendlyObstructionRegistry.findObstruction(view);
        if (obstruction != null) {
            friendlyObstructionRegistry.items.remove(obstruction);
        }
    }

    @Override
    public void setAdView(View view) {
        if (this.finished) {
            return;
        }
        // A null view throws NullPointerException with the message "AdView is null"; passing the
        // current view again returns without telling the publisher.
        Objects.requireNonNull(view, "AdView is null");
        if (getAdView() == view) {
            return;
        }
        this.adViewRef = new ViewRef(view);
        this.publisher.a();
        // A view belongs to one session only; detach it from any other active session
        Collection<OmidAdSession> activeSessions = OmidSessionRegistry.instance.getActiveSessions();
        if (activeSessions != null && !activeSessions.isEmpty()) {
            for (OmidAdSession omidAdSession : activeSessions) {
                if (omidAdSession != this && omidAdSession.getAdView() == view) {
                    omidAdSession.adViewRef.clear();
                }
            }
        }
    }

    @Override
    public void startSession() {
        // A second call, or a call after endSession, does nothing.
        if (this.started || this.finished) {
            return;
        }
        this.started = true;
        OmidSessionRegistry omidSessionRegistry = OmidSessionRegistry.instance;
        // Read before this session is added, so only the call that changes the active set from
        // empty to non-empty starts the shared services.
        boolean hadActiveSessions = omidSessionRegistry.hasActiveSessions();
        omidSessionRegistry.activeSessions.add(this);
        // The first active session starts the worker and the observers
        if (!hadActiveSessions) {
            OmidSettings instance = OmidSettings.getInstance();
            Objects.requireNonNull(instance);
            MediaStateMonitor mediaStateMonitor = MediaStateMonitor.instance;
            mediaStateMonitor.settings = instance;
            mediaStateMonitor.active = true;
            // Reads the current media state and passes it on at once, so listeners get a first
            // value without waiting for a change.
            mediaStateMonitor.current = mediaStateMonitor.readState();
            mediaStateMonitor.notifyState(mediaStateMonitor.current);
            OmidWorker.instance.start();
            VolumeObserver volumeObserver = instance.volumeObserver;
            // Stores the current volume as the baseline before the observer starts, then listens
            // to Settings.System and its descendants.
            volumeObserver.value = volumeObserver.readVolume();
            volumeObserver.observe();
            volumeObserver.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
        this.publisher.b(OmidSettings.getInstance().volume);
        Date lastUpdate = LastUpdateHolder.instance.lastUpdate;
        // The publisher gets a clone of the last-update date, so it never holds the holder's
        // shared Date object; it gets null if no update was recorded.
        this.publisher.f(lastUpdate != null ? (Date) lastUpdate.clone() : null);
        this.publisher.g(this, this.config);
    }
}
