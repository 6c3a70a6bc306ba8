package event;

/**
 * A shelf edit-mode message: type is "SHOWCB", "SELECTBOOKS", "DELETEBOOKS" or "UPDATESIZE",
 * flag the on/off value and size the number of checked books.
 */
public class EventMessage {
    public String type;
    public boolean flag;
    public int size;

    public EventMessage(String type, boolean flag, int size) {
        this.type = type;
        this.flag = flag;
        this.size = size;
    }
}
