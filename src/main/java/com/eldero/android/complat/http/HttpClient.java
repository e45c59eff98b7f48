package com.eldero.android.complat.http;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttp client of the app and its base url. Relative urls resolve against the base url.
 * <p>
 * Redirect setting: when the system property {@value #REDIRECT_PROPERTY} (or
 * {@link #setRedirect(String)}) holds a server address such as {@code http://127.0.0.1:8080},
 * every request sent through this client keeps its path and query but goes to that scheme, host
 * and port instead of the host named in the code.
 */
public class HttpClient {

    public static final String REDIRECT_PROPERTY = "complat.http.redirect";

    private static volatile HttpClient instance;

    private final OkHttpClient okHttpClient;
    private String baseUrl = "";

    private HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpClient::redirect)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Sets the redirect setting (null or "" turns it off).
     */
    public static void setRedirect(String server) {
        if (server == null || server.isEmpty()) {
            System.clearProperty(REDIRECT_PROPERTY);
        } else {
            System.setProperty(REDIRECT_PROPERTY, server);
        }
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(REDIRECT_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /**
     * An absolute url as it is; a relative one against the base url.
     */
    public HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Invalid url: " + url);
        }
        return resolved;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread: the answer read by
     * {@code reader} to onSuccess, an error answer or a network failure to onFail. With a
     * lifecycle transformer nothing is delivered once its event has come, and the call is
     * cancelled.
     */
    public <T> void enqueue(Request request, Function<Response, T> reader, LifecycleTransformer<T> bind,
                            RequestCallBack<T> callBack) {
        Observable<T> observable = Observable.<T>create(emitter -> {
            Call call = okHttpClient.newCall(request);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // The server's error text when it sends one, else the status line's.
                    String text = response.body() == null ? "" : response.body().string();
                    throw new ApiException(response.code(), text.isEmpty() ? response.message() : text);
                }
                T result = reader.apply(response);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (bind != null) {
            observable = observable.compose(bind);
        }
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                if (callBack != null) {
                    callBack.onSuccess(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                ApiException apiException = ApiException.from(e);
                if (callBack != null) {
                    callBack.onFail(apiException.getCode(), apiException.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * {@link #enqueue} with the body as a String.
     */
    public void enqueue(Request request, LifecycleTransformer<String> bind, RequestCallBack<String> callBack) {
        enqueue(request, response -> response.body() == null ? "" : response.body().string(), bind, callBack);
    }
}
