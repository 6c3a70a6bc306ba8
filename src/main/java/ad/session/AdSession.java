/*
 * Abstract ad session. createSession returns an AdSessionImpl only when p.c_2.f.b() is true, and
 * otherwise throws IllegalStateException. The subclass supplies obstruction registration, ad view
 * binding, start and finish.
 */
package ad.session;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;

public abstract class AdSession {

    public abstract void registerObstruction(View fView, FriendlyObstructionPurpose fPurpose, @Nullable String detailedReason);

    public abstract void finish();

    public abstract void setAdView(View view);

    public abstract void start();

    public static AdSession createSession(n.c_2 context, AdSessionContext adSessionContext) {
        if (p.c_2.f.b()) {
            return new AdSessionImpl(context, adSessionContext);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }
}
