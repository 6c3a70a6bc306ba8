package app.ad;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

/**
 * An ad-measurement session as the ad SDK drives it: start, the ad view and the views over it, end.
 */
public abstract class AdSessionBase {
    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, @Nullable String detailedReason);

    public abstract void clearObstructions();

    public abstract void endSession();

    public abstract void removeFriendlyObstruction(View view);

    public abstract void setAdView(View view);

    public abstract void startSession();
}
