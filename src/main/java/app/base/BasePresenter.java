package app.base;

/**
 * Base of the presenter contracts.
 */
public interface BasePresenter extends mvp.BasePresenter {
}
