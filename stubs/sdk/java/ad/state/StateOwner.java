package ad.state;

import org.json.JSONObject;

import app.task.QueuedTask;

/**
 * Stand-in for the OM SDK internals (not served): owns the state of the ad views that was last
 * published (app.task.SyncTask keeps it, app.task.LogoutTask clears it).
 */
public class StateOwner implements QueuedTask.TaskOwner {
    public JSONObject lastState;
}
