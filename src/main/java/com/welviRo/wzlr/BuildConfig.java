package com.welviRo.wzlr;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
