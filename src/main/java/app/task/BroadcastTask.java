/*
 * Turns the parameters into a JSON string off the main thread, then publishes it with the
 * timestamp to every registered ad session whose id is in the keyword set. After that, it hands
 * control back to the queue.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import ad.registry.SessionRegistry;
import ad.session.AdSessionImpl;

public class BroadcastTask extends ApiTask {
	public BroadcastTask(QueuedTask.TaskOwner owner, HashSet<String> keywords, JSONObject params, long timestamp) {
		super(owner, keywords, params, timestamp);
	}

	@Override
	public String doInBackground(Object... objects) {
		return params.toString();
	}

	@Override
	public void onPostExecute(String s) {
		// With no registry, publishing is skipped but the queue still advances below.
		final SessionRegistry manager = SessionRegistry.instance;
		if (manager != null) {
			for (AdSessionImpl session : manager.getSessions()) {
				if (keywords.contains(session.sessionId)) {
					session.publisher.publishState(s, timestamp);
				}
			}
		}
		super.onPostExecute(s);
	}
}
