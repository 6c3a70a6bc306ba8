package app.base;

/**
 * Holds the attached view; view is null after detachView.
 */
public abstract class BasePresenter2<V> implements BasePresenter {
    public V view;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(mvp.BaseView view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        onDetach();
        view = null;
    }

    public void onDetach() {
    }
}
