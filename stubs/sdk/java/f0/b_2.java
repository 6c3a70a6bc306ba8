package f0;

import app.task.LogoutTask;

/**
 * Stand-in for the OM SDK internals (not served): run when the last session stopped, it forgets the
 * state last published (app.task.LogoutTask), so that the next sessions get it whole.
 */
public final class b_2 implements Runnable {
    private final a_2 tracker;

    public b_2(a_2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.queue.enqueue(new LogoutTask(tracker));
    }
}
