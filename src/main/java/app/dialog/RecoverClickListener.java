/*
 * Click handler for BookGuideOverlay. Kinds 0 and 1 only dismiss it. Any other kind requests
 * recommendations for the overlay's recoverCode on the io scheduler and hands the result to
 * RecoverSubscriber on the main thread.
 */
package app.dialog;

import android.view.View;

import net.ellazo.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RecoverClickListener implements View.OnClickListener {
    private final int kind;
    private final BookGuideOverlay dialog;

    public RecoverClickListener(BookGuideOverlay dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            default:
                BookGuideOverlay dialog = this.dialog;
                String recoverCode = dialog.recoverCode;
                // The overlay stays open while the request runs; RecoverSubscriber dismisses it
                // only when the result and its data are non-null.
                new ApiClient().fetchRecommendations(recoverCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecoverSubscriber(dialog, recoverCode));
                break;
        }
    }
}
