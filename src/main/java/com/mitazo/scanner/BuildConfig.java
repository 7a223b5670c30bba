package com.mitazo.scanner;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
