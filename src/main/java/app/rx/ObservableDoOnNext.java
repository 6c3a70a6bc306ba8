/*
 * Wraps a source so that a consumer sees each item before the downstream observer does.
 * subscribeActual subscribes a new DoOnNextObserver to the source for each subscriber. Normally
 * onNext calls the consumer. When the upstream is fused, the consumer runs inside poll instead, as
 * the downstream drains the queue.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class ObservableDoOnNext<T> extends Observable<T> {

    public final ObservableSource<T> source;

    public final Consumer<? super T> consumer;

    public ObservableDoOnNext(ObservableSource<T> source, Consumer<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new DoOnNextObserver<T>(t, consumer));
    }

    public static final class DoOnNextObserver<T> extends BasicFuseableObserver<T, T> {

        public final Consumer<? super T> consumer;

        public DoOnNextObserver(Observer<? super T> actual, Consumer<? super T> consumer) {
            super(actual);
            this.consumer = consumer;
        }

        @Override
        public void onNext(T t) {
            // The consumer runs before the item goes downstream, so a throwing consumer stops the
            // item and only the error follows.
            // only run the consumer here when the upstream is not fused
            if (sourceMode == NONE) {
                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    fail(ex);
                    return;
                }
            }
            downstream.onNext(t);
        }

        @Override
        public T poll() throws Exception {
            // A null result means the queue is empty, so the consumer is not called. An exception
            // thrown by the consumer leaves poll and reaches the draining downstream.
            T v = qd.poll();
            if (v != null) {
                consumer.accept(v);
            }
            return v;
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion is refused when the downstream drains across a thread boundary, so the
            // consumer is not moved onto the draining thread.
            return transitiveBoundaryFusion(mode);
        }
    }
}
