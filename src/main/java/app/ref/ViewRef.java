/*
 * Holds a View through a weak reference, so the view can still be collected.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
	public ViewRef(View target) {
		super(target);
	}
}
