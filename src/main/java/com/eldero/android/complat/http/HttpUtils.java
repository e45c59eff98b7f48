/*
 * Each builder is new per call, and nothing is sent until execute runs.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.request.PostRequest;

/**
 * Request builders; urls are absolute or relative to the base url of {@link HttpClient}.
 */
public class HttpUtils {

    /**
     * The parameters go into the query.
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * Form body, or a JSON body with upJson.
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * The base request: parameters sent as a form POST, answer returned as a String.
     */
    public static HttpRequest request(String url) {
        return new HttpRequest(url);
    }

    /**
     * No progress listener here; HttpRequest.download takes one.
     */
    public static DownloadRequest download(String url) {
        return new DownloadRequest(url, null);
    }
}
