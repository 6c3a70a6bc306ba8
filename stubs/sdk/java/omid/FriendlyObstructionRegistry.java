package omid;

import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the OM SDK internals (not served): a session's friendly obstructions.
 */
public final class FriendlyObstructionRegistry {
    public final ArrayList<FriendlyObstruction> items = new ArrayList<>();

    /** The entry of this very view, or null. */
    public FriendlyObstruction findObstruction(View view) {
        for (FriendlyObstruction item : items) {
            if (item.view.get() == view) {
                return item;
            }
        }
        return null;
    }
}
