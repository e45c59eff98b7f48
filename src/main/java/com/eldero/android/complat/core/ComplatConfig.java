package com.eldero.android.complat.core;

/**
 * Another name of the framework configuration; every value is the one in
 * {@link com.eldero.android.complat.api.AppConfig}.
 */
public class ComplatConfig extends com.eldero.android.complat.api.AppConfig {
}
