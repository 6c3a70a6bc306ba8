package w0;

/**
 * Holds one value: the notes' database helper, and the web page's loading indicator.
 */
public class DatabaseHolder {
    public Object value;

    public DatabaseHolder(Object value) {
        this.value = value;
    }
}
