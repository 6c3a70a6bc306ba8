/*
 * Serialises QueuedTask runs: enqueue starts a task only when none is current, and each task's
 * onPostExecute clears current and calls runNext.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread.
public class TaskQueue implements QueuedTask.QueueListener {

	public final ThreadPoolExecutor executor;
	public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
	public QueuedTask current = null;

	public void enqueue(QueuedTask task) {
		// Setting the queue lets the finished task call runNext.
		task.queue = this;
		pending.add(task);
		if (current == null) {
			runNext();
		}
	}

	public TaskQueue() {
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		// One core thread, one maximum thread and an unbounded queue, so tasks never run in
		// parallel.
		executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
	}

	public final void runNext() {
		// poll returns null on an empty deque, leaving current null so the next enqueue starts at
		// once.
		current = pending.poll();
		if (current != null) {
			current.executeOnExecutor(executor);
		}
	}
}
