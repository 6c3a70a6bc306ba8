package event;

/**
 * Posted when a book is added to or removed from the shelf; the shelf reloads its books.
 */
public class BookShelfChangedEvent {
}
