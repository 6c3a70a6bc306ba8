package app.common;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that does nothing; callers override the events they handle.
 */
public class EmptyObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
