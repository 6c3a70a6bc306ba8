package rx.observer;

import io.reactivex.Observer;

/**
 * The observer the app's requests are subscribed with; the answer arrives as an Object that the
 * caller casts.
 */
public interface BaseObserver extends Observer<Object> {
}
