/*
 * Base for queued tasks that carry a keyword set, JSON parameters and a timestamp for publishing
 * to matching sessions.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ApiTask extends QueuedTask {
	public final HashSet<String> keywords;
	public final JSONObject params;
	public final long timestamp;

	public ApiTask(TaskOwner owner, HashSet<String> keywords, JSONObject params, long timestamp) {
		super(owner);
		// Copied so later changes to the caller's set do not change which sessions are targeted.
		this.keywords = new HashSet<>(keywords);
		this.params = params;
		this.timestamp = timestamp;
	}

}
