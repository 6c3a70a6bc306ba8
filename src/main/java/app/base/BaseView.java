package app.base;

/**
 * Base of the screens' view interfaces.
 */
public interface BaseView extends mvp.BaseView {
}
