package data;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.writting.constants.DataBaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes as the list and the detail screen share them: one instance, its dao, the list last
 * loaded and the ids chosen for a batch delete.
 */
public class EventRepository {
    public static EventRepository instance = new EventRepository();

    public final EventDao dao = new EventDao(MMApp.instance);
    public List<DataBaseEvent> events = new ArrayList<>();
    public List<Integer> selectedIds = new ArrayList<>();

    /** Loads the notes again from the database. */
    public List<DataBaseEvent> getEvents() {
        events = dao.queryAll();
        return events;
    }
}
