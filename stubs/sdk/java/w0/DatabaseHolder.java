package w0;

/**
 * Part of the stand-in for AgentWeb (not served), under the name the app's code uses: holds one
 * value.
 */
public class DatabaseHolder {
    public Object value;

    public DatabaseHolder(Object value) {
        this.value = value;
    }
}
