/*
 * Builds a GET whose parameters are appended to the resolved url's query in the order they were
 * added.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpClient;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request: the parameters go into the query.
 */
public class GetRequest extends HttpRequest {

    public GetRequest(String url) {
        super(url);
    }

    /**
     * Overridden only to return GetRequest, so a chain keeps the subtype.
     */
    @Override
    public GetRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    @Override
    protected Request build() {
        // Keeps any query the url already has; addQueryParameter encodes each pair.
        HttpUrl.Builder builder = HttpClient.getInstance().resolve(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
