/*
 * Process-wide event bus. post wraps a type code and a payload in an RxEvent and emits it through
 * a serialized subject. observe returns the payloads whose event type equals the given code and
 * whose payload is an instance of the given class, cast to that class. Because the subject is a
 * PublishSubject, an observer only receives events posted after it subscribes.
 */
package com.soltavan.rosymance;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static volatile RxBus instance;
    private final PublishSubject<Object> subject = PublishSubject.create();
    /**
     * Serialized view of subject so posts from several threads are delivered one at a time.
     */
    private final Subject<Object> serialized = subject.toSerialized();

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    class RxEvent {
        int type;
        Object payload;

        public RxEvent(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    private static boolean matches(int type, final Class clazz, RxEvent event) throws Exception {
        // A null payload never matches, because isInstance is false for null.
        return event.type == type
                && clazz.isInstance(event.payload);
    }

    private static Object getPayload(RxEvent event) throws Exception {
        return event.payload;
    }

    public void post(int type, Object payload) {
        RxEvent event = new RxEvent(type, payload);
        serialized.onNext(event);
    }

    public <T> Observable<T> observe(final int type, final Class<T> clazz) {
        return subject.ofType(RxEvent.class)
                .filter(e -> matches(type, clazz, e))
                .map(e -> (T) getPayload(e));
    }

}
