package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ACCS push channel client (com.taobao.accs.ACCSClient): keeps each
 * configuration under its tag. There is no channel server to connect to.
 */
public class ACCSClient {
    private static final Map<String, AccsClientConfig> configs = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) {
        configs.put(config.getTag(), config);
    }
}
