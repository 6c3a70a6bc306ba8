/*
 * Publishes the parameters only when they differ from the owner's lastState. On a change, it
 * records them as the new lastState in the background, then sends the JSON string to each ad
 * session whose id is in the keyword set.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import ad.registry.SessionRegistry;
import ad.session.AdSessionImpl;
import ad.state.StateOwner;
import ad.util.JsonUtils;

public class SyncTask extends ApiTask {
	public SyncTask(QueuedTask.TaskOwner owner, HashSet<String> keywords, JSONObject params, long timestamp) {
		super(owner, keywords, params, timestamp);
	}

	// Returns null when the state has not changed since the last run.
	@Override
	public String doInBackground(Object... objects) {
		// The comparison and update run on the queue's single worker thread, so queued tasks check
		// and set lastState one at a time.
		if (JsonUtils.isEqual(params, ((StateOwner) owner).lastState)) {
			return null;
		} else {
			((StateOwner) owner).lastState = params;
			return params.toString();
		}
	}

	@Override
	public void onPostExecute(String s) {
		// With no string to send, only the queue hand-off at the end runs.
		if (!TextUtils.isEmpty(s)) {
			final SessionRegistry manager = SessionRegistry.instance;
			if (manager != null) {
				for (AdSessionImpl session : manager.getSessions()) {
					if (keywords.contains(session.sessionId)) {
						session.publisher.publishUpdatedState(s, timestamp);
					}
				}
			}
		}
		super.onPostExecute(s);
	}
}
