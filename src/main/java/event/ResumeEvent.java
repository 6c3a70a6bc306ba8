package event;

/**
 * Posted once recovered books are saved; the shelf refreshes its books from the server.
 */
public class ResumeEvent {
}
