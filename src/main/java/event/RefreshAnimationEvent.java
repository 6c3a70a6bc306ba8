package event;

/**
 * Asks the shelf to refresh with its pull-to-refresh spinner showing.
 */
public class RefreshAnimationEvent {
}
