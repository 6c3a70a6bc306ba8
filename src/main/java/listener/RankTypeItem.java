package listener;

/**
 * One rank in the rank list: its id and name, and whether it is the selected one.
 */
public class RankTypeItem {
    public String id;
    public String name;
    public boolean selected;

    public RankTypeItem(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }
}
