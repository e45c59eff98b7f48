package com.eldero.android.complat.api;

/**
 * Another name of the framework configuration; every value is the one in
 * {@link com.eldero.android.complat.api.AppConfig}.
 */
public class ApiConfig extends com.eldero.android.complat.api.AppConfig {
}
