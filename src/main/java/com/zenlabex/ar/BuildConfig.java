package com.zenlabex.ar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
