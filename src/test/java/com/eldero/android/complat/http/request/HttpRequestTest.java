/*
 * Shows that a request executed with a lifecycle provider and ActivityEvent.DESTROY delivers
 * nothing once DESTROY has been emitted, even when its answer is already waiting on the main
 * thread. Each provider is backed by a BehaviorSubject that the test drives by hand, starting at
 * RESUME. A second request, whose subject never reaches DESTROY, marks when the first request's
 * answer would have been delivered.
 */
package com.eldero.android.complat.http.request;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aLifecycleBoundRequestDeliversNothingAfterItsEvent() throws Exception {
        BehaviorSubject<ActivityEvent> destroyed = BehaviorSubject.createDefault(ActivityEvent.RESUME);
        BehaviorSubject<ActivityEvent> resumed = BehaviorSubject.createDefault(ActivityEvent.RESUME);
        AtomicBoolean afterDestroy = new AtomicBoolean();
        AtomicBoolean whileResumed = new AtomicBoolean();
        // Drains whatever is already queued, so a looper that turns busy below points to the
        // request's answer.
        shadowOf(Looper.getMainLooper()).idle();
        request(destroyed, afterDestroy);
        // Once the answer waits on the main thread, the activity is destroyed.
        long end = System.currentTimeMillis() + 10_000;
        // Waits for up to 10 s until something is queued on the main looper; DESTROY is then
        // emitted while that task has not yet run.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        destroyed.onNext(ActivityEvent.DESTROY);
        request(resumed, whileResumed);
        TestServer.await(whileResumed::get);

        assertFalse(afterDestroy.get());
    }

    /**
     * Both outcomes set the flag, so an error delivered after DESTROY would fail the test just as
     * a success would.
     */
    private static void request(BehaviorSubject<ActivityEvent> events, AtomicBoolean delivered) {
        HttpUtils.get("interfaces/cates.do").addParam("cateid", "370800")
                .execute(provider(events), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        delivered.set(true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        delivered.set(true);
                    }
                });
    }

    /**
     * lifecycle() is hidden so that callers see the events but cannot push them. bindUntilEvent
     * ends the stream on the given event. bindToLifecycle maps each activity event to its closing
     * counterpart.
     */
    private static LifecycleProvider<ActivityEvent> provider(BehaviorSubject<ActivityEvent> events) {
        return new LifecycleProvider<ActivityEvent>() {
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return events.hide();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycleAndroid.bindActivity(events);
            }
        };
    }
}
