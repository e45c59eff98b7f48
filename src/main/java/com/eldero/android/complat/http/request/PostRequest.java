/*
 * Chooses the body at build time: with no JSON set, it is HttpRequest's form POST; otherwise the
 * JSON string is sent and the parameters move to the query.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpClient;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: the parameters as a form, or a JSON body set by {@link #upJson} (the parameters
 * then go into the query).
 */
public class PostRequest extends HttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    /**
     * Passing null goes back to the form body; a later call replaces the earlier string.
     */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request build() {
        if (json == null) {
            return super.build();
        }
        // Example: addParam("page", "1") and upJson("{}") on "user/list" post {} to
        // user/list?page=1 under the base url.
        HttpUrl.Builder builder = HttpClient.getInstance().resolve(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).post(RequestBody.create(JSON, json)).build();
    }
}
