package com.cydatia.module_main;

/**
 * Written by hand (no Android Gradle build here): the version the update check compares with the server's; it
 * matches android:versionName in the manifest.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
