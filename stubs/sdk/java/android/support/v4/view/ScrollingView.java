/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

/** Only tested with instanceof. */
public interface ScrollingView {
}
