package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpClient;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server once, points the app's requests at it and waits for answers on the
 * main thread.
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StandInServer.start();
        }
        HttpClient.setRedirect(server.getUrl());
        HttpClient.getInstance().setBaseUrl("https://gateway.example/api-gateway/jpaas-jags-server/interface/");
    }

    /**
     * Runs the main looper until {@code done} holds (at most 60 s: the CI machine is slow).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the answers of the requests still under way, earlier tests' too (their screens live on
     * and their answers would land in the next test), until none has run for a while; then
     * forgets the dialogs and toasts they showed.
     */
    public static void settle() throws InterruptedException {
        Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        await(() -> {
            quiet[0] = calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] >= 20;
        });
        ShadowDialog.reset();
        ShadowToast.reset();
    }
}
