package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.romangaga.ldccwd.R;

import net.ellazo.DeviceInfo;
import storage.NetworkUtils;

/**
 * Offers to restore the shelf of another device from the code a link left (cached by
 * ThirdGoActivity). Its buttons: kind 0 closes, kind 1 declines, kind 2 restores through
 * RecoverClickListener and RecoverSubscriber.
 */
public class BookGuideOverlay extends BaseDialog {

    public TextView titleView;
    /** The code whose books are restored, read from the cache in show(). */
    public String recoverCode = "";
    public String title;

    public BookGuideOverlay(Context context) {
        super(context, R.style.DialogApp);
    }

    @Override
    public void initViews(View rootView) {
        title = getContext().getString(R.string.recover_title);
        titleView = rootView.findViewById(R.id.tvTitle);
        titleView.setText(title);
        rootView.findViewById(R.id.close).setOnClickListener(new RecoverClickListener(this, 0));
        rootView.findViewById(R.id.tvCancel).setOnClickListener(new RecoverClickListener(this, 1));
        rootView.findViewById(R.id.tvConform).setOnClickListener(new RecoverClickListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_book_guide;
    }

    /**
     * Shows the offer while a cached code waits: not none, not used ("-1"), not this device's own,
     * and no shelf restored yet. Returns whether it is shown.
     */
    public boolean show(Context context) {
        String code = NetworkUtils.getCachedId();
        if (code.isEmpty() || "-1".equals(code) || code.equals(DeviceInfo.getDeviceId()) || NetworkUtils.isRecovered()) {
            return false;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        recoverCode = code;
        if (!isShowing()) {
            show();
        }
        return true;
    }
}
