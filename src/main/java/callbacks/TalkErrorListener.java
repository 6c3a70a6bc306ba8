package callbacks;

/**
 * The screen that TalkErrorAdapter's rows report a picked error type to (through ItemClickListener).
 */
public interface TalkErrorListener {
}
