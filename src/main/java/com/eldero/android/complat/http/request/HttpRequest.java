package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A request to a url (absolute, or relative to the base url of {@link HttpClient}) with
 * parameters, sent as a form POST. The answer body reaches the callback as a String.
 */
public class HttpRequest {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    protected Request build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(HttpClient.getInstance().resolve(url)).post(form.build()).build();
    }

    public void execute(RequestCallBack<String> callBack) {
        HttpClient.getInstance().enqueue(build(), null, callBack);
    }

    /**
     * Delivers nothing after the provider's lifecycle ends.
     */
    public <E> void execute(LifecycleProvider<E> provider, RequestCallBack<String> callBack) {
        HttpClient.getInstance().enqueue(build(), provider.<String>bindToLifecycle(), callBack);
    }

    /**
     * Delivers nothing after {@code event}.
     */
    public <E> void execute(LifecycleProvider<E> provider, E event, RequestCallBack<String> callBack) {
        HttpClient.getInstance().enqueue(build(), provider.<String>bindUntilEvent(event), callBack);
    }
}
