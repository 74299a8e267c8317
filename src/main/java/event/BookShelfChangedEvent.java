package event;

/**
 * RxBus event: a book was added to the shelf.
 */
public class BookShelfChangedEvent {
}
