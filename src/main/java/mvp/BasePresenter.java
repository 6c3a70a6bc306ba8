package mvp;

/**
 * A screen's presenter: attached to its view when the screen is created, detached when it goes.
 */
public interface BasePresenter {
    void attachView(BaseView view);

    void detachView();
}
