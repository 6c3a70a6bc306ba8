package event;

/**
 * A media button press: action is "media_bt_change" while listening is on (else
 * "media_bt_change_no_service"), keyCode the KeyEvent code.
 */
public class MediaButtonEvent {
    public String action;
    public int keyCode;

    public MediaButtonEvent(String action, int keyCode) {
        this.action = action;
        this.keyCode = keyCode;
    }
}
