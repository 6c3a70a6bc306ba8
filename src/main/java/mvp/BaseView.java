package mvp;

/**
 * What a screen is to its presenter: BaseActivity and BaseFragment are views.
 */
public interface BaseView {
}
