package com.eldero.android.weexlib.storage;

/**
 * The same storage registered under the engine's own name "storage".
 */
public class MyStorageModule extends StorageModule {
}
