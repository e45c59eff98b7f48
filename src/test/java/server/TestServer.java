package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpClient;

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
     * Runs the main looper until {@code done} holds (at most 60 s).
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
}
