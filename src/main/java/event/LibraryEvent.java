package event;

import com.soltavan.rosymance.model.bean.BookModel;

/**
 * RxBus event of the shelf's edit mode: type 1 enters it (the no-argument event), 2 leaves it,
 * 3 carries a book whose check box changed.
 */
public class LibraryEvent {
    public int type;
    public BookModel book;
    public boolean added;

    public LibraryEvent() {
        this(1);
    }

    public LibraryEvent(int type) {
        this.type = type;
    }

    public LibraryEvent(int type, BookModel book, boolean added) {
        this.type = type;
        this.book = book;
        this.added = added;
    }
}
