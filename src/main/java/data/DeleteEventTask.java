package data;

import android.os.Handler;

import java.util.List;

/**
 * Deletes the chosen notes off the main thread; the handler gets what 1 when rows were deleted,
 * else 0.
 */
public class DeleteEventTask implements Runnable {
    public final EventRepository repository;
    public final List<Integer> ids;
    public final Handler handler;

    public DeleteEventTask(EventRepository repository, List<Integer> ids, Handler handler) {
        this.repository = repository;
        this.ids = ids;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(repository.dao.delete(ids) > 0 ? 1 : 0);
    }
}
