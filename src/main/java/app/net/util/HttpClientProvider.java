package app.net.util;

import com.eldero.android.complat.http.HttpClient;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client of app.net.api.ApiClient: the app's one client, so its redirect setting
 * applies here too.
 */
public class HttpClientProvider {

    public static OkHttpClient getClient() {
        return HttpClient.getInstance().getOkHttpClient();
    }
}
