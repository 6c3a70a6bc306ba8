package omid;

import android.view.View;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the OM SDK internals (not served): one friendly obstruction, a view over the ad that
 * is not counted as hiding it.
 */
public final class FriendlyObstruction {
    public final WeakReference<View> view;
    public final FriendlyObstructionPurpose purpose;
    public final String reason;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        this.view = new WeakReference<>(view);
        this.purpose = purpose;
        this.reason = reason;
    }
}
