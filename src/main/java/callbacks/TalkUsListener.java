package callbacks;

/**
 * The screen that TalkUsAdapter's rows report a picked feedback type to (through ItemClickListener).
 */
public interface TalkUsListener {
}
