package com.brinono.aligames;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
