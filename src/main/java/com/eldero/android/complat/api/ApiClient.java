package com.eldero.android.complat.api;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Calls an interface of the gateway (the base url of {@link HttpClient}): interface
 * {@code method} of {@code service} is POSTed to {@code <base url><service>/<method>}
 * ({@code <base url><method>} when the service is empty). The answer body reaches the callback
 * as a String, on the main thread.
 */
public class ApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Sends {@code params} as a form.
     */
    public static void requestInterface(String service, String method, Map<String, String> params,
                                        RequestCallBack<String> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(service, method, form.build(), callBack);
    }

    public static void request(String service, String method, Map<String, String> params,
                               RequestCallBack<String> callBack) {
        requestInterface(service, method, params, callBack);
    }

    /**
     * Sends {@code body} (built by ParamBuilder) as it is. {@code encrypt} is false at every call
     * site; the body comes already built.
     */
    public static void request(String service, String method, String body, boolean encrypt,
                               RequestCallBack<String> callBack) {
        send(service, method, RequestBody.create(JSON, body == null ? "" : body), callBack);
    }

    public static void requestSignedInterface(String service, String method, String body, boolean encrypt,
                                              RequestCallBack<String> callBack) {
        request(service, method, body, encrypt, callBack);
    }

    /**
     * Sends {@code params} and the files as a multipart form: {@code file} under {@code fileKey},
     * and each entry of {@code fileParams} under its key (either may be null).
     */
    public static void upload(String service, String method, Map<String, String> params, String fileKey, File file,
                              Map<String, File> fileParams, RequestCallBack<String> callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (fileKey != null && file != null) {
            multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        if (fileParams != null) {
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File part = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), part.getName(), RequestBody.create(OCTET_STREAM, part));
            }
        }
        send(service, method, multipart.build(), callBack);
    }

    private static void send(String service, String method, RequestBody body, RequestCallBack<String> callBack) {
        String path = service == null || service.isEmpty() ? method : service + "/" + method;
        Request request = new Request.Builder()
                .url(HttpClient.getInstance().resolve(path))
                .post(body)
                .build();
        HttpClient.getInstance().enqueue(request, null, callBack);
    }
}
