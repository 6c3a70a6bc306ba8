package x2;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 * Subclasses implement a, which accepts a Consumer of Disposable or of any supertype of Disposable.
 */
public abstract class a_2<T> extends Observable<T> {
    public abstract void a(Consumer<? super Disposable> p0);
}
