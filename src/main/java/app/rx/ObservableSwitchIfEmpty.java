/*
 * Passes on the source's items. If the source completes without any item, the same observer
 * subscribes to the fallback, and the fallback's items and termination reach the downstream
 * instead. The downstream receives one SequentialDisposable before the source is subscribed. Each
 * onSubscribe swaps in the current upstream, so disposing from downstream cancels whichever source
 * is active.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * If a current source is empty then subscribe to an other source in place of it.
 * @param <T> the value type
 */
public final class ObservableSwitchIfEmpty<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public final ObservableSource<? extends T> fallback;

    public ObservableSwitchIfEmpty(ObservableSource<T> source, ObservableSource<? extends T> fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        final SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<T>(observer, fallback);
        // The arbiter is handed down before the source is subscribed, so the downstream can
        // dispose even while the subscription is being set up.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class SwitchIfEmptyObserver<T> implements Observer<T> {

        public final Observer<? super T> downstream;

        public final ObservableSource<? extends T> fallback;

        public final SequentialDisposable arbiter;

        /**
         * Starts true and is cleared by the first item, or when the observer switches to the
         * fallback.
         */
        public boolean empty;

        public SwitchIfEmptyObserver(Observer<? super T> downstream, ObservableSource<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
            this.empty = true;
            this.arbiter = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // update disposes the previous upstream when the fallback's subscription replaces it.
            arbiter.update(d);
        }

        @Override
        public void onNext(T t) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            // Errors from either source go straight down; an error never triggers the fallback.
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (empty) {
                // Cleared before subscribing to the fallback. If the fallback also completes
                // empty, its onComplete then goes downstream instead of subscribing again.
                empty = false;
                fallback.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
