package com.app.knimbusnewapp;

/**
 * The build's settings. The Android Gradle plugin would generate this class; the Maven build
 * generates none, so it is written by hand. This build is a development (debug) build: its HTTP
 * traffic is logged (network/ApiManager).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    private BuildConfig() {
    }
}
