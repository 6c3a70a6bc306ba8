/*
 * Holds a set of Disposables that are disposed together, and keeps late items out: once the group
 * is disposed, add disposes its argument at once and returns false. The volatile disposed flag is
 * read before and again inside synchronized(this), so calls on a disposed group skip the lock. The
 * backing set is created on the first add and detached in dispose, which then disposes the
 * children outside the lock.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.OpenHashSet;

public final class DisposableGroup implements Disposable, DisposableContainer {

    public volatile boolean disposed;

    public OpenHashSet<Disposable> items;

    /**
     * Only an item that delete actually removed is disposed. An absent item, or any item once the
     * group is disposed, returns false and is left untouched.
     */
    @Override
    public boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = items;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        items = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the group is already disposed, so the late item is disposed rather
        // than kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = items;
            if (set == null) {
                return false;
            }
            return set.remove(d);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = items;
            items = null;
        }

        // items stays null until the first add, so a group that never held anything has nothing to
        // dispose.
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = set.keys();
        // The instanceof check also skips the empty (null) slots in the keys array.
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; others are gathered so each remaining
                    // child still gets its dispose call.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown as itself, wrapped only if it is checked; two or more
            // go out together in a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
