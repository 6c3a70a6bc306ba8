package listener;

import android.content.DialogInterface;

import com.bririvan.writting.activity.ThirdGoActivity;

/**
 * The link screen has nothing else to show: it closes with the recovery offer.
 */
public class GuideDismissListener implements DialogInterface.OnDismissListener {
    private final ThirdGoActivity activity;

    public GuideDismissListener(ThirdGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
