package app.net.api.essc.config;

import app.net.api.ApiClient;

/**
 * The ESSC platform's addresses; see {@link ApiClient#getMainUrl()}.
 */
public class EsscUrlConfig {

    public static ApiClient getInstance() {
        return ApiClient.getInstance();
    }
}
