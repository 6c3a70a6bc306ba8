package b0;

import android.view.View;

import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the OM SDK internals (not served): one friendly obstruction, a view over the ad that
 * is not counted as hiding it.
 */
public final class e_2 {
    public final WeakReference<View> a;
    public final FriendlyObstructionPurpose purpose;
    public final String reason;

    public e_2(View view, FriendlyObstructionPurpose purpose, String reason) {
        a = new WeakReference<>(view);
        this.purpose = purpose;
        this.reason = reason;
    }
}
