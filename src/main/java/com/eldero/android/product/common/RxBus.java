/*
 * Process-wide event bus. A single lazily created instance wraps a serialized publish subject, and
 * posts wrap their payloads in LoginEvent with a code and a tag. Observers filter events by type,
 * or by code and tag. Subscribers only see events posted after they subscribe.
 */
package com.eldero.android.product.common;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    // volatile is important.  
    private static volatile RxBus instance;
    private final Subject<Object> subject;

    private RxBus() {
        // toSerialized lets posts come from several threads without their onNext calls
        // overlapping.
        this.subject = PublishSubject.create().toSerialized();
    }

    // Single pattern  
    public static RxBus getInstance() {
        // Reading the volatile field once into a local keeps the fast path of the double-checked
        // lock to a single volatile read.
        RxBus obj = instance;
        if (obj == null) {
            synchronized (RxBus.class) {
                obj = instance;
                if (obj == null) {
                    obj = new RxBus();
                    instance = obj;
                }
            }
        }
        return obj;
    }

    public <T> void postWithCode(int evtCode, String evtTag, T evt) {
        LoginEvent event = new LoginEvent();
        event.code = evtCode;
        event.tag = evtTag;
        event.data = evt;
        publish(event);
    }

    public void publish(LoginEvent<?> event) {
        subject.onNext(event);
    }

    /**
     * Posts with code 0, which is the code observeTag filters on, so the two methods form a pair.
     */
    public <T> void postWithTag(String tag, T evt) {
        postWithCode(0, tag, evt);
    }

    public io.reactivex.Observable<LoginEvent> observeByCodeAndTag(int evtCode, String tag) {
        return observeType(LoginEvent.class)
                .filter(event -> {
                    return event.code == evtCode && event.tag.equals(tag);
                });
    }

    public <T> io.reactivex.Observable<T> observeType(Class<T> clz) {
        return subject.ofType(clz);
    }

    public io.reactivex.Observable<LoginEvent> observeTag(String tag) {
        return observeByCodeAndTag(0, tag);
    }

}
