/*
 * Sets the owner's lastState to null on the queue's worker thread; the owner must be a StateOwner.
 */
package app.task;

import ad.state.StateOwner;

public class LogoutTask extends QueuedTask {
	public LogoutTask(QueuedTask.TaskOwner owner) {
		super(owner);
	}

	@Override
	public String doInBackground(Object... objects) {
		((StateOwner) owner).lastState = null;
		return null;
	}
}
