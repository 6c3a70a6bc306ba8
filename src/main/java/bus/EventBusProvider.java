package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class EventBusProvider {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
