package app.task;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Object, Void, String> {

	public interface QueueListener { };
	public QueueListener queue;
	public final TaskOwner owner;

	// Lets the queue start the next pending task once this one is done.
	@Override
	public void onPostExecute(String s) {
		if (queue != null) {
			// Casts the listener to TaskQueue, so any other QueueListener set here throws
			// ClassCastException.
			final TaskQueue q = (TaskQueue) queue;
			q.current = null;
			q.runNext();
		}
	}


	public interface TaskOwner { }
	public QueuedTask(TaskOwner owner) {
		this.owner = owner;
	}
}
