package app.presenter;

import app.base.BasePresenter2;

/**
 * A presenter with no work of its own; the Object view type accepts any view.
 */
public class PlaceholderPresenter extends BasePresenter2<Object> {
    @Override
    public void onDetach() {
        // No resources to dispose.
    }
}
