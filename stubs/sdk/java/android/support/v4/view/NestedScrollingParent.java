/* Stand-in for Android Support Library (not served): SmartRefreshLayout 2.0.5 still names this type. */
package android.support.v4.view;

/** SmartRefreshLayout implements it; the nested-scroll methods are the framework ViewGroup's. */
public interface NestedScrollingParent {
}
