package app.rx;

public final class ObservableDoOnNext<T> extends s2.a_2 {

    public final m2.g_2<? super T> consumer;

    public ObservableDoOnNext(j2.n_2<T> source, m2.g_2<? super T> consumer) {
        super(source);
        this.consumer = consumer;
    }

    @Override
    public void subscribeActual(j2.p_2<? super T> t) {
        ((j2.n_2) b).subscribe(new DoOnNextObserver<T>(t, consumer));
    }

    public static final class DoOnNextObserver<T> extends q2.a_2<T, T> {

        public final m2.g_2<? super T> consumer;

        public DoOnNextObserver(j2.p_2<? super T> actual, m2.g_2<? super T> consumer) {
            super(actual);
            this.consumer = consumer;
        }

        @Override
        public void onNext(T t) {
            // The item goes downstream before the consumer runs, so a throwing consumer still
            // follows an item already delivered.
            b.onNext(t);
            // only run the consumer here when the upstream is not fused
            if (g == 0) {
                try {
                    consumer.accept(t);
                } catch (Throwable ex) {
                    a(ex);
                }
            }
        }

        @Override
        public T poll() throws Exception {
            // On this path the consumer runs as each value is pulled. A null result calls nothing,
            // and an exception from accept leaves poll to its caller.
            T v = d.poll();
            if (v != null) {
                consumer.accept(v);
            }
            return v;
        }

        @Override
        public int requestFusion(int mode) {
            return b(mode);
        }
    }
}
